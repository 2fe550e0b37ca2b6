/*
 * Groups nullable identifiers, name, biography, locale and title; unlike the other models here, it
 * does not implement Serializable.
 */
package com.zentavik.talent.models

data class TranslationsJuri
    (
    val teamPageId: Int? = null,
    val name: String? = null,
    val id: Int? = null,
    val biography: String? = null,
    val locale: String? = null,
    val title: String? = null
)
