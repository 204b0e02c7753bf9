/*
 * The contract the presenter uses to drive the host screen: fill fields, toggle progress and save,
 * and report errors.
 */
package hosts.detail

import app.ui.TextResource
import com.cydaza.rider.domain.admin.belribex.Host
import presentation.base.StatefulScreen

interface HostDetailView : StatefulScreen {

    fun showHost(host: Host)

    fun showProgress()

    fun showFormValues(host: Host)

    fun setSaveEnabled(enabled: Boolean)

    fun hideProgress()

    fun showUnknownError()

    fun showMessage(message: TextResource)
}
