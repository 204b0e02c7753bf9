/*
 * One country's code, display name, dialling prefix and flag image URL, all stored as strings.
 */
package com.cydaza.rider.domain.mobiledata

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class PhoneCode(val code: String,
                     val name: String,
                     val prefix: String,
                     val flagUrl: String)
