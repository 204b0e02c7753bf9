package hosts

import cache.TieredCache
import com.cydaza.rider.domain.admin.DuplicatedNameException
import com.cydaza.rider.domain.admin.belribex.Host
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The hosts setting of the admin hosts screen: the predefined hosts and the ones added by hand,
 * kept in [hostRepository] by name, of which at most one is selected. EnvironmentModule points the
 * app's API at the selected one.
 */
class HostResource(
    private val hostRepository: TieredCache<String, Host>,
    private val predefinedHostRepository: PredefinedHostRepository,
) {

    /** The selected host, or null when the environment keeps its own hosts. */
    fun currentHost(): Host? = stored().firstOrNull { it.selected }

    /** Predefined hosts first, unless one was stored under the same name, then the stored ones. */
    fun allHosts(): Observable<List<Host>> = Observable.fromCallable { hosts() }

    fun saveHost(host: Host): Observable<Host> = Observable.fromCallable {
        if (hosts().any { it.name == host.name }) throw DuplicatedNameException("Host ${host.name} exists")
        store(host)
    }

    fun renameHost(oldHostName: String, newHost: Host): Observable<Host> = Observable.fromCallable {
        if (newHost.name != oldHostName && hosts().any { it.name == newHost.name }) {
            throw DuplicatedNameException("Host ${newHost.name} exists")
        }
        hostRepository.remove(oldHostName)
        store(newHost)
    }

    /** Makes [host] the selected one (none when null) and emits all hosts. */
    fun fetchHostsFor(host: Host?): Observable<List<Host>> = Observable.fromCallable {
        hostRepository.putAll(hosts().map { it.copy(selected = it.name == host?.name) }.filter { it.selected || isStored(it) })
        hosts()
    }

    /** Removes the stored host; a predefined one stays listed. */
    fun cachedHostsFor(host: Host): Completable = Completable.fromAction { hostRepository.remove(host.name) }

    /** A selected host leaves any other one unselected. */
    private fun store(host: Host): Host {
        if (host.selected) hostRepository.putAll(stored().filter { it.selected }.map { it.copy(selected = false) })
        return hostRepository.put(host)
    }

    private fun stored(): List<Host> = hostRepository.getAll() ?: emptyList()

    private fun isStored(host: Host) = stored().any { it.name == host.name }

    private fun hosts(): List<Host> {
        val stored = stored()
        return predefinedHostRepository.hosts().filter { p -> stored.none { it.name == p.name } } + stored
    }
}
