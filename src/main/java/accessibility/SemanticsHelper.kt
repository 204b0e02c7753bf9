package accessibility

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role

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

    /** A control that takes no input now (a form's button while it saves). */
    fun setDisabled(receiver: SemanticsPropertyReceiver) = receiver.disabled()
}

/** A call to action: accessibility services announce the element as a button. */
fun SemanticsPropertyReceiver.applyCta() {
    role = Role.Button
}

/** A field in error: accessibility services announce it at once when it appears. */
fun SemanticsPropertyReceiver.applyError() {
    liveRegion = LiveRegionMode.Assertive
}
