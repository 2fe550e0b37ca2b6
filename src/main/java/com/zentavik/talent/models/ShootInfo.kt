/*
 * Bundles a title and description with an integer image value, all required.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class ShootInfo(
    val title:String,
    val description:String,
    val imageResource:Int
): Serializable
