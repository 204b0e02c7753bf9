/*
 * A payment method as a journey state carries it: label and gateway are required, and the icons
 * and extra info are optional.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

@DontObfuscate
data class StatePaymentMethod(
    val labelIconUrl: String?,
    val label: String,
    val gateway: String,
    val iconUrl: String?,
    val extraPaymentInfo: String?
) : Serializable
