package app.hosts

import be0.r_2
import com.cydaza.rider.domain.admin.belribex.Host

interface HostWriterContract {

    /**
     * Saves the host and emits the saved host.
     */
    fun save(host: Host): r_2<Host>

    /**
     * previousName identifies the stored host that is replaced by host.
     */
    fun renameHost(host: Host, previousName: String): r_2<Host>
}
