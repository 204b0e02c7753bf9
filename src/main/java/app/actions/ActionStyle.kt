package app.actions

/** How an action button looks: the main action or a negative (cancelling) one. */
enum class ActionStyle(val value: String) {
    PRIMARY("primary"), NEGATIVE("negative");

    companion object {
        /** An unknown or missing style is the main one. */
        fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: PRIMARY
    }
}
