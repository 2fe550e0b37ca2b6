/*
 * Pairs an optional message with optional detailed errors; both default to null.
 */
package com.zentavik.talent.models

data class ValidationError(
    val message: String? = null,
    val errors: Errors? = null
)
