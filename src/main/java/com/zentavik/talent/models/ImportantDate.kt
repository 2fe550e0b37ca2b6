/*
 * Holds a titled date range as two strings plus optional translations; every field defaults to
 * null.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class ImportantDate(

    val translations: List<TranslationsDate>? = null,

    val dateTo: String? = null,

    val title: String? = null,

    val dateFrom: String? = null

): Serializable
