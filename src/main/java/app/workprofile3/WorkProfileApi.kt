/*
 * Remote contract for work profile operations. It creates and updates the profile from string
 * maps, pages guide content and resolves receipt URLs. It also reads and saves fiscal data forms
 * and sets the report frequency.
 */
package app.workprofile3

import com.cydaza.rider.domain.user.ReportsFrequency
import fiscaldata.BenefitSection
import guide.GuidePage
import io.reactivex.Completable
import io.reactivex.Observable

interface WorkProfileApi {
    /**
     * Unlike updateWorkProfile, creation accepts a null map, which CompleteUserSetup passes
     * through the repository.
     */
    fun createWorkProfile(values: Map<String, String?>?): Completable
    fun updateWorkProfile(values: Map<String, String?>): Completable
    fun fetchPage(page: Int): Observable<GuidePage>
    fun getReceiptUrl(id: String): Observable<String>
    fun getFiscalDataForm(invoiceAddressId: String?): Observable<BenefitSection>
    fun updateFiscalDataForm(invoiceAddressId: String?, form: BenefitSection): Observable<BenefitSection>
    fun updateReportsFrequency(reportsFrequency: ReportsFrequency): Completable
}
