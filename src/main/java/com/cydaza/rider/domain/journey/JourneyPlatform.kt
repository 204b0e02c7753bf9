/*
 * Lists the platforms a journey can belong to, including UNKNOWN.
 */
package com.cydaza.rider.domain.journey

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class JourneyPlatform {
    CYDAZA,
    MOVO,
    ASSET_SHARING,
    UNKNOWN
}
