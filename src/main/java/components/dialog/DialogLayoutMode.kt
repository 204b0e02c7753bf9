package components.dialog

/** How an OptionSelectionDialog lays out its options: rows with a check, or boxed rows. */
enum class DialogLayoutMode { RADIO_BUTTONS, BOXES }
