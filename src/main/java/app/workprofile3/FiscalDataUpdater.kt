package app.workprofile3

import be0.r_2
import fiscaldata.BenefitSection

interface FiscalDataUpdater {
    /**
     * Saves the fiscal data form for the current user's default invoice.
     */
    fun updateFiscalData(form: BenefitSection): r_2<BenefitSection>
}
