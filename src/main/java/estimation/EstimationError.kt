package estimation

import app.actions.SingleActionRequested

/** Why an estimate was refused. */
sealed class EstimationError : Exception() {
    /** The server refused it and says what the rider can do. */
    class Rejected(val error: SingleActionRequested) : EstimationError()

    /** The rider may not ask for journeys. */
    class Blocked : EstimationError()
}
