package app.workprofile3

import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.user.ReportsFrequency
import fiscaldata.BenefitSection
import guide.GuidePage

interface WorkProfileApi {
    /**
     * Only create accepts a null map, as CompleteUserSetup passes; update always needs values.
     */
    fun createWorkProfile(values: Map<String, String?>?): b_2
    fun updateWorkProfile(values: Map<String, String?>): b_2
    fun fetchPage(page: Int): r_2<GuidePage>
    fun getReceiptUrl(id: String): r_2<String>
    fun getFiscalDataForm(invoiceAddressId: String?): r_2<BenefitSection>
    fun updateFiscalDataForm(invoiceAddressId: String?, form: BenefitSection): r_2<BenefitSection>
    fun updateReportsFrequency(reportsFrequency: ReportsFrequency): b_2
}
