package com.cydaza.rider.presentation.phonevalidation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A phone number to check or that was checked: its prefix ("34") and the number; Parcelable, as the phone check hands it back in its result. */
@Parcelize
data class PhoneInfo(val prefix: String, val phone: String) : Parcelable
