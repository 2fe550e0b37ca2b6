/*
 * Keeps a nullable voting start string exactly as received, without parsing it.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class StageStartModel(
    val votingStart: String?
) : Serializable
