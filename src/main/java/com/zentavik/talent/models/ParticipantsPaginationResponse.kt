/*
 * Wraps one page of participants with totals and page bounds; every field may be null, including
 * the list itself.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class ParticipantsPaginationResponse(
    val perPage: Int? = null,
    val total: Int? = null,
    val data: ArrayList<Participant>? = null,
    val lastPage: Int? = null,
    val from: Int? = null,
    val to: Int? = null,
    val currentPage: Int? = null
) : Serializable
