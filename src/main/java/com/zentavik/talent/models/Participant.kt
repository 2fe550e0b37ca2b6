/*
 * Models one participant in a phase, with its user and qualification flag; the transient ad view
 * is skipped by Java serialization and comes back null.
 */
package com.zentavik.talent.models

import com.google.android.gms.ads.doubleclick.PublisherAdView
import java.io.Serializable

data class Participant(
    val updatedAt: String? = null,

    val createdAt: String? = null,

    val phaseId: Int? = null,

    val id: Int? = null,

    val user: ParticipantUser? = null,

    val isQualified: Boolean = false,

    @Transient
    var adView: PublisherAdView? = null
) : Serializable
