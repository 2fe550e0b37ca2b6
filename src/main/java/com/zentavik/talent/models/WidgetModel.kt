/*
 * Holds a StringWrapper title and description plus an optional card list that defaults to null.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class WidgetModel(val title: StringWrapper,
                       val description: StringWrapper,
                       val cards: ArrayList<Card>? = null): Serializable
