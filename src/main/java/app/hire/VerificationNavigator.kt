/*
 * Declares the screens that can be opened for identity verification, a verification web view and
 * LanneVik.
 */
package app.hire

interface VerificationNavigator {

    fun openIdVerification(url: String)

    fun openVerificationWebView(url: String, userAgent: String?)

    fun openLanneVik(
        checkId: String,
        productId: String?,
        regionId: String,
        electronicPaymentMethodDisabled: Boolean
    )
}
