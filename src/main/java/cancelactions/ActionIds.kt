package cancelactions

/** The ids of the cancel check's options, as the server's rider_cancel_check answer and the local dialogs name them. */
enum class ActionIds(private val value: String) {
    Cancel("cancel"),
    Continue("continue"),
    ChangeDriver("change_driver"),
    ContactDriver("contact_driver");

    fun id() = value
}
