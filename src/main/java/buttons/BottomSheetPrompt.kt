package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The bottom sheet's full-width answer to its prompt. */
@Composable
fun BottomSheetPrompt(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    PrimaryButton(modifier = modifier.fillMaxWidth(), text = text, onClick = onClick)
}

/** The same answer as the journey states name it: its title and its action. */
@Composable
fun BottomSheetPrompt(title: String, onAction: () -> Unit) = BottomSheetPrompt(text = title, onClick = onAction)

/** The main button of a bottom sheet's prompt: a full-width primary button that can show it is loading. */
object BottomSheetPrompt {

    @Composable
    fun Button(text: String, onClick: () -> Unit, isLoading: Boolean, modifier: Modifier = Modifier) =
        PrimaryButton(modifier = modifier.fillMaxWidth(), text = text, onClick = onClick, loading = isLoading)
}
