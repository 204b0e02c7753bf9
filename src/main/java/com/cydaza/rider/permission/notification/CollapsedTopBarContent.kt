/*
 * Lays out the notification permission screen as one full-size column. A back button sits at the
 * top. Each sample message follows as a title with its time on one row and the description
 * underneath. A spacer then pushes the action button to the bottom. All texts come from
 * NotificationPermissionState, and the two callbacks carry the only user actions.
 */
package com.cydaza.rider.permission.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import theme.AppTheme

/**
 * The notification permission screen: a close button, the sample messages the rider would get and
 * the button that asks for the permission.
 */
@Composable
fun CollapsedTopBarContent(
    modifier: Modifier = Modifier,
    state: NotificationPermissionState,
    onBack: () -> Unit,
    onAction: () -> Unit,
) {
    // fillMaxSize comes before padding, so the 16dp inset is taken inside the full screen area.
    Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
        IconButton(onClick = onBack, content = NotificationPermissionScreenSingletons.backIconLambda)
        // Messages appear in list order; an empty list shows no blocks, but the back button and
        // the action button still render.
        state.messages.forEach { message ->
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Row {
                    // The title's weight of 1 fills the width the time leaves free, so the time
                    // stays at the right edge and a long title wraps instead of pushing it off.
                    Text(text = message.title, modifier = Modifier.weight(1f), style = AppTheme.typography.bodyBold)
                    Text(text = message.eta, color = AppTheme.colors.secondaryText, style = AppTheme.typography.bodySmall)
                }
                Text(text = message.description, style = AppTheme.typography.body)
            }
        }
        // This weighted spacer takes whatever height the messages leave over, which keeps the
        // button at the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // Tapping the button calls onAction; the screen itself does not request any permission.
        PrimaryButton(modifier = Modifier.fillMaxWidth(), text = state.buttonText, onClick = onAction)
    }
}
