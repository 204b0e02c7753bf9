/*
 * Contract for a use case that emits the full host list as a stream.
 */
package app.hosts

import com.cydaza.rider.domain.admin.belribex.Host
import io.reactivex.Observable

interface HostsUseCase {

    fun execute(): Observable<List<Host>>
}
