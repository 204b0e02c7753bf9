package hints

import app.hint.HintKind

/** A hint under the vehicle selector's title: its message and the tappable action text after it; its kind says what the tap does. */
data class HintAlert(val message: String, val actionText: String, val kind: HintKind = HintKind.UNKNOWN)
