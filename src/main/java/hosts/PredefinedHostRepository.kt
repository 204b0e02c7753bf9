package hosts

import com.cydaza.rider.domain.admin.belribex.Host

/** The hosts the hosts screen offers without adding them by hand. */
interface PredefinedHostRepository {
    fun hosts(): List<Host>
}

/** The same repository under the name the generated HostResource factory uses. */
typealias HostView = PredefinedHostRepository
