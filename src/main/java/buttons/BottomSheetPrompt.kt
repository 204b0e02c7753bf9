package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The bottom sheet's full-width answer to its prompt. */
@Composable
fun BottomSheetPrompt(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    PrimaryButton(modifier = modifier.fillMaxWidth(), text = text, onClick = onClick)
}
