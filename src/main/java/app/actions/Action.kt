package app.actions

/** The actions the server can ask the rider for. */
object Action {

    /** The ids the server gives its action buttons. */
    enum class ActionIds(private val value: String) {
        CancelReservation("cancel_reservation"),
        Cancel("cancel"),
        Continue("continue"),
        ContactDriver("contact_driver"),
        ChangeDriver("change_driver");

        fun id() = value
    }
}
