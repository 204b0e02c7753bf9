/*
 * Modifier entry points for drop shadows: both build NativeShadowElement nodes, either one per
 * spec in a ShadowStyle or a single one from explicit parameters.
 */
package com.cydaza.design.system.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import style.ShadowStyle

/**
 * Applies all shadow specs from [style] as stacked native shadows.
 */
fun Modifier.brandShadow(
    style: ShadowStyle,
    borderRadius: Dp,
): Modifier {
    var result: Modifier = this
    // Each spec is chained with then in list order, so an empty shadows list returns the modifier
    // unchanged. Specs pass no horizontal offset, so the element default of 0.dp applies.
    for (spec in style.shadows) {
        result = result.then(
            NativeShadowElement(
                color = spec.color,
                alpha = spec.alpha,
                borderRadius = borderRadius,
                blurRadius = spec.blurRadius,
                offsetY = spec.offsetY,
            )
        )
    }
    return result
}

/**
 * Applies a native shadow with full control over color and blur.
 */
fun Modifier.nativeShadow(
    color: Color,
    alpha: Float = .2f,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = this then NativeShadowElement(
    color = color,
    alpha = alpha,
    borderRadius = borderRadius,
    blurRadius = blurRadius,
    offsetY = offsetY,
    offsetX = offsetX,
)
