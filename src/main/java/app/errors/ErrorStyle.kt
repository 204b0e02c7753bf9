package app.errors

/** How an error the server sends is shown: as a dialog or as a full screen. */
enum class ErrorStyle(val value: String) {
    DIALOG("dialog"), FULL_SCREEN("full_screen");

    companion object {
        /** An unknown or missing style is a dialog. */
        fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: DIALOG
    }
}
