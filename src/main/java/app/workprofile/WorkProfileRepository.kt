package app.workprofile

import be0.b_2
import be0.r_2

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

/**
 * Adapts WorkProfileApiDefinition to WorkProfileApi by unwrapping the payload of each ApiResponse.
 */
internal class WorkProfileRepository(
    private val definition: WorkProfileApiDefinition,
) : WorkProfileApi {

    /**
     * A null address id is sent as an empty string, as in getFiscalDataForm.
     */
    override fun updateFiscalDataForm(invoiceAddressId: String?, form: BenefitSection): r_2<BenefitSection> =
        definition.validateFiscalDataForm(invoiceAddressId.orEmpty(), form.toRequest())
            .map { it.extractValidatedForm() }

    override fun updateReportsFrequency(reportsFrequency: ReportsFrequency): b_2 =
        definition.updateWorkProfile(mapOf("reports_frequency" to reportsFrequency.value))

    /**
     * Every request asks for PAGE_SIZE items; the page number passes through unchanged.
     */
    override fun fetchPage(page: Int): r_2<Invoices> =
        definition.getInvoices(page, PAGE_SIZE)
            .map { it.extractInvoices() }

    /**
     * A null map creates the profile with no values.
     */
    override fun createWorkProfile(values: Map<String, String?>?): b_2 =
        definition.createWorkProfile(values.orEmpty())

    override fun getFiscalDataForm(invoiceAddressId: String?): r_2<BenefitSection> =
        definition.getFiscalDataForm(invoiceAddressId.orEmpty())
            .map { it.extractFiscalDataForm() }

    override fun getReceiptUrl(id: String): r_2<String> =
        definition.getReceiptUrl(id)
            .map { it.extractReceiptUrl() }

    override fun updateWorkProfile(values: Map<String, String?>): b_2 =
        definition.updateWorkProfile(values)

    /**
     * These casts are unchecked; a payload of another type throws ClassCastException inside map.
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
