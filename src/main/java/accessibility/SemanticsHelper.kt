package accessibility

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.progressBarRangeInfo

/** Semantics the design system's components share. */
object SemanticsHelper {
    /** Tells accessibility services that the element is busy (an indeterminate progress). */
    fun markLoading(receiver: SemanticsPropertyReceiver) {
        receiver.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
    }

    /** A positive status line (a benefit in force): accessibility services announce it when it appears. */
    fun applySubtitle(receiver: SemanticsPropertyReceiver) {
        receiver.liveRegion = LiveRegionMode.Polite
    }
}
