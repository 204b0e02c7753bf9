package app.valvonex

import android.content.Intent
import be0.Completable

interface IntentReceiver {
    /**
     * Handles one incoming Intent, and completion means it was processed.
     */
    fun receive(intent: Intent): Completable
}
