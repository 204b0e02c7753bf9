package app.workprofile3

import be0.r_2
import fiscaldata.BenefitSection

/**
 * Loads the fiscal data form for the current user's default invoice.
 */
interface GetDefaultFiscalDataUseCase {
    fun execute(): r_2<BenefitSection>
}
