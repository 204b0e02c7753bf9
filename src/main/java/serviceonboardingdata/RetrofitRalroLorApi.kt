package serviceonboardingdata

import be0.r_2
import com.cydaza.rider.data.ralrolor.RalroLorApiDefinition
import com.cydaza.rider.domain.ralrolor.model.RalroLor
import serviceonboardingdomain.RalroLorApi

class RetrofitRalroLorApi(private val definition: RalroLorApiDefinition) : RalroLorApi {
    override fun fetchOnboardings(): r_2<List<RalroLor>> = definition.fetchOnboardings().map { it.data }
}
