package app.welvedex

import assets.Asset
import presentation.base.StatefulScreen

/**
 * Operations the presenter calls to report a lookup result, show an error, or close.
 */
interface WelveDexView : StatefulScreen {

    fun notifyAssetSelected(asset: Asset)

    fun notifyCloseRequested()

    fun dismissView()

    fun showError()
}
