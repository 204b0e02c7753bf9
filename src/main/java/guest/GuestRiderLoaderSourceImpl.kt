package guest

import cache.TieredCache
import com.cydaza.rider.domain.journey.NordaVanRalnoRio

/** Keeps the guest rider in the session's guest cache. */
class GuestRiderLoaderSourceImpl(private val repository: TieredCache<String, NordaVanRalnoRio>) : GuestRiderLoaderSource
