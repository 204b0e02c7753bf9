package components.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import preview2.isPreview

/**
 * Display the passed content inside a dialog and animate it coming from the bottom.
 *
 * @param onDismissRequest Executes when the user tries to dismiss the dialog.
 * @param modifier Optional modifier for the container box.
 * @param content Composable that represents the content displayed inside the dialog.
 * @param dismissOnBackPress Whether the popup can be dismissed by pressing the back button.
 * @param dismissOnClickOutside Whether the popup can be dismissed by clicking outside the popup's
 * bounds.
 */
@Composable
fun BottomSheetDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // Platform default width is disabled so the full-size Box below can cover the whole dialog
    // window instead of a centred, width-limited area.
    Dialog(
        onDismissRequest,
        DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember {
                        // Remembered so the same source is kept across recompositions; with no
                        // indication, taps on the backdrop show no ripple.
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = { if (dismissOnClickOutside) onDismissRequest() },
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            /*
                NOTE: The content starts hidden (except in previews) and is made visible once the
                dialog has been composed, so that the enter animation is played inside the Dialog.
             */
            val inPreview = isPreview()
            var visible by remember { mutableStateOf(inPreview) }
            // A constant key runs this once when the dialog enters composition, turning the
            // false-to-true change into the enter animation.
            LaunchedEffect(true) { visible = true }

            // The initial offset equals the content height, so 300 px of content starts 300 px
            // down, just below the bottom edge.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(),
            ) {
                // The caller's modifier sizes this inner content box, not the full-window
                // backdrop.
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart,
                    content = content
                )
            }
        }
    }
}
