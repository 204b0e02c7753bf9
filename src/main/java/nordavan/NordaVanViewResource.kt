package nordavan

import com.cydaza.rider.domain.nordaVan.NordaVanUIResource

/**
 * The journey-creation view resource that LormeRiaModule binds over the shared NordaVanUIResource.
 * Nothing asks it anything yet, so it declares no members.
 */
interface NordaVanViewResource

class NordaVanViewResourceImpl(
    private val nordaVanUIResource: NordaVanUIResource,
) : NordaVanViewResource
