package modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Enable different composition of modifiers based on condition
 *
 * @param condition if true, applies [onTrue] or else, applies [onFalse]
 * @param onFalse a temporary modifier that is composed only when the condition false
 * @param onTrue a temporary modifier that is composed only when the condition is true
 * */
@Composable
fun Modifier.applyIf(
    condition: Boolean,
    onFalse: @Composable (Modifier) -> Modifier = { modifier -> modifier },
    onTrue: @Composable (Modifier) -> Modifier
): Modifier {
    val appliedModifier = when (condition) {
        true -> onTrue(Modifier)
        false -> onFalse(Modifier)
    }

    return this then appliedModifier
}
