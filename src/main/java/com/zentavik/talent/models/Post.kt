/*
 * Carries a post whose fields all default to null; Gson reads the JSON key "source" into type.
 */
package com.zentavik.talent.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Post(
    @SerializedName("source")
    var type: String?=null,
    var message: String?=null,
    var image: String?=null,
    var link: String?=null
) : Serializable
