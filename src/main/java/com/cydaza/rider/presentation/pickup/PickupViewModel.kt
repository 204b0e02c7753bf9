/*
 * Holds the pickup-photo screen state, starting from an empty ObdeTroState, and logs analytics for
 * it. onImageViewed records a photo view, then fills the state with the image, stop name and
 * request headers. onButtonTap records the tap and emits CloseScreen for the activity to finish.
 */
package com.cydaza.rider.presentation.pickup

import analytics3.AnalyticsTrackerBase
import app.journey.navigation.HeadersProvider
import kotlinx.collections.immutable.toImmutableMap
import obdetro.ObdeTroState
import viewmodel.BaseViewModel

class PickupViewModel(
    private val imageAuthenticatorProvider: HeadersProvider,
    private val analyticsService: AnalyticsTrackerBase
) : BaseViewModel<ObdeTroState, PickupEvent>(ObdeTroState()) {

    fun showImage(imageUrl: String, name: String) {
        // Headers are fetched once per call and stored as an immutable snapshot.
        val headers = imageAuthenticatorProvider.getHeaders()
        updateState { withImageState(name, imageUrl, headers) }
    }

    fun onImageViewed(imageUrl: String, stopName: String) {
        analyticsService.trackEvent(ShowMyOriginEvent.PhotoViewEvent)
        showImage(imageUrl = imageUrl, name = stopName)
    }

    fun onButtonTap() {
        analyticsService.trackEvent(ShowMyOriginEvent.ShowMyOriginPhotoTapEvent)
        sendEvent(PickupEvent.CloseScreen)
    }

    companion object {
        private fun ObdeTroState.withImageState(
            name: String,
            image: String,
            headers: Map<String, String>
        ) =
            copy(
                name = name,
                imageUrl = image,
                requiredProperties = headers.toImmutableMap()
            )
    }
}
