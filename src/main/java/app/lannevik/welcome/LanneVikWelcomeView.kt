/*
 * Lets the presenter set the screen's description variant and its loading state.
 */
package app.lannevik.welcome

import presentation.base.StatefulScreen

interface LanneVikWelcomeView : StatefulScreen {

    fun updateDescription(useElectronicPaymentMethod: Boolean)

    fun setLoading(isLoading: Boolean)
}
