/*
 * Pairs a title and description with an Int image reference as one serializable value.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class VoteInfo(val title: String,
                    val description: String,
                    val imageResource: Int) : Serializable
