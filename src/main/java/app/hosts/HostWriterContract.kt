/*
 * Contract for persisting a host, either as a save or a rename.
 */
package app.hosts

import com.cydaza.rider.domain.admin.belribex.Host
import io.reactivex.Observable

interface HostWriterContract {

    fun save(host: Host): Observable<Host>

    fun renameHost(host: Host, previousName: String): Observable<Host>
}
