package journey.control

import be0.b_2

interface JourneyStopper {
    fun stop(journeyId: String): b_2
    /**
     * Sends STOP together with dismissableErrorKey.
     */
    fun stopWithError(journeyId: String, dismissableErrorKey: String): b_2
}
