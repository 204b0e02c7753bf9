/*
 * Declares what the add-gateway presenter can ask of its screen: show content or the web page,
 * hide controls, set a title and show a success config.
 */
package payment.gateway

import app.ui.BackPressHandler
import com.cydaza.rider.presentation.payment.method.InFlightConfig
import presentation.base.StatefulScreen

interface AddGatewayView : StatefulScreen, BackPressHandler {
    fun showContent()
    fun hideLoader()
    fun showUrlWithCookies(host: String, url: String, cookies: Map<String, String>, headers: Map<String, String>)
    fun hideButtons()
    fun showConfig(config: InFlightConfig.SuccessConfig)
    fun setTitle(title: String)
}
