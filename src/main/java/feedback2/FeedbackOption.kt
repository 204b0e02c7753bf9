/*
 * Models a feedback option in one of two forms: a single chip with a positive flag, or a drop-down
 * that holds a fixed list of chips.
 */
package feedback2

import kotlinx.collections.immutable.ImmutableList

sealed class FeedbackOption(open val key: String, open val text: String) {

    data class Chip(override val key: String, override val text: String, val positive: Boolean) :
        FeedbackOption(key, text)

    data class DropDown(override val key: String, override val text: String, val choices: ImmutableList<Chip>) :
        FeedbackOption(key, text)
}
