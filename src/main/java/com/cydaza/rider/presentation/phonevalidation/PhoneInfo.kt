package com.cydaza.rider.presentation.phonevalidation

import java.io.Serializable

/** A phone number to check or that was checked: its prefix ("+34") and the number. */
data class PhoneInfo(val prefix: String, val phone: String) : Serializable
