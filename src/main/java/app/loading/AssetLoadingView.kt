/*
 * Screen contract for loading an asset, with loading, content and error states, plus booking-error
 * and payment-result handling.
 */
package app.loading

import app.bookingerror.BookingErrorView
import app.googlepay.PaymentResultListener
import presentation.base.StatefulScreen

interface AssetLoadingView : StatefulScreen, BookingErrorView, PaymentResultListener {
    fun setLoading(loading: Boolean)
    fun showContent()
    fun showError()
}
