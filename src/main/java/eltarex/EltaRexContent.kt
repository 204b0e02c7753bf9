package eltarex

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import feedback.FeedbackPrompt
import theme.AppTheme

/** The unlocking sheet's content: a spinner while the vehicle unlocks, a tick once it has, with the state's texts. */
@Composable
fun EltaRexContent(modifier: Modifier = Modifier, state: EltaRexState) = FeedbackPrompt(
    icon = {
        when (state.stage) {
            EltaRexState.Stage.Loading -> CircularProgressIndicator(color = AppTheme.colors.primary)
            EltaRexState.Stage.Unlocked -> Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = AppTheme.colors.success)
        }
    },
    title = state.title,
    description = state.subtitle,
    content = {},
    modifier = modifier,
)
