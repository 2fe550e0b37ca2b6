/*
 * Pairs an optional locale with a title; both fields default to null.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class TranslationsDate(
    val locale: String? = null,
    val title: String? = null
) : Serializable
