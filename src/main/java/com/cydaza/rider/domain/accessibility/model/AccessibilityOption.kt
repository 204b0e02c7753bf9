/*
 * Accessibility option with title, subtitle and enabled flag; the key constructor property fulfils
 * Keyed<String>, identifying each option by that string.
 */
package com.cydaza.rider.domain.accessibility.model

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AccessibilityOption(val title: String,
                               val subtitle: String,
                               override val key: String,
                               val enabled: Boolean) : Keyed<String>
