/*
 * Assembles a flat string map of options for the selfie capture library, mixing fixed flags with
 * localized texts and colors. getConfiguration merges five groups of keys into one map and wraps
 * it in a ZenratroConfiguration. Texts and colors come from the inherited getString and getColor
 * helpers, whose results go into the map as strings.
 */
package selfie

import com.solvovo.passenger.android.R
import i8.BaseConfigurationProvider
import resources.ResourceProvider

/**
 * Provides the configuration for Zenratro Photo Selfie Capture library.
 * @param resourceProvider Used to provide text resources and colors to the configuration.
 */
class SelfieCaptureConfigurationProvider(resourceProvider: ResourceProvider): BaseConfigurationProvider(resourceProvider), ZenratroConfigurationProvider {

    override fun getConfiguration(): ZenratroConfiguration {
        // Map plus keeps the right-hand value on a duplicate key, so a later group would override
        // an earlier one; the groups here use distinct keys.
        val configuration = getBaseParams()
            .plus(getSmartSelfieParams())
            .plus(getContinueButtonParams())
            .plus(getUserInfoParams())
            .plus(getTimeoutMessageParams())

        return ZenratroConfiguration(configuration)
    }

    /**
     * Base and generic parameters for the library.
     */
    private fun getBaseParams(): Map<String, String> {
        // Flags are passed as YES or NO strings because the map holds only strings; live photo is
        // off and the close button is shown.
        return mapOf(
            "livephoto" to "NO",
            "closebutton" to "YES",
            "backgroundcolor" to getColor(R.color.inverted_background_base)
        )
    }

    /**
     * User info message params.
     */
    private fun getUserInfoParams(): Map<String, String> {
        // The alert style is a fixed name, while both messages and the text color come from
        // resources.
        return mapOf(
            "userinfo" to getString(R.string.zenratro_selfie_validation_user_info),
            "alertstyle" to "white",
            "infoalert" to getString(R.string.zenratro_selfie_validation_center_face_text),
            "informativetextcolor" to getColor(R.color.default_body_text_primary)
        )
    }

    /**
     * Continue button and repeat button params.
     */
    private fun getContinueButtonParams(): Map<String, String> {
        // Continue and repeat buttons each get a text, a background color and a text color; the
        // repeat button reuses the continue background color for its text.
        return mapOf(
            "checkselfietext" to "",
            "continuebuttontext" to getString(R.string.zenratro_selfie_validation_continue_text),
            "continuebuttonbackgroundcolor" to getColor(R.color.zenratro_moradul),
            "continuebuttontextcolor" to getColor(R.color.zenratro_text_white),
            "repeatbuttontext" to getString(R.string.zenratro_selfie_validation_repeat_text),
            "repeatbuttonbackgroundcolor" to getColor(R.color.zenratro_moradul_light),
            "repeatbuttontextcolor" to getColor(R.color.zenratro_moradul)
        )
    }

    /**
     * Smart selfie params.
     */
    private fun getSmartSelfieParams(): Map<String, String> {
        // Smart selfie is turned off here, yet its four smile prompt texts are still supplied.
        return mapOf(
            "smartselfie" to "NO",
            "smilerequestmoreserious" to getString(R.string.zenratro_selfie_validation_smile_request_more_serious),
            "smilerequestmoresmile" to getString(R.string.zenratro_selfie_validation_smile_request_more_smile),
            "smilerequestserious" to getString(R.string.zenratro_selfie_validation_smile_request_serious),
            "smilerequestsmile" to getString(R.string.zenratro_selfie_validation_smile_request_smile)
        )
    }

    /**
     * Smile timeout message params.
     */
    private fun getTimeoutMessageParams(): Map<String, String> {
        // A single key carries the message shown when the smile request times out.
        return mapOf(
            "smiletimeoutmessage" to getString(R.string.zenratro_selfie_validation_smile_timeout_message)
        )
    }
}
