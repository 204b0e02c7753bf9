/*
 * Models the buttons of a feedback prompt as a closed set of variants, each holding a label plus
 * an optional action id and URL. A caller holds a variant and calls assembleComposable, which
 * draws that variant's button component. On click, the button sends the variant's id and URL,
 * unchanged, through the shared onEvent callback. The variant chooses only the visual, so the
 * caller decides what a null id or URL means.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.BottomSheetPrompt
import buttons.PrimaryDestructiveButton as DestructiveButton
import buttons.PrimaryButton
import buttons.SecondaryButton

/**
 * Sealed, so a when over the variants can be exhaustive; values are fixed at construction.
 */
sealed class FeedbackPromptActionData(
    val text: String,
    val actionId: String?,
    val actionUrl: String?
) {
    /**
     * Must run inside a composition; modifier goes straight to the button, so layout is set by the
     * caller.
     */
    @Composable
    abstract fun assembleComposable(
        modifier: Modifier,
        onEvent: (id: String?, url: String?) -> Unit
    )

    class Primary(text: String, actionId: String?, actionUrl: String?) :
        FeedbackPromptActionData(text, actionId, actionUrl) {
        @Composable
        override fun assembleComposable(
            modifier: Modifier,
            onEvent: (id: String?, url: String?) -> Unit
        ) {
            PrimaryButton(
                modifier = modifier,
                text = text,
                onClick = { onEvent(actionId, actionUrl) }
            )
        }
    }

    /**
     * Drawn as a BottomSheetPrompt, not as SecondaryButton.
     */
    class Secondary(text: String, actionId: String?, actionUrl: String?) :
        FeedbackPromptActionData(text, actionId, actionUrl) {
        @Composable
        override fun assembleComposable(
            modifier: Modifier,
            onEvent: (id: String?, url: String?) -> Unit
        ) {
            BottomSheetPrompt(
                modifier = modifier,
                text = text,
                onClick = { onEvent(actionId, actionUrl) }
            )
        }
    }

    /**
     * Link is the variant that uses SecondaryButton.
     */
    class Link(text: String, actionId: String?, actionUrl: String?) :
        FeedbackPromptActionData(text, actionId, actionUrl) {
        @Composable
        override fun assembleComposable(
            modifier: Modifier,
            onEvent: (id: String?, url: String?) -> Unit
        ) {
            SecondaryButton(
                modifier = modifier,
                text = text,
                onClick = { onEvent(actionId, actionUrl) }
            )
        }
    }

    class Destructive(text: String, actionId: String?, actionUrl: String?) :
        FeedbackPromptActionData(text, actionId, actionUrl) {
        @Composable
        override fun assembleComposable(
            modifier: Modifier,
            onEvent: (id: String?, url: String?) -> Unit
        ) {
            DestructiveButton(
                modifier = modifier,
                text = text,
                onClick = { onEvent(actionId, actionUrl) }
            )
        }
    }
}
