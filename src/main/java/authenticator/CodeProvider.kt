/*
 * Maps a PhoneCodeInfo delivery channel, SMS or WhatsApp, to a string resource, and resolves that
 * resource to a display label through a Context.
 */
package authenticator

import android.content.Context
import com.solvovo.passenger.android.R
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo

fun PhoneCodeInfo.getProviderLabel(context: Context): String = context.getString(getProviderStringRes())

fun PhoneCodeInfo.getProviderStringRes(): Int = when (this) {
    PhoneCodeInfo.SMS -> R.string.code_provider_sms
    PhoneCodeInfo.WHATSAPP -> R.string.code_provider_whatsapp
}
