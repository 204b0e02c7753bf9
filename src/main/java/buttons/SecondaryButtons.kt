package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A sheet's full-width secondary button (SecondaryButton), as the feedback sheets call it. */
object SecondaryButton {

    @Composable
    fun Button(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
        SecondaryButton(modifier = modifier.fillMaxWidth(), text = text, onClick = onClick)
}
