/*
 * Builds the uploading and error screen configurations shown by the in-flight view, as default
 * methods that any implementer of InFlightConfigProvider inherits. Each call returns a new config
 * built from string and drawable resources. Error configs store the caller's two lambdas as button
 * actions and do not run them. The fragment receives these configs through showUploadingConfig and
 * showErrorConfig.
 */
package payment.creditcard

import androidx.annotation.StringRes
import com.cydaza.rider.presentation.payment.method.InFlightConfig
import com.cydaza.rider.presentation.payment.method.InFlightConfigProvider
import com.solvovo.passenger.android.R
import app.ui.TextResource

interface PaymentMethodUiStates : InFlightConfigProvider {
    /**
     * The three loading configs differ only in title; all of them use the add-card loading
     * subtitle.
     */
    fun addCardLoadingConfig() = InFlightConfig.UploadingConfig(
        title = TextResource(R.string.payments_add_card_loading_title),
        subtitle = TextResource(R.string.payments_add_card_loading_subtitle),
    )

    fun payingDebtLoadingConfig() = InFlightConfig.UploadingConfig(
        title = TextResource(R.string.payments_paying_debt_title),
        subtitle = TextResource(R.string.payments_add_card_loading_subtitle),
    )

    fun psd2LoadingConfig() = InFlightConfig.UploadingConfig(
        title = TextResource(R.string.psd2_authentication_loading_title),
        subtitle = TextResource(R.string.payments_add_card_loading_subtitle),
    )

    /**
     * The secondary button's label comes from the caller, while the main button's label is fixed.
     */
    fun addCardErrorConfig(
        onMainButtonTapped: () -> Unit,
        onSecondaryButtonTapped: () -> Unit,
        @StringRes secondaryButtonText: Int,
    ) = InFlightConfig.ErrorConfig(
        iconRes = R.drawable.il_error_credit,
        title = TextResource(R.string.payments_add_card_error_title),
        subtitle = TextResource(R.string.payments_add_card_error_subtitle),
        mainButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(R.string.payments_add_card_error_button),
            action = onMainButtonTapped,
        ),
        secondaryButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(secondaryButtonText),
            action = onSecondaryButtonTapped,
        ),
    )

    /**
     * Takes the same arguments and fills the same icon, texts and buttons as addCardErrorConfig.
     */
    fun addCardErrorConfigDefault(
        onMainButtonTapped: () -> Unit,
        onSecondaryButtonTapped: () -> Unit,
        @StringRes secondaryButtonText: Int,
    ) = InFlightConfig.ErrorConfig(
        iconRes = R.drawable.il_error_credit,
        title = TextResource(R.string.payments_add_card_error_title),
        subtitle = TextResource(R.string.payments_add_card_error_subtitle),
        mainButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(R.string.payments_add_card_error_button),
            action = onMainButtonTapped,
        ),
        secondaryButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(secondaryButtonText),
            action = onSecondaryButtonTapped,
        ),
    )

    /**
     * Both button labels are fixed here, so callers provide only the two actions.
     */
    fun psd2ErrorConfig(
        onMainButtonTapped: () -> Unit,
        onSecondaryButtonTapped: () -> Unit,
    ) = InFlightConfig.ErrorConfig(
        iconRes = R.drawable.il_error_authentication,
        title = TextResource(R.string.psd2_add_payment_error_alert_title),
        subtitle = TextResource(R.string.psd2_add_payment_error_alert_subtitle),
        mainButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(R.string.psd2_add_payment_error_alert_button),
            action = onMainButtonTapped,
        ),
        secondaryButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(R.string.psd2_add_payment_error_alert_secondary_button),
            action = onSecondaryButtonTapped,
        ),
    )

    /**
     * Same layout as psd2ErrorConfig, but with the timeout icon and the timeout strings for every
     * text.
     */
    fun psd2TimeoutErrorConfig(
        onMainButtonTapped: () -> Unit,
        onSecondaryButtonTapped: () -> Unit,
    ) = InFlightConfig.ErrorConfig(
        iconRes = R.drawable.ic_psd2_error_timeout,
        title = TextResource(R.string.psd2_add_payment_timeout_error_alert_title),
        subtitle = TextResource(R.string.psd2_add_payment_timeout_error_alert_subtitle),
        mainButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(R.string.psd2_add_payment_timeout_error_alert_button),
            action = onMainButtonTapped,
        ),
        secondaryButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(R.string.psd2_add_payment_timeout_error_alert_secondary_button),
            action = onSecondaryButtonTapped,
        ),
    )
}
