package serviceonboardingdomain

import cache.RxTieredCache
import com.cydaza.rider.domain.ralrolor.model.RalroLor

/** The services' onboardings: asked of the API and kept in the onboardings cache. */
class RalroLorResource(
    private val api: RalroLorApi,
    private val repo: RxTieredCache<String, RalroLor>,
)
