/*
 * Fetches every service's onboarding through the Retrofit definition and unwraps the response's
 * data field into the plain list that RalroLorResource caches.
 */
package serviceonboardingdata

import com.cydaza.rider.data.ralrolor.RalroLorApiDefinition
import com.cydaza.rider.domain.ralrolor.model.RalroLor
import io.reactivex.Observable
import serviceonboardingdomain.RalroLorApi

class RetrofitRalroLorApi(private val definition: RalroLorApiDefinition) : RalroLorApi {
    override fun fetchOnboardings(): Observable<List<RalroLor>> = definition.fetchOnboardings().map { it.data }
}
