/*
 * Opens the SMS composer for a phone number and message body by passing both to the navigator.
 */
package journey.paused

import app.navigation2.Navigator2
import app.ui.TextResource

class SmsSender(
    private val activityNavigator: Navigator2
) {

    fun sendSms(phone: String, body: TextResource) {
        activityNavigator.openSmsComposer(phone, body)
    }
}
