package app.hosts

import be0.r_2
import com.cydaza.rider.domain.admin.belribex.Host

interface HostsUseCase {

    /**
     * Returns all known hosts, with an empty list as the floor.
     */
    fun execute(): r_2<List<Host>>
}
