/*
 * Host entry holding server URLs, OAuth client id, user agent and a selected flag.
 */
package com.cydaza.rider.domain.admin.belribex

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Host(val name: String,
                val host: String,
                val publicURL: String,
                val oAuthClientId: String,
                val statesSocketUrl: String,
                val userAgent : String,
                val selected: Boolean): Keyed<String> {
  /**
   * Keyed by name, so hosts with equal names have equal keys.
   */
  override val key: String get() = name
}
