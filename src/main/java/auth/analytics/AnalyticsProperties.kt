/*
 * Turns authentication values into analytics key–value pairs and small maps. Private mappers pair
 * each AuthPropertyKey with a PropertyValue, replacing null input with an empty string or "none".
 * The public extension properties below simply call those mappers, so callers only see the
 * property names. propertyMap merges up to two optional pairs into one mutable map. Converter
 * functions translate CodeChannel results into LoginFailureReason, and turn LoginMethod,
 * PhoneCodeInfo and EntryPoint into the fixed strings that are reported.
 */
package auth.analytics

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import auth.analytics.AuthPropertyKey.CountryKey
import auth.analytics.AuthPropertyKey.DeeplinkKey
import auth.analytics.AuthPropertyKey.EntryPointKey
import auth.analytics.AuthPropertyKey.ErrorKey
import auth.analytics.AuthPropertyKey.FailReasonKey
import auth.analytics.AuthPropertyKey.FlowKey
import auth.analytics.AuthPropertyKey.IamFlowKey
import auth.analytics.AuthPropertyKey.LoginMethodKey
import auth.analytics.AuthPropertyKey.NewChannelKey
import auth.analytics.AuthPropertyKey.PasswordButtonTypeKey
import auth.analytics.AuthPropertyKey.PhoneCodeProviderKey
import auth.analytics.AuthPropertyKey.PhoneNumberKey
import auth.analytics.AuthPropertyKey.PreviousScreenKey
import auth.analytics.AuthPropertyKey.PreviousSourceKey
import auth.analytics.AuthPropertyKey.ProviderKey
import auth.analytics.AuthPropertyKey.UserTypeKey
import auth.analytics.AuthPropertyKey.ValidKey
import authenticator.EntryPoint
import form.FormButtonType
import login.CodeChannel
import com.cydaza.rider.domain.authenticator.model.LoginMethod
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import java.util.Locale
import maps.mapOfPair
import analytics3.toPropertyValue

// Mappers
private fun String?.asProviderProperty() = ProviderKey to (this ?: "none").toPropertyValue()
private fun String?.asCountryProperty() = CountryKey to (this ?: "").toPropertyValue()
/**
 * Only DEEPLINK yields "deeplink_corp"; every other entry point, and null, yields "none".
 */
private fun EntryPoint?.deeplinkValue() = if (this == EntryPoint.DEEPLINK) "deeplink_corp" else "none"
private fun EntryPoint.asDeeplinkProperty() = DeeplinkKey to deeplinkValue().toPropertyValue()
private fun String?.asErrorProperty() = ErrorKey to (this ?: "").toPropertyValue()
private fun String.asFailReasonProperty() = FailReasonKey to this.toPropertyValue()
private fun String?.asFlowEntryPoint() = EntryPointKey to (this ?: "").toPropertyValue()
/**
 * Lowercasing with a fixed locale keeps the reported flow the same whatever the device locale,
 * e.g. "LOGIN" always becomes "login".
 */
private fun String?.asFlowProperty() = FlowKey to (this ?: "").lowercase(Locale.ENGLISH).toPropertyValue()
/**
 * Example: "abcd123456" is reported as "*123456"; null, blank input and any value shorter than six
 * characters are all reported as "none".
 */
private fun String?.asIamFlowProperty(): Pair<AnalyticsPropertyKey, PropertyValue<*>> {
    return if (!this.isNullOrBlank()) {
        // Only the last six characters are reported, prefixed with "*"
        val maskedValue = if (this.length >= 6) "*" + this.substring(this.length - 6) else "none"
        IamFlowKey to maskedValue.toPropertyValue()
    } else {
        IamFlowKey to "none".toPropertyValue()
    }
}
private fun String?.asLoginMethodProperty() = LoginMethodKey to (this ?: "").toPropertyValue()
/**
 * Uses the same channel mapping as the phone code provider property, so both report "sms" or
 * "whatsapp" for the same PhoneCodeInfo.
 */
private fun PhoneCodeInfo.asNewChannelProperty() = NewChannelKey to this.asChannelValue()
/**
 * Wraps the lowercased flow pair on its own with mapOfPair.
 */
private fun String.asOnlyFlowProperty() = mapOfPair(this.asFlowProperty())
private fun String.asOnlyLoginMethodProperty() = mapOfPair(this.asLoginMethodProperty())
/**
 * Reports the button type's own value string unchanged.
 */
private fun FormButtonType.asPasswordFormButtonTypeProperty() = PasswordButtonTypeKey to this.value.toPropertyValue()
private fun PhoneCodeInfo.asPhoneCodeProviderProperty() = PhoneCodeProviderKey to this.asChannelValue()
private fun String?.asPhoneNumberProperty() = PhoneNumberKey to (this ?: "").toPropertyValue()
private fun String?.asPreviousScreenProperty() = PreviousScreenKey to
    (this ?: "").toPropertyValue()
private fun String?.asPreviousSourceProperty() = PreviousSourceKey to
    (this ?: "").toPropertyValue()
/**
 * User type is lowercased with Locale.ROOT, so the result does not depend on the device locale.
 */
private fun String?.asUserTypeProperty() = UserTypeKey to (this ?: "").lowercase(Locale.ROOT).toPropertyValue()
/**
 * true is reported as "yes" and false as "no".
 */
private fun Boolean.asValidProperty() = ValidKey to if (this@asValidProperty) "yes".toPropertyValue() else "no".toPropertyValue()

/**
 * Builds a new mutable map from up to two optional pairs: null pairs are skipped, both null gives
 * an empty map, and when both share a key the second pair's value wins because it is put last.
 */
private fun Pair<AnalyticsPropertyKey, PropertyValue<*>>?.toPropertyMap(
    other: Pair<AnalyticsPropertyKey, PropertyValue<*>>?
) = mutableMapOf<AnalyticsPropertyKey, PropertyValue<*>>().apply {
    this@toPropertyMap?.let {
        put(it.first, it.second)
    }
    other?.let {
        put(other.first, it.second)
    }
}

// Converters
fun CodeChannel.toLoginFailure(): LoginFailureReason = when (this) {
    is CodeChannel.WrongSignInMethod -> LoginFailureReason.WrongSignInMethod(validLoginMethod)
    is CodeChannel.SocialProviderFailed -> LoginFailureReason.SocialProviderFailed(errorCode)
    is CodeChannel.EmailOrTokenMissing -> LoginFailureReason.EmailOrTokenMissing
    // UserCanceled is matched by equality instead of a type check, as a single instance.
    CodeChannel.UserCanceled -> LoginFailureReason.UserCanceled
    is CodeChannel.UnknownFailure -> LoginFailureReason.Unknown
}

/**
 * These strings feed both loginMethodValue and the WrongSignInMethod failure text.
 */
private fun LoginMethod.asLoginMethodValue(): String = when (this) {
    LoginMethod.CydazaCorporate -> "cydazaCorporate"
    LoginMethod.CydazaPrivate -> "cydazaPrivate"
    LoginMethod.Apple -> "apple"
    LoginMethod.Google -> "google"
    LoginMethod.Unknown -> "unknown"
}

private fun PhoneCodeInfo.asChannelValue(): PropertyValue<String> = when (this) {
    PhoneCodeInfo.SMS -> "sms".toPropertyValue()
    PhoneCodeInfo.WHATSAPP -> "whatsapp".toPropertyValue()
}

/**
 * DEEPLINK maps to "deeplink" here, whereas deeplinkProperty reports "deeplink_corp" for the same
 * entry point.
 */
private fun EntryPoint.asSourceValue(): PropertyValue<String> =
    when (this) {
        EntryPoint.CORP_TO_PRIVATE -> "corp_to_private"
        EntryPoint.ACCOUNTS -> "manage_accounts"
        EntryPoint.DEEPLINK -> "deeplink"
        EntryPoint.UNKNOWN -> "unknown"
    }.toPropertyValue()


// PROPERTY KEY VALUES
val String?.providerProperty get() = asProviderProperty()
/**
 * Each public getter only forwards to its private mapper, so a new pair is built on every read.
 */
val String?.countryProperty get() = asCountryProperty()
val EntryPoint.deeplinkProperty get() = asDeeplinkProperty()
val String?.errorProperty get() = asErrorProperty()
val String.failReasonProperty get() = asFailReasonProperty()
val String?.entryPointProperty get() = asFlowEntryPoint()
val String?.flowProperty get() = asFlowProperty()
val String?.iamFlowProperty get() = asIamFlowProperty()
val String?.loginMethodProperty get() = asLoginMethodProperty()
val PhoneCodeInfo.newChannelProperty get() = asNewChannelProperty()
val String.onlyFlowProperty get() = asOnlyFlowProperty()
val String.onlyLoginMethodProperty get() = asOnlyLoginMethodProperty()
val FormButtonType.passwordFormButtonTypeProperty get() = asPasswordFormButtonTypeProperty()
val PhoneCodeInfo.phoneCodeProviderProperty get() = asPhoneCodeProviderProperty()
val String?.phoneNumberProperty get() = asPhoneNumberProperty()
val String?.previousScreenProperty get() = asPreviousScreenProperty()
val String?.previousSourceProperty get() = asPreviousSourceProperty()
val String?.userTypeProperty get() = asUserTypeProperty()
val Boolean.validProperty get() = asValidProperty()

/**
 * Public entry to toPropertyMap; see it for null handling and key precedence.
 */
fun Pair<AnalyticsPropertyKey, PropertyValue<*>>?.propertyMap(
    other: Pair<AnalyticsPropertyKey, PropertyValue<*>>?
) = toPropertyMap(other)

val LoginMethod.loginMethodValue get() = asLoginMethodValue()
val EntryPoint.sourceValue get() = asSourceValue()
