/*
 * Parcelable launch data for the verification screen, passed and saved under one bundle key.
 */
package com.cydaza.rider.presentation.lannevik

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanneVikArguments(
    val checkId: String,
    val productId: String?,
    val regionId: String,
    val electronicPaymentMethodDisabled: Boolean,
) : Parcelable
