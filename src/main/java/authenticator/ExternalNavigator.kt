/*
 * Contract for leaving the auth screens: open a URL, open the admin screen, or go back.
 */
package authenticator

interface ExternalNavigator {
    fun openUrl(url: String)

    fun openAdminScreen()

    fun goBack()
}
