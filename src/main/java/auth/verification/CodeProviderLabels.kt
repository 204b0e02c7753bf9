/*
 * Turns a PhoneCodeInfo provider into its display label from string resources.
 */
package auth.verification

import com.solvovo.passenger.android.R
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import resources.ResourceProvider

fun PhoneCodeInfo.codeProviderLabel(resourcesProvider: ResourceProvider): String =
  providerLabel(resourcesProvider)

fun PhoneCodeInfo.providerLabel(resourcesProvider: ResourceProvider): String {
  // There is no else branch, so a new provider must get a label here before this compiles.
  return when (this) {
    PhoneCodeInfo.SMS -> resourcesProvider.getString(R.string.code_provider_sms)
    PhoneCodeInfo.WHATSAPP -> resourcesProvider.getString(R.string.code_provider_whatsapp)
  }
}
