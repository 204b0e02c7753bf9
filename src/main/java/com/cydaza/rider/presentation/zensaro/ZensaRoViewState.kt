/*
 * Wraps a list of journey labels as a ViewState data class.
 */
package com.cydaza.rider.presentation.zensaro

import app.viewstate.ViewState
import com.cydaza.rider.domain.estimate.JourneyLabel

data class ZensaRoViewState(
        val labels: List<JourneyLabel>
) : ViewState
