/*
 * Implements WorkProfileApi by forwarding each call to WorkProfileApiDefinition and replacing a
 * null address id or values map with an empty one. Read calls unwrap each ApiResponse through a
 * private extension that casts its data to the expected model and takes one field. Update calls
 * return the definition's Completable unchanged.
 */
package app.workprofile

import io.reactivex.Completable
import io.reactivex.Observable

import com.cydaza.rider.data.forms.toRequest
import com.cydaza.rider.data.workprofile.WorkProfileApiDefinition
import com.cydaza.rider.domain.user.ReportsFrequency

import invoices.InvoicesApiModel as InvoicesResponse
import invoices.ReceiptUrlApiModel as ReceiptUrlResponse

import api.ApiResponse

import app.workprofile3.WorkProfileApi

import guide.GuidePage as Invoices

import billing.BillingForm

import fiscaldata.BenefitSection

internal class WorkProfileRepository(
    private val definition: WorkProfileApiDefinition,
) : WorkProfileApi {

    override fun updateFiscalDataForm(invoiceAddressId: String?, form: BenefitSection): Observable<BenefitSection> =
        definition.validateFiscalDataForm(invoiceAddressId.orEmpty(), form.toRequest())
            .map { it.extractValidatedForm() }

    /**
     * Sends a one-entry map keyed "reports_frequency" through the same endpoint that
     * updateWorkProfile uses.
     */
    override fun updateReportsFrequency(reportsFrequency: ReportsFrequency): Completable =
        definition.updateWorkProfile(mapOf("reports_frequency" to reportsFrequency.value))

    /**
     * The page index is passed unchanged, and every request asks for a fixed 20 items.
     */
    override fun fetchPage(page: Int): Observable<Invoices> =
        definition.getInvoices(page, PAGE_SIZE)
            .map { it.extractInvoices() }

    override fun createWorkProfile(values: Map<String, String?>?): Completable =
        definition.createWorkProfile(values.orEmpty())

    override fun getFiscalDataForm(invoiceAddressId: String?): Observable<BenefitSection> =
        definition.getFiscalDataForm(invoiceAddressId.orEmpty())
            .map { it.extractFiscalDataForm() }

    override fun getReceiptUrl(id: String): Observable<String> =
        definition.getReceiptUrl(id)
            .map { it.extractReceiptUrl() }

    override fun updateWorkProfile(values: Map<String, String?>): Completable =
        definition.updateWorkProfile(values)

    /**
     * The cast throws if data is null or of another type, and map turns that into an error on the
     * Observable; the other extractors behave the same way.
     */
    private fun ApiResponse<*>.extractInvoices(): Invoices =
        (data as InvoicesResponse).invoices

    private fun ApiResponse<*>.extractValidatedForm(): BenefitSection =
        (data as BillingForm).form

    private fun ApiResponse<*>.extractFiscalDataForm(): BenefitSection =
        (data as BillingForm).form

    private fun ApiResponse<*>.extractReceiptUrl(): String =
        (data as ReceiptUrlResponse).url

    private companion object {
        const val PAGE_SIZE = 20
    }
}
