/*
 * Serializable pair of strings, one held under ar and one under en.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class Img(
    val ar: String,
    val en: String
):Serializable
