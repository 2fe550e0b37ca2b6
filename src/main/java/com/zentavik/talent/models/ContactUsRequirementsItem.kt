/*
 * Serializable record of a name and an integer active value.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class ContactUsRequirementsItem(

	val name: String,

	val active: Int

):Serializable
