/*
 * Closed set of tooltip states, each a singleton whose toString() gives a short name.
 */
package app.loyalty2

sealed class TooltipState {
    data object NoneState : TooltipState() {
        override fun toString(): String = "None"
    }

    data object TooltipV2State : TooltipState() {
        override fun toString(): String = "TooltipV2"
    }
}
