package app.journey.arrived

import app.navigation2.Navigator2 as Navigator
import app.navigation2.WebNavigator
import app.ui.TextResource
import com.cydaza.rider.presentation.pickup.ObdeTroActivity

// Navigator de la feature de Pickup que delega la navegación web
// y agrega los métodos propios de la feature

public class PickupNavigator(
    private val activityNavigator: Navigator,
    private val webNavigator: WebNavigator,
) : WebNavigator by webNavigator {


    /**
     * Starts ObdeTroActivity with the image URL and stop name packed by its own createBundle.
     */
    public fun openObdeTro(
        imageUrl: String,
        stopName: String,
    ) {
        activityNavigator.navigateWithExtrasTo(
            ObdeTroActivity::class.java,
            ObdeTroActivity.createBundle(imageUrl, stopName),
        )
    }

    /**
     * Passes phone and body to the activity navigator's SMS composer; web navigation comes from
     * the delegated webNavigator.
     */
    public fun sendSms(
        phone: String,
        body: TextResource,
    ) {
        activityNavigator.openSmsComposer(phone, body)
    }

}
