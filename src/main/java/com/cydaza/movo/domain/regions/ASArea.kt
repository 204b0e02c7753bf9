/*
 * A polygon of points marked as either an included or an excluded area.
 */
package com.cydaza.movo.domain.regions

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class ASArea(
  val exclude: Boolean,
  val polygon: List<ASPoint>
) {
  val included: Boolean
    get() = !exclude
}
