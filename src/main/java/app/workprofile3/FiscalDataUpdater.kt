/*
 * Contract for submitting an edited benefit-section form and getting the updated form back as an
 * Observable.
 */
package app.workprofile3

import fiscaldata.BenefitSection
import io.reactivex.Observable

interface FiscalDataUpdater {
    fun updateFiscalData(form: BenefitSection): Observable<BenefitSection>
}
