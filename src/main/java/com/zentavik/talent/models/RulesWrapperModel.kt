/*
 * Groups optional page translation and widget lists; either list may be null when absent.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class RulesWrapperModel(
    val pageTranslations: ArrayList<PageTransModel>? = null,
    val widget: ArrayList<WidgetModel>? = null
): Serializable
