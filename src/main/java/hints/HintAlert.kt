package hints

/** A hint under the vehicle selector's title: its message and the tappable action text after it. */
data class HintAlert(val message: String, val actionText: String)
