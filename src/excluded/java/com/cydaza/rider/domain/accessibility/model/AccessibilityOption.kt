package com.cydaza.rider.domain.accessibility.model

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AccessibilityOption(val title: String,
                               val subtitle: String,
                               private val key: String,
                               val enabled: Boolean) : Keyed<String> {
  /**
   * The key stays private and is exposed only through getKey() for Keyed.
   */
  override fun getKey(): String = key

}
