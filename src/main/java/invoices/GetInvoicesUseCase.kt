/*
 * Fetches one page of the company's invoices, twenty per page, and maps the response into an
 * InvoicesResult.
 */
package invoices

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.toInvoicesResult
import invoicemodel.InvoicesResult
import io.reactivex.Observable

/** One page of the company's invoices (GET rider/api/v1/user/micro/invoices). */
class GetInvoicesUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    /**
     * The same page number is also passed to the mapping.
     */
    fun execute(page: Int): Observable<InvoicesResult> = api.getMyCompanyNordaNia(page, PAGE_SIZE).map { it.data.toInvoicesResult(page) }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
