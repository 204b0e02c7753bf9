/*
 * A latitude/longitude pair used as polygon vertex and region center.
 */
package com.cydaza.movo.domain.regions

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class ASPoint(
  val lat: Double,
  val long: Double
)
