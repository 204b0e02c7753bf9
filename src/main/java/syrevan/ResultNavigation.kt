package syrevan

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.BottomSheetPrompt
import feedback.FeedbackPrompt
import image.RemoteImage

/** The estimation error: its picture, title and message, and a button for each of its actions. */
@Composable
fun ResultNavigation(state: FormAction, onActionLaunched: (FormAction.Action) -> Unit) {
    FeedbackPrompt(
        image = { state.imageUrl?.let { RemoteImage(modifier = Modifier.size(96.dp), model = it, contentDescription = null) } },
        title = state.title.orEmpty(),
        description = state.message,
        buttons = { state.actions.forEach { action -> BottomSheetPrompt(text = action.text, onClick = { onActionLaunched(action) }) } },
    )
}
