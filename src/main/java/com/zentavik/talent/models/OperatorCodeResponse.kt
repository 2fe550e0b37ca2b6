/*
 * Wraps a single required string named number; the trailing comma after it is legal Kotlin.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class OperatorCodeResponse(
    val number: String,
): Serializable
