/*
 * Holds contact form fields as nullable strings.
 */
package com.zentavik.talent.models

import java.io.Serializable

/**
 * Every field defaults to null, so a form can be built with any subset of fields set.
 */
data class ContactUsForm(

	val fullName: String? = null,

	val email: String? = null,

	val phone: String? = null,

	val subject: String? = null,

	val fax: String? = null,

	val address: String? = null,

	val mobile: String? = null,

	val country: String? = null,

	val message: String? = null

): Serializable
