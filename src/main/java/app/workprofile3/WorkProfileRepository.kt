/*
 * Pass-through over WorkProfileApi that forwards each call with its arguments unchanged. It adds
 * no caching, mapping or threading, so callers such as FiscalDataUpdaterImpl and
 * WorkProfileCheckImpl apply their own schedulers.
 */
package app.workprofile3

import fiscaldata.BenefitSection
import io.reactivex.Observable

class WorkProfileRepository(private val api: WorkProfileApi) {
    fun createWorkProfile(values: Map<String, String?>?) = api.createWorkProfile(values)
    fun getFiscalDataForm(invoiceAddressId: String?) = api.getFiscalDataForm(invoiceAddressId)
    fun fetchPage(page: Int) = api.fetchPage(page)
    fun getReceiptUrl(id: String) = api.getReceiptUrl(id)
    fun updateWorkProfile(values: Map<String, String?>) = api.updateWorkProfile(values)
    fun updateFiscalDataForm(invoiceAddressId: String?, form: BenefitSection): Observable<BenefitSection> =
        api.updateFiscalDataForm(invoiceAddressId, form)
}
