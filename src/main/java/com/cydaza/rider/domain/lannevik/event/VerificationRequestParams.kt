package com.cydaza.rider.domain.lannevik.event

/** The verification a capture answers and the flow that asked for it, sent with each step event. */
data class VerificationRequestParams(
    val verificationId: String,
    val source: String,
)
