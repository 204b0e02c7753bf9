/*
 * Defines what the screen must do for the presenter: switch between idle, selected, no-match and
 * booked states, clear code input and hide the loader.
 */
package app.jallenex

import app.bookingerror.BookingErrorView
import app.googlepay.PaymentResultListener
import presentation.base.StatefulScreen

interface JalleNexView : StatefulScreen, BookingErrorView, PaymentResultListener {

    fun showAssetSelected()

    fun showNoAssetFound()

    fun showIdle()

    fun showAssetBooked()

    fun clearCodeInput()

    fun hideLoader()
}
