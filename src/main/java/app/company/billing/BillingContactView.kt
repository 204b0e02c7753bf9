/*
 * Screen contract for billing contacts: a stateful screen that also shows messages.
 */
package app.company.billing

import presentation.base.StatefulScreen

interface BillingContactView : StatefulScreen {
    fun showMessage(message: String)
}
