/*
 * Signals either a new AssetState or the payload-free idle singleton.
 */
package journey

import app.journey2.AssetState

sealed class ASStateChange {

    data class NewASState(val newCurrentState: AssetState) : ASStateChange()

    object ASIdle : ASStateChange()

}
