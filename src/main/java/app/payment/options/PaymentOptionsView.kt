/*
 * Lets the presenter switch the screen between its options list and its error state.
 */
package app.payment.options

import presentation.base.StatefulScreen

interface PaymentOptionsView : StatefulScreen {

    fun showContent()
    fun showError()
}
