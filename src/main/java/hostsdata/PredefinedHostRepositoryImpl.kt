/*
 * Builds the predefined hosts from each environment's own settings.
 */
package hostsdata

import com.cydaza.rider.domain.admin.belribex.Host
import environment.Environment
import environment.EnvironmentType
import hosts.PredefinedHostRepository

/** One host per environment type, with that environment's own URLs. */
class PredefinedHostRepositoryImpl : PredefinedHostRepository {
    override fun hosts(): List<Host> = EnvironmentType.values().map { type ->
        Environment.forType(type).run {
            // Each host starts unselected with an empty user agent, and the list follows
            // EnvironmentType's declared order, one host per value.
            Host(displayName, host, publicURL, oAuthClientId, statesSocketUrl, userAgent = "", selected = false)
        }
    }
}
