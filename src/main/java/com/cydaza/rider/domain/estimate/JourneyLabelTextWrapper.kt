package com.cydaza.rider.domain.estimate

/** A label text given by the server ([text]) or by the app as a string resource ([localResourceId]). */
data class JourneyLabelTextWrapper(
    val text: String? = null,
    val localResourceId: Int? = null,
)
