/*
 * Serializable wrapper that holds a single page URL string.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class GuidelinesModel(
   val pageUrl : String
):Serializable
