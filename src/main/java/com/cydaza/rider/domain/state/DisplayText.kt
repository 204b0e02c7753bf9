/*
 * A title and a subtitle, either of which may be null, that can be serialized.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

@DontObfuscate
data class DisplayText(val title: String?, val subtitle: String?) : Serializable
