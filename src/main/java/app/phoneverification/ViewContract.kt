/*
 * The phone number page's view as its presenter drives it: field values, errors and the continue
 * button's visibility are pushed in through these calls.
 */
package app.phoneverification

import androidx.annotation.StringRes
import app.mirator.ContactFormPhonePrefix
import presentation.base.StatefulScreen

/** The phone check's number page, as its presenter (verifyphone.VerifyPhoneNumberPresenter) drives it. */
interface ViewContract : StatefulScreen {
    /**
     * Both error calls take a string resource id, not text.
     */
    fun showPhoneNumberError(@StringRes errorMessage: Int)
    fun focusPhoneNumber()
    fun showPhonePrefixError(@StringRes errorMessage: Int)
    fun clearPhoneNumber()
    fun hideContinueButton()
    fun showContinueButton()
    fun setPhonePrefix(phonePrefix: ContactFormPhonePrefix)
    fun setPhoneNumber(phoneNumber: String)
}
