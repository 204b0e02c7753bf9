package app.hosts

import be0.r_2
import com.cydaza.rider.domain.admin.belribex.Host

interface HostsFetcherContract {

    fun fetchHostsFor(host: Host): r_2<List<Host>>

    /**
     * Equivalent to fetchHostsFor with no host.
     */
    fun fetchAllHosts(): r_2<List<Host>>
}
