/*
 * A keyed region whose first area is its outline, with any further areas treated as holes.
 */
package com.cydaza.movo.domain.regions

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class ASRegion(
  val id: String,
  val center: ASPoint,
  val areas: List<ASArea>
) : Keyed<String> {

  /**
   * Throws on an empty area list, since first() needs an element.
   */
  val polygon: ASArea
    get() = areas.first()

  val holes: List<ASArea>
    get() = if (isSimple) listOf() else areas.drop(1)

  private val isSimple: Boolean
    get() = areas.size == 1

  override val key: String
    get() = id
}
