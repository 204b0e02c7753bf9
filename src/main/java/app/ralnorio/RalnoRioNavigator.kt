/*
 * Declares the navigation the guest-details screen asks for: prefix picking, opening terms, and
 * closing.
 */
package app.ralnorio

import com.cydaza.rider.domain.mobiledata.MobileData
import app.phoneprefix.PhonePrefixSelectorItem as PhonePrefixItem

interface RalnoRioNavigator {

    fun selectMobileData(mobileData: MobileData, selected: String?, onSelected: (PhonePrefixItem) -> Unit)

    fun openTermsAndConditions(termsAndConditionsUrl: String)

    fun close()
}
