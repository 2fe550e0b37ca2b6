/*
 * Holds one text in two required variants, keyed en and ar.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class StringWrapper(
    val en:String,
    val ar:String
): Serializable
