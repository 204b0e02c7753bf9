package com.cydaza.movo.domain.configuration

import com.google.gson.annotations.SerializedName
import journeyui.Journey2

/** Whether the region asks for a photo of the parked vehicle once a ride ends: not, optionally, or always. */
enum class JalnoRiaFlow {
    @SerializedName("none") NONE,
    @SerializedName("optional") OPTIONAL,
    @SerializedName("mandatory") MANDATORY,
}

/** The parking photo the journey's kind of vehicle asks for in its region; none when the region says nothing. */
val Journey2.jalnoRiaFlow: JalnoRiaFlow get() = operation.jalnoRiaFlow ?: JalnoRiaFlow.NONE
