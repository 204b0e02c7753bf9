package com.cydaza.rider.presentation.customviews.map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composables.MapComposable

/**
 * Content of the map's composed views, stretched over the whole map.
 */
internal fun CydazaGoogleMapView.composedViewsContent(): @Composable () -> Unit = {
    MapComposable(Modifier.fillMaxSize(), composedViewsState)
}
