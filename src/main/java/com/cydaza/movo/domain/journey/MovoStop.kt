/*
 * A stop with an optional name, its point, and a hit time defaulting to null.
 */
package com.cydaza.movo.domain.journey

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import java.util.Date

@DontObfuscate
data class MovoStop(
  val name: String?,
  val point: Point,
  val hitAt: Date? = null
)
