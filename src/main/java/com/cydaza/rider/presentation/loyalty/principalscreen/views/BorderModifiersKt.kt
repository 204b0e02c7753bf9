/*
 * Modifier extensions that each append one custom border element to the chain. The top and bottom
 * variants also add a clip whose shape rounds only the corners on the bordered edge. The clip
 * comes after the border element, so it applies to the modifiers and content that follow it.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.views

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Takes no corner radius and adds no clip; it only appends SideBorderElement.
 */
fun Modifier.sideBorder(strokeWidth: Dp, color: Color): Modifier =
    this.then(SideBorderElement(strokeWidth, color))

/**
 * Rounds topStart and topEnd by cornerRadiusDp and keeps the bottom corners square; for example,
 * 12.dp gives rounded top corners only.
 */
fun Modifier.topBorder(strokeWidth: Dp, color: Color, cornerRadiusDp: Dp): Modifier =
    this.then(
        TopBorderElement(strokeWidth, color, cornerRadiusDp).clip(
            shape = RoundedCornerShape(
                topStart = cornerRadiusDp,
                topEnd = cornerRadiusDp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp,
            )
        )
    )

/**
 * Mirror of topBorder: the bottom corners get cornerRadiusDp and the top corners stay at 0.dp.
 */
fun Modifier.bottomBorder(strokeWidth: Dp, color: Color, cornerRadiusDp: Dp): Modifier =
    this.then(
        BottomBorderElement(strokeWidth, color, cornerRadiusDp).clip(
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomStart = cornerRadiusDp,
                bottomEnd = cornerRadiusDp,
            )
        )
    )
