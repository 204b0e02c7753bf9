package com.cydaza.rider.service.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A tapped journey notification: the journey it is about and the rider it was sent to. */
@Parcelize
data class ObteLin(
    val journeyIdentifier: String,
    val userIdentifier: String,
) : Parcelable
