/*
 * The screen contract the deprecation presenter drives: render the chosen UI and open a store
 * page.
 */
package deprecation

import presentation.base.StatefulScreen

interface DeprecationView : StatefulScreen {
    fun openAppStore(appPackage: String)
    fun showDeprecation(state: DeprecationUi)
}
