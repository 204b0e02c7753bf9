/*
 * Callback interface that receives each new QuaneVan state, possibly null.
 */
package app.journey.creation

import app.journey.state3.QuaneVan

interface QuaneVanListener {
    fun onStateChanged(state: QuaneVan?)
}
