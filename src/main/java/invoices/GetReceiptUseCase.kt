package invoices

import be0.r_2
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition

/** Where one of the company's invoices downloads from. */
class GetReceiptUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(invoiceId: String): r_2<String> = api.getReceiptUrl(invoiceId).map { it.data.url }
}
