/*
 * Holds an optional phase, null by default, and is Java-serializable so it can be passed around
 * whole.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class PhaseResponse
    (
    val phase: Phase? = null
) : Serializable
