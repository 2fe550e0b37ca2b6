/*
 * Describes one jury member by numeric id, name, title and photo string, with optional
 * translations.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class Jury(
    val id: Long,
    val name: String,
    val title: String,
    val photo: String,
    val translations: ArrayList<TranslationsJuri>? = null
): Serializable
