/*
 * Builds sample payment-method selection screens, a credit section and a close icon from fixed
 * data, and exposes each as a composable lambda for use elsewhere. Each private nested object
 * pairs a render function with empty handlers, which are passed by function reference, so
 * interactions in these renderings do nothing. The list rendering feeds five sample items and an
 * enabled credit state into SelectPaymentMethodScreen. The empty rendering passes only a loading
 * flag, and the credit rendering wraps CreditSection in a Column. The four properties at the end
 * are the only non-private members.
 */
package payment.selection

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.payment.PaymentMethodStatus
import app.payment.mapping.SelectPaymentMethodUi
import app.ui.ImageSource
import collections.ImmutableListFactory
import com.solvovo.passenger.android.R
import gateway.GatewayType
import theme.AppTheme

@Suppress("UnusedReceiverParameter", "ktlint:standard:function-naming")
internal object SelectPaymentMethodComposables {

    /**
     * Renders the full screen with a populated list and credit, so that each combination of item
     * flags can be seen at once.
     */
    private object PaymentMethodsListPreview {
        @Composable
        fun RenderScreen() {
            // Five items, one per case: a disabled non-current item, a current item with a
            // subtitle, a loading item, and expired and unavailable items that also set
            // showTrailingIcon. Every item reuses the same drawable and has no iconUrl.
            val paymentMethods = ImmutableListFactory.of(
                arrayOf(
                    SelectPaymentMethodUi(
                        id = "lorem",
                        primaryText = "Not current",
                        secondaryText = null,
                        type = GatewayType.SPREEDLY,
                        iconUrl = null,
                        status = PaymentMethodStatus.VALID,
                        enabled = false,
                        isLoading = false,
                        isCurrent = false,
                        icon = ImageSource.ResourceSource(R.drawable.ic_visa),
                    ),
                    SelectPaymentMethodUi(
                        id = "ipsum",
                        primaryText = "Current",
                        secondaryText = "Subtitle here",
                        type = GatewayType.CASH,
                        iconUrl = null,
                        status = PaymentMethodStatus.VALID,
                        enabled = true,
                        isLoading = false,
                        isCurrent = true,
                        icon = ImageSource.ResourceSource(R.drawable.ic_visa),
                    ),
                    SelectPaymentMethodUi(
                        id = "dolor",
                        primaryText = "Loading",
                        secondaryText = null,
                        type = GatewayType.GPAY,
                        iconUrl = null,
                        status = PaymentMethodStatus.VALID,
                        enabled = true,
                        isLoading = true,
                        isCurrent = false,
                        icon = ImageSource.ResourceSource(R.drawable.ic_visa),
                    ),
                    SelectPaymentMethodUi(
                        id = "sit",
                        primaryText = "Expired",
                        secondaryText = null,
                        type = GatewayType.GPAY,
                        iconUrl = null,
                        status = PaymentMethodStatus.EXPIRED,
                        enabled = true,
                        isLoading = true,
                        isCurrent = true,
                        icon = ImageSource.ResourceSource(R.drawable.ic_visa),
                        showTrailingIcon = true,
                    ),
                    SelectPaymentMethodUi(
                        id = "amet",
                        primaryText = "Unavailable",
                        secondaryText = null,
                        type = GatewayType.GPAY,
                        iconUrl = null,
                        status = PaymentMethodStatus.UNAVAILABLE,
                        enabled = true,
                        isLoading = true,
                        isCurrent = true,
                        icon = ImageSource.ResourceSource(R.drawable.ic_visa),
                        showTrailingIcon = true,
                    ),
                ),
            )
            // Credit is enabled and available, with the amount already formatted as text.
            val creditState = CreditState(
                enabled = true,
                amountFormatted = "10,00 €",
                unavailable = false,
            )
            // isLoading keeps its default of false here, so the screen gets the list and the
            // credit state to show.
            SelectPaymentMethodScreen(
                state = SelectPaymentMethodState(
                    paymentMethods = paymentMethods,
                    creditState = creditState,
                ),
                onPaymentMethodSelected = ::onPaymentMethodSelected,
                onBackClick = ::onBackClick,
                onConfirmClick = ::onConfirmClick,
                onCreditToggled = ::onCreditToggled,
                onCreditInfoClick = ::onCreditInfoClick,
            )
        }

        /**
         * The handlers ignore their arguments and do nothing, but they still fill every callback
         * parameter the screen requires.
         */
        fun onPaymentMethodSelected(paymentMethod: SelectPaymentMethodUi) {}

        private fun onBackClick() {}

        private fun onConfirmClick() {}

        fun onCreditToggled(newState: Boolean) {}

        private fun onCreditInfoClick() {}
    }

    /**
     * Renders the screen with isLoading set and every other state field left at its default, which
     * is an empty list and a null creditState.
     */
    private object EmptyPaymentMethodsPreview {
        @Composable
        fun RenderScreen() {
            SelectPaymentMethodScreen(
                state = SelectPaymentMethodState(
                    isLoading = true,
                ),
                onPaymentMethodSelected = ::onPaymentMethodSelected,
                onBackClick = ::onBackClick,
                onConfirmClick = ::onConfirmClick,
                onCreditToggled = ::onCreditToggled,
                onCreditInfoClick = ::onCreditInfoClick,
            )
        }

        fun onPaymentMethodSelected(paymentMethod: SelectPaymentMethodUi) {}

        private fun onBackClick() {}

        private fun onConfirmClick() {}

        fun onCreditToggled(newState: Boolean) {}

        private fun onCreditInfoClick() {}
    }

    /**
     * Renders only the credit section, with unavailable set to true while enabled is also true.
     */
    private object CreditSectionPreview {
        @Composable
        fun RenderCredit() {
            // CreditSection is a ColumnScope extension, so it needs a Column around it
            Column {
                CreditSection(
                    creditState = CreditState(
                        enabled = true,
                        amountFormatted = "10,00 €",
                        unavailable = true,
                    ),
                    onCreditChanged = ::onCreditChanged,
                    onCreditInfoClick = ::onCreditInfoClick,
                )
            }
        }

        /**
         * These empty callbacks match CreditSection's two callback parameters.
         */
        fun onCreditChanged(newState: Boolean) {}

        fun onCreditInfoClick() {}
    }

    /**
     * Renders the large close drawable with the localized close label as its content description,
     * tinted with the theme's primary icon colour.
     */
    private object CloseIconComposable {
        @Composable
        fun RenderCloseIcon() {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_big),
                contentDescription = stringResource(id = R.string.close),
                tint = AppTheme.colors.iconPrimary,
            )
        }
    }

    /**
     * Each getter builds a new lambda on every access, and that lambda calls the matching private
     * render function when composed.
     */
    val paymentMethodsListLambda: @Composable () -> Unit get() = { PaymentMethodsListPreview.RenderScreen() }
    val emptyScreenLambda: @Composable () -> Unit get() = { EmptyPaymentMethodsPreview.RenderScreen() }
    /**
     * This lambda renders the credit section with an unavailable credit state.
     */
    val emptySectionLambda: @Composable () -> Unit get() = { CreditSectionPreview.RenderCredit() }
    val closeIconLambda: @Composable () -> Unit get() = { CloseIconComposable.RenderCloseIcon() }
}
