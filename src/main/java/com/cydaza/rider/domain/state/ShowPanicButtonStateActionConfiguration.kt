package com.cydaza.rider.domain.state

import app.state.ContactChannel
import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable
import java.util.Date

/**
 * When and how the panic button shows during the journey.
 */
@DontObfuscate
data class ShowPanicButtonStateActionConfiguration(
    val safetyPhoneNumber: String?,
    val contactMethod: ContactChannel?,
    val showTimeBegin: Date?,
    val showTimeEnd: Date?,
    val shareLocation: Boolean,
    val carriersAcceptingEmergencySms: List<String>?
) : Serializable
