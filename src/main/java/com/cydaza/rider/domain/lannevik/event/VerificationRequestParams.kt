package com.cydaza.rider.domain.lannevik.event

import cache.Keyed

/** The verification a capture answers and the flow that asked for it, sent with each step event. */
data class VerificationRequestParams(
    val verificationId: String,
    val source: String,
) : Keyed<String> {
    /** The params of the verification under way replace those before. */
    override val key: String get() = KEY

    companion object {
        const val KEY = "current"
    }
}
