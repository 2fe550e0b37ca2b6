/*
 * Holds one video's id, path, duration and thumbnail as an immutable serializable value.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class VideoFile(val id: Long,
                     val path: String,
                     val duration: String,
                     val thumbnail: String): Serializable
