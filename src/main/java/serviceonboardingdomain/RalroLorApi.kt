package serviceonboardingdomain

import be0.r_2
import com.cydaza.rider.domain.ralrolor.model.RalroLor

interface RalroLorApi {
    fun fetchOnboardings(): r_2<List<RalroLor>>
}
