/*
 * Holds validation messages per field, each as a nullable list of strings.
 */
package com.zentavik.talent.models

/**
 * No property is required because all of them default to null, so fields without messages stay
 * null; unlike the other models, it does not implement Serializable.
 */
data class Errors(
    val password: List<String>? = null,
    val fullName: List<String>? = null,
    val dob: List<String>? = null,
    val stageName: List<String>? = null,
    val phoneNumber: List<String>? = null,
    val countryId: List<String>? = null,
    val email: List<String>? = null,
    val mobile: List<String>? = null,
    val subject: List<String>? = null,
    val country: List<String>? = null,
    val address: List<String>? = null,
    val fax: List<String>? = null,
    val phone: List<String>? = null,
    val message: List<String>? = null,
    val about: List<String>? = null,
    val terms: List<String>? = null
)
