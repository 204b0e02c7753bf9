/*
 * Converts each billing e-mail to its API model, keeping the list's order and each principal flag,
 * and sends the whole list in a single update request.
 */
package domain.company

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.BillingEmailApiModel
import companyapi.BillingEmailsUpdateApiModel
import io.reactivex.Completable

/** Keeps the given list as the company's billing e-mails. */
class EditMyCompanyEmailUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(emails: List<BillingEmail>): Completable =
        api.editMyCompanyBillingEmails(BillingEmailsUpdateApiModel(emails.map { BillingEmailApiModel(it.email, it.isPrincipal) }))
}
