/*
 * Contract for fetching the default fiscal data form as an Observable benefit section.
 */
package app.workprofile3

import fiscaldata.BenefitSection
import io.reactivex.Observable

interface GetDefaultFiscalDataUseCase {
    fun execute(): Observable<BenefitSection>
}
