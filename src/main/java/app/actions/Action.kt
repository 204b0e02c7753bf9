package app.actions

/** The actions the server can ask the rider for. */
object Action {

    /** The ids the server gives its action buttons. */
    enum class ActionIds(private val value: String) {
        CancelReservation("cancel_reservation");

        fun id() = value
    }
}
