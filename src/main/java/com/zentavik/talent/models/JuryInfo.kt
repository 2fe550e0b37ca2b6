/*
 * Has the same shape as JoinInfo: a required title, a description and an integer image resource.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class JuryInfo(
    val title: String,
    val description: String,
    val imageResource: Int
): Serializable
