/*
 * Holds one locale's title and description, with all three fields required and non-null.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class PageTransModel(
    val locale: String,
    val title: String,
    val description: String
): Serializable
