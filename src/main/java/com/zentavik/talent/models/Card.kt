/*
 * Immutable, serializable value that pairs an icon string with a StringWrapper title and
 * description.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class Card(
    val icon : String,
    val title : StringWrapper,
    val description : StringWrapper
):Serializable
