/*
 * Bundles an optional jury list with an optional WidgetModel and Img; each defaults to null.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class JuryWrapperModel(

    val jury: ArrayList<Jury>? = null,

	val widget: WidgetModel? = null,

    val img: Img? = null
): Serializable
