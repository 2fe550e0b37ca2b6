/*
 * Holds a participant's profile (names, country and flag, about text, avatar, video and SMS code),
 * and every field may be null.
 */
package com.zentavik.talent.models

import java.io.Serializable

data class ParticipantUser(
    val country: String? = null,
    val fullName: String? = null,
    val smsCode: String? = null,
    val stageName: String? = null,
    val about: String? = null,
    val id: Int? = null,
    val avatar: AvatarModel? = null,
    val video: VideoResponse? = null,
    val countryFlag: String? = null
) : Serializable
