/*
 * Wraps a single votingStart string so it can travel as a serializable object.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class VotingStartModel(val votingStart: String) : Serializable
