/*
 * Screen contract through which the resend presenter delivers options.
 */
package phonevalidation.resend

import presentation.base.StatefulScreen

interface ResendCodeView: StatefulScreen {
    fun showItems(items: List<CodeProvider>)
}
