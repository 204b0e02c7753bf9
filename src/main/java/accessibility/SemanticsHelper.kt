package accessibility

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo

/** Semantics the design system's components share. */
object SemanticsHelper {
    /** Tells accessibility services that the element is busy (an indeterminate progress). */
    fun markLoading(receiver: SemanticsPropertyReceiver) {
        receiver.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
    }
}
