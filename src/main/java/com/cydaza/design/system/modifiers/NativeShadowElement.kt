/*
 * Carries shadow parameters into the Compose modifier node system. create builds a ShadowDrawNode
 * the first time, and update pushes the current values into an existing node. equals and hashCode
 * cover all six fields, so Compose can tell whether an element changed and the node needs
 * updating.
 */
package com.cydaza.design.system.modifiers

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import modifiers.ShadowDrawNode

/**
 * A [ModifierNodeElement] that draws a shadow through a [ShadowDrawNode].
 */
internal class NativeShadowElement(
    val color: Color,
    val alpha: Float = .2f,
    val borderRadius: Dp = 0.dp,
    val blurRadius: Dp = 20.dp,
    val offsetY: Dp = 0.dp,
    val offsetX: Dp = 0.dp,
) : ModifierNodeElement<ShadowDrawNode>() {

    override fun create(): ShadowDrawNode =
        ShadowDrawNode(color, alpha, borderRadius, blurRadius, offsetY, offsetX)

    override fun update(node: ShadowDrawNode) {
        // Every field is set on each update, so the node ends up matching this element whatever it
        // held before.
        node.setColor(color)
        node.setAlpha(alpha)
        node.setBorderRadius(borderRadius)
        node.setBlurRadius(blurRadius)
        node.setOffsetY(offsetY)
        node.setOffsetX(offsetX)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeShadowElement) return false
        return color == other.color &&
                alpha.compareTo(other.alpha) == 0 &&
                borderRadius == other.borderRadius &&
                blurRadius == other.blurRadius &&
                offsetY == other.offsetY &&
                offsetX == other.offsetX
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + borderRadius.hashCode()
        result = 31 * result + blurRadius.hashCode()
        result = 31 * result + offsetY.hashCode()
        result = 31 * result + offsetX.hashCode()
        return result
    }

    override fun toString(): String =
        "NativeShadowElement(color=$color, alpha=$alpha, borderRadius=$borderRadius, " +
                "blurRadius=$blurRadius, offsetY=$offsetY, offsetX=$offsetX)"
}
