/*
 * Pairs a required, non-null title and description into one serializable rule entry.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class Rule(val title:String,val description:String):Serializable
