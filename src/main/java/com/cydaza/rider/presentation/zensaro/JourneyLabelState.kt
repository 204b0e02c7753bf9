/*
 * States of the journey label flow, where only Labeled carries data, namely the chosen label
 * identifier.
 */
package com.cydaza.rider.presentation.zensaro

sealed class JourneyLabelState {

    class Labeled(val labelIdentifier: String) : JourneyLabelState()

    object Idle : JourneyLabelState()
    object Loading : JourneyLabelState()
    object Failed : JourneyLabelState()
    object Empty : JourneyLabelState()
}
