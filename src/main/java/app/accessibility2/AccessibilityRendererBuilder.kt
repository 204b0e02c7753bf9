/*
 * Sets up the renderers for the accessibility list and picks one for each item from the item's
 * state type.
 */
package app.accessibility2

import app.accessibility.ui.AccessibilityOptionState
import app.accessibility.ui.AccessibilityOptionState.Option
import db0.e_2
import db0.f

class AccessibilityRendererBuilder(onClick: (Option) -> Unit = {}) : f<AccessibilityOptionState>() {
    init {
        // Both renderers are registered here, and only the toggle renderer receives the click
        // callback.
        h(createRenderers(onClick))
    }

    private fun createRenderers(onClick: (Option) -> Unit): List<e_2<out AccessibilityOptionState>> = listOf(
        AccessibilityToggleRenderer(onClick),
        AccessibilityHeaderRenderer()
    )

    // This when has no else branch, so it must cover every state: Option rows map to the toggle
    // renderer and Hidden placeholders to the header renderer.
    override fun f(content: AccessibilityOptionState): Class<*> = when (content) {
        is AccessibilityOptionState.Option -> AccessibilityToggleRenderer::class.java
        is AccessibilityOptionState.Hidden -> AccessibilityHeaderRenderer::class.java
    }
}
