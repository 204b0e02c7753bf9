package com.cydaza.rider.domain.lannevik

import cache.Keyed

/**
 * The results of a selfie verification capture gathered so far, kept so an interrupted capture
 * resumes where it stopped. Steps and status are stored by name.
 */
data class PartialLanneVikResult(
    val sessionId: String,
    val gender: String,
    val fullName: String,
    val birthdate: String,
    val ocrData: Map<String, Any?>,
    val extendedUserScore: Map<String, Any>,
    val resultScore: String,
    val faceMatch: Boolean,
    val nameMatch: Boolean,
    val stepsDone: Set<String>,
    val verificationStatus: String,
    val denialReason: PartialLanneVikExternalProviderDenialReason?,
) : Keyed<String> {
    /** One capture is kept at a time: the last one saved replaces the one before. */
    override val key: String get() = KEY

    companion object {
        const val KEY = "last"
    }
}

typealias PartialLanneVikExternalProviderDenialReason = app.selfie.result.LanneVikExternalProviderDenialReason
