/*
 * Lists the screen actions the verification presenter calls, while the state property it sets
 * comes from StatefulScreen.
 */
package phonevalidation.verifysms

import androidx.annotation.StringRes
import presentation.base.StatefulScreen

interface OtcVerificationView: StatefulScreen {
    fun showPhoneNumber(phoneNumber: String)
    fun showVerifyButton()
    fun hideVerifyButton()
    fun showCode(smsCode: String)
    fun hideCodeInput()
    /**
     * Takes a string resource id rather than text.
     */
    fun showErrorMessage(@StringRes messageResId: Int)
}
