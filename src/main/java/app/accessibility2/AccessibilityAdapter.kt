/*
 * Adapter for the accessibility list that turns on stable ids, so each option row keeps the same
 * id across list updates.
 */
package app.accessibility2

import app.accessibility.ui.AccessibilityOptionState
import db0.f
import presentation.BaseRendererAdapter

class AccessibilityAdapter(rendererBuilder: f<AccessibilityOptionState>) :
        BaseRendererAdapter<AccessibilityOptionState>(rendererBuilder) {

    init {
        setHasStableIds(true)
    }

    /**
     * Option rows take their id from their key's hash code; Hidden rows are not Options, so every
     * one of them gets -1.
     */
    override fun getItemId(position: Int): Long =
        (items[position] as? AccessibilityOptionState.Option)?.key?.hashCode()?.toLong() ?: -1L
}
