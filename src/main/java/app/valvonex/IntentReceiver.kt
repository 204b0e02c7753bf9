/*
 * Takes an Intent and returns a Completable that handles it.
 */
package app.valvonex

import android.content.Intent
import io.reactivex.Completable

interface IntentReceiver {
    fun receive(intent: Intent): Completable
}
