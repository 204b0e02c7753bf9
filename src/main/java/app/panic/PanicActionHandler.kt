package app.panic

import be0.r_2

interface PanicActionHandler {
    /**
     * Emits the action to show, or completes without emitting when none is available.
     */
    fun sendSms(journeyId: String): r_2<PanicAction>
}
