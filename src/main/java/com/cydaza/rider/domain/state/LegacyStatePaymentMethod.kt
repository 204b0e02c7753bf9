/*
 * A payment method's title and icon URL, both nullable, that can be serialized.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

@DontObfuscate
data class LegacyStatePaymentMethod(val title: String?, val iconUrl: String?) : Serializable
