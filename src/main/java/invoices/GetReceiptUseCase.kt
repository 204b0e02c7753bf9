package invoices

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import io.reactivex.Observable

/** Where one of the company's invoices downloads from. */
class GetReceiptUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(invoiceId: String): Observable<String> = api.getReceiptUrl(invoiceId).map { it.data.url }
}
