/*
 * Carries one notification keyed by a string id; isNew is the only var, so it can change on an
 * existing instance.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class Notification(
    val id: String,
    val type: String? = null,
    val title: String? = null,
    val message: String? = null,
    var isNew: Boolean,
    val createdAt: String? = null
): Serializable
