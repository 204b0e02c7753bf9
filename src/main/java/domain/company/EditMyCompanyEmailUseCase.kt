package domain.company

import be0.b_2
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.BillingEmailApiModel
import companyapi.BillingEmailsUpdateApiModel

/** Keeps the given list as the company's billing e-mails. */
class EditMyCompanyEmailUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(emails: List<BillingEmail>): b_2 =
        api.editMyCompanyBillingEmails(BillingEmailsUpdateApiModel(emails.map { BillingEmailApiModel(it.email, it.isPrincipal) }))
}
