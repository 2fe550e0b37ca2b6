/*
 * Serializable country entry made of a Long id and a name.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class Country(

	val id: Long,

	val name: String

) : Serializable
