package com.zentavik.talent.models

/** One chunk file of a video upload: its chunk number and its path. */
data class VideosToProcess(val id: Int, val url: String?)
