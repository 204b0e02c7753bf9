/*
 * Options for resending a phone verification code, each holding the string resource for its
 * channel name. Each option's text wraps that name into the shared "resend via" format.
 */
package phonevalidation.resend

import androidx.annotation.StringRes
import app.ui.FormattedResource
import app.ui.TextResource
import com.solvovo.passenger.android.R
import options.sheet.OptionItem

sealed class CodeProvider(@StringRes val providerResId: Int) : OptionItem {
    /**
     * A fresh TextResource is built on each read, with providerResId passed as the format
     * argument.
     */
    override val text get() = TextResource(
            FormattedResource(R.string.signup_phone_verification_resend_code_resend_via,
                    providerResId)
    )

    data object SMS: CodeProvider(R.string.code_provider_sms)

    data object WhatsApp: CodeProvider(R.string.code_provider_whatsapp)
}
