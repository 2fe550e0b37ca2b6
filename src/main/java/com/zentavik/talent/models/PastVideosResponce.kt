/*
 * Wraps a list of past videos; unlike its sibling models, data is non-null.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class PastVideosResponce(
    val data: ArrayList<VideoResponse>
) : Serializable
