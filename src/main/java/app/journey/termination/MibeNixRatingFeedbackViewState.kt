/*
 * Holds what the rating feedback screen renders: the journey, the provider, the asset type and an
 * optional report URL.
 */
package app.journey.termination

import app.viewstate.ViewState
import com.cydaza.movo.domain.configuration.AssetProvider

data class MibeNixRatingFeedbackViewState(
    val journeyId: String,
    val provider: AssetProvider,
    val assetType: String,
    val reportUrl: String?
) : ViewState
