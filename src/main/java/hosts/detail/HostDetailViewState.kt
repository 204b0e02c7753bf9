package hosts.detail

import app.viewstate.ViewState
import com.cydaza.rider.domain.admin.belribex.Host

/** The host that the detail screen edits; none there, and it adds a new one. */
data class HostDetailViewState(val host: Host) : ViewState
