/*
 * Hands a phone number and a text resource body to the navigator's SMS composer.
 */
package app.journey.pickup

import app.navigation2.Navigator2
import app.ui.TextResource

class SmsNavigator(private val activityNavigator: Navigator2) {

    fun sendSms(phone: String, body: TextResource) {
        activityNavigator.openSmsComposer(phone, body)
    }

}
