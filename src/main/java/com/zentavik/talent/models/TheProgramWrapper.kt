/*
 * Wraps a single optional list of page translations, null when absent.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class TheProgramWrapper(
    val pageTranslations: ArrayList<PageTransModel>? = null
) : Serializable
