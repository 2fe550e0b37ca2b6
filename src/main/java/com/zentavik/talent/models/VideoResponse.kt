/*
 * Carries one video entry that refers to a track and a video by id, optionally embedding both
 * objects.
 */
package com.zentavik.talent.models

import java.io.Serializable

/**
 * Only the three youtube fields are var and default to null, so they can be set after
 * construction.
 */
data class VideoResponse(val id: Long,
                         val trackId: Long,
                         val videoId: Long,
                         val status: Int,
                         val title: String,
                         val description: String,
                         val createdAt: String,
                         var youtube: String? = null,
                         var youtubeId: String? = null,
                         var youtubeThumbnail: String? = null,
                         val videoFile: VideoFile? = null,
                         val track: Track? = null): Serializable
