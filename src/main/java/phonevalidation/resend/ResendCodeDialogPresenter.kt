/*
 * Turns the phone's code channel into the single option shown by the resend sheet.
 */
package phonevalidation.resend

import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import presentation.base2.BasePresenter

class ResendCodeDialogPresenter: BasePresenter<ResendCodeView>() {
    fun presentProviders(phoneCodeProvider: PhoneCodeInfo) {
        // The when has no else branch, so each PhoneCodeInfo value needs its own mapping. With no
        // attached view the list is dropped.
        val provider = when (phoneCodeProvider) {
            PhoneCodeInfo.SMS -> CodeProvider.SMS
            PhoneCodeInfo.WHATSAPP -> CodeProvider.WhatsApp
        }
        val providers = listOf(provider)
        view?.showItems(providers)
    }
}
