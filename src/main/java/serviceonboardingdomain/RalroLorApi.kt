/*
 * The source RalroLorResource asks for every service's onboarding at once.
 */
package serviceonboardingdomain

import com.cydaza.rider.domain.ralrolor.model.RalroLor
import io.reactivex.Observable

interface RalroLorApi {
    fun fetchOnboardings(): Observable<List<RalroLor>>
}
