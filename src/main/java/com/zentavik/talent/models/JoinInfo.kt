/*
 * Pairs a required title and description with an integer image resource.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class JoinInfo(
    val title: String,
    val description: String,
    val imageResource: Int
): Serializable
