/*
 * Describes a phase with separate phase and voting windows kept as strings, plus translations;
 * only isVotingEnabled is mutable and defaults to false.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class Phase(
    var isVotingEnabled:Boolean=false,
    val updatedAt: String? = null,
    val phaseEndDate: String? = null,
    val translations: List<TranslationsItem>? = null,
    val votingEndDate: String? = null,
    val id: Int? = null,
    val votingStartDate: String? = null,
    val title: String? = null,
    val phaseStartDate: String? = null
) : Serializable
