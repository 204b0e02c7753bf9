/*
 * Closed set of colour styles for an option row: a primary action or a negative action.
 */
package options.sheet

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class ActionStyle {
    @StabilityInferred(parameters = 1) object Primary : ActionStyle()
    @StabilityInferred(parameters = 1) object Negative : ActionStyle()
}
