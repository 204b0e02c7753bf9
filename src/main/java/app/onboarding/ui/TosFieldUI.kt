/*
 * Holds a terms title whose <key> placeholders are filled in from its items.
 */
package app.onboarding.ui

import kotlinx.collections.immutable.ImmutableList

data class TosFieldUI(
    val title: String,
    val items: ImmutableList<TosItemUi>,
) {

    val displayTitle get() = resolveTitle()

    /**
     * Replaces every <key> for each item in turn, so "Accept <tos>" with key tos and replacement
     * Terms becomes "Accept Terms". displayTitle recomputes this on every read.
     */
    fun resolveTitle(): String = items.fold(title) { currentTitle, item ->
        currentTitle.replace("<${item.key}>", item.replacement)
    }

}
