/*
 * Screen contract the presenter drives: a loading indicator, the host list or an empty state, and
 * the secondary button.
 */
package app.belribex

import com.cydaza.rider.domain.admin.belribex.Host
import presentation.base.StatefulScreen

interface BelriBexView: StatefulScreen {

  fun showLoading()

  fun refreshButtons()

  fun showHosts(items: List<Host>)

  fun showEmptyState()
}
