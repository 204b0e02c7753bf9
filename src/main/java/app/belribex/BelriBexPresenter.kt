/*
 * Drives the host list screen: it loads hosts on every resume, deletes hosts and toggles selection
 * through the use cases, and hands navigation to AdminNavigator. Each use-case call yields a host
 * list, which showHostList turns into either the empty state or the list. All view calls go
 * through the nullable view, so they are skipped while no view is attached.
 */
package app.belribex

import app.admin.AdminNavigator
import app.hosts.HostsFetcherContract
import app.hosts.HostsUseCase
import app.hosts.HostsWithFallbackSource
import app.rx.subscribeSafely
import com.cydaza.rider.domain.admin.belribex.Host
import presentation.base2.BasePresenter

class BelriBexPresenter(
  private val getAllHostsUseCase: HostsUseCase,
  private val setHostAsSelectedUseCase: HostsFetcherContract,
  private val deleteHostUseCase: HostsWithFallbackSource,
  private val navigator: AdminNavigator
) : BasePresenter<BelriBexView>() {

  override fun onResume() {
    loadHosts()
  }

  fun deleteHost(host: Host) {
    deleteHostUseCase.hostsFor(host).subscribeSafely(onError = ::onDeleteError) {
      onHostsLoaded(it)
    }
  }

  fun selectHost(host: Host) {
    navigator.openHostDetail(host)
  }

  fun loadHosts() {
    view?.showLoading()
    getAllHostsUseCase.execute().subscribeSafely(onError = ::onLoadError) { onHostsRefreshed(it) }
  }

  fun addHost() {
    navigator.openAddHost()
  }

  /**
   * A selected host goes through fetchAllHosts with no argument, and an unselected one goes
   * through fetchHostsFor(host). Both results are rendered, and the secondary button is shown.
   */
  fun toggleSelection(host: Host) {
    when (host.selected) {
      true ->
        setHostAsSelectedUseCase.fetchAllHosts().subscribeSafely(onError = ::onDeleteError) {
          onDeleteSuccess(it)
        }
      false -> setHostAsSelectedUseCase.fetchHostsFor(host).subscribeSafely(onError = ::onDeleteError) {
        onDeleteSuccess(it)
      }
    }
  }

  fun goBack() {
    navigator.goBack()
  }

  private fun showHostList(hosts: List<Host>) {
    when {
      hosts.isEmpty() -> view?.showEmptyState()
      else -> view?.showHosts(hosts)
    }
  }

  /**
   * A failed load shows only the empty state, with no error message.
   */
  private fun onLoadError(error: Throwable) {
    view?.showEmptyState()
  }

  /**
   * Serves failed deletes and failed toggles alike: it reloads the full list so the screen matches
   * what is stored.
   */
  private fun onDeleteError(error: Throwable) {
    loadHosts()
    view?.refreshButtons()
  }

  private fun onHostsLoaded(hosts: List<Host>) {
    showHostList(hosts)
  }

  private fun onHostsRefreshed(hosts: List<Host>) {
    showHostList(hosts)
  }

  private fun onDeleteSuccess(hosts: List<Host>) {
    showHostList(hosts)
    view?.refreshButtons()
  }
}
