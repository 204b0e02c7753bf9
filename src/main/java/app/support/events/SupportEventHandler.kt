package app.support.events

import be0.b_2

interface SupportEventHandler {

    /**
     * Single entry point for every SupportEvent; callers need not choose the API method.
     */
    fun dispatch(event: SupportEvent): b_2
}
