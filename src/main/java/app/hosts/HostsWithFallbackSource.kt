package app.hosts

import be0.r_2
import com.cydaza.rider.domain.admin.belribex.Host

interface HostsWithFallbackSource {

    /**
     * Returns hosts related to the given host, with a fallback to all hosts.
     */
    fun hostsFor(host: Host): r_2<List<Host>>
}
