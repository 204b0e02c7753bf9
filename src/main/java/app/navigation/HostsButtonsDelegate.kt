/*
 * Exposes a primary and a secondary floating action button, either of which may be absent.
 */
package app.navigation

import com.google.android.material.floatingactionbutton.FloatingActionButton

interface HostsButtonsDelegate {

    fun getPrimaryFab(): FloatingActionButton?

    fun getSecondaryFab(): FloatingActionButton?
}
