package com.cydaza.rider.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

/** Reports the element's coordinates each time it is placed. */
fun Modifier.onPositioned(onPositioned: (LayoutCoordinates) -> Unit): Modifier = onGloballyPositioned(onPositioned)

/** Reports the element's coordinates each time its bounds change (JourneyModuleContainer's modules). */
fun Modifier.onBoundsChanged(onBoundsChanged: (LayoutCoordinates) -> Unit): Modifier = onGloballyPositioned(onBoundsChanged)
