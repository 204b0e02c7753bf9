/*
 * Either no label identifier, or a specific string identifier.
 */
package com.cydaza.rider.presentation.zensaro

sealed class JourneyLabelIdentifier {
    object Unspecified : JourneyLabelIdentifier()
    class Specified(val identifier: String) : JourneyLabelIdentifier()
}
