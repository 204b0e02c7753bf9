/*
 * Wraps Compose's clickable so that repeat clicks inside ClickThrottle's default 500 ms window are
 * dropped. Because of composed, each use site gets its own remembered throttle, and its last-click
 * time survives recomposition. In debug inspector mode, ClickableInspector reports the same name
 * and properties that a plain clickable would.
 */
package modifiers

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled

/**
 * Prevents duplicate clicks within the throttle threshold
 */
fun Modifier.clickableOnce(
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = if (isDebugInspectorInfoEnabled) {
        ClickableInspector(enabled, indication, interactionSource, onClick)
    } else {
        NoInspectorInfo
    }
) {
    val throttle = remember { ClickThrottle() }
    // Every click goes through the throttle, so a tap within 500 ms of the last accepted one is
    // ignored. Keying on onClick means a changed callback is picked up rather than the stale one
    // being kept.
    val event = remember(throttle, onClick) { { throttle.throttle(onClick) } }
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = event
    )
}

private class ClickableInspector(
    private val enabled: Boolean,
    private val indication: Indication?,
    private val interactionSource: MutableInteractionSource,
    private val onClick: () -> Unit
) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        info.name = "clickable"
        info.properties["enabled"] = enabled
        info.properties["indication"] = indication
        info.properties["interactionSource"] = interactionSource
        info.properties["onClick"] = onClick
    }
}
