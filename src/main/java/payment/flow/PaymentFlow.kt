package payment.flow

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.payment.PaymentMethodStatus
import paymentoptions.GatewayType
import vl.CreditCardValidationError

/** Where the payment screens were opened from, and their events. */
object PaymentFlow {
    enum class EntryPoint(val value: String) {
        MENU("menu"), HOME("home"), DEEPLINK("deeplink"), DEEPLINK_EXTRA_CHALLENGE("deeplink_extra_challenge"),
        SIGNUP("signup"), ONBOARDING_NEW_USERS("onboarding_new_users"), JOURNEY_CHECKOUT("journey_checkout"),
        JOURNEY_ORDER("journey_order"), JOURNEY_PRECHECK("journey_precheck"), AS_WALLET("as_wallet"), MOVO("movo"),
    }

    private val GATEWAY = AnalyticsPropertyKey("gateway")
    private val ENTRY_POINT = AnalyticsPropertyKey("entry_point")

    class UploadStartedEvent(gateway: String) : AnalyticsEvent("app-payment_method_upload_started", mapOf(GATEWAY to PropertyValue(gateway)))

    class UploadErrorEvent(gateway: String) : AnalyticsEvent("app-payment_method_upload_error", mapOf(GATEWAY to PropertyValue(gateway)))

    class UploadSuccessEvent(gateway: String, entryPoint: EntryPoint) : AnalyticsEvent(
        "app-payment_method_upload_success",
        mapOf(GATEWAY to PropertyValue(gateway), ENTRY_POINT to PropertyValue(entryPoint.value)),
    )

    private val COUNT = AnalyticsPropertyKey("count")
    private val NAMES = AnalyticsPropertyKey("names")
    private val STATUS = AnalyticsPropertyKey("status")
    private val NAME = AnalyticsPropertyKey("name")
    private val FROM = AnalyticsPropertyKey("from")
    private val TO = AnalyticsPropertyKey("to")
    private val ACTION = AnalyticsPropertyKey("action")

    class ScreenOpenedEvent(entryPoint: EntryPoint) :
        AnalyticsEvent("app-payment_methods_opened", mapOf(ENTRY_POINT to PropertyValue(entryPoint.value)))

    object WalletPaymentClicked : AnalyticsEvent("app-payment_methods_wallet_clicked")

    object WalletReturn : AnalyticsEvent("app-payment_methods_wallet_return")

    object AddPaymentClicked : AnalyticsEvent("app-payment_methods_add_clicked")

    object AlliancesClicked : AnalyticsEvent("app-payment_methods_alliances_clicked")

    class RemovePaymentMethodEvent(gateway: String) :
        AnalyticsEvent("app-payment_method_remove", mapOf(GATEWAY to PropertyValue(gateway)))

    class ReloadPaymentMethodsEvent : AnalyticsEvent("app-payment_methods_reload")

    class ExitDialogEvent(action: Action) :
        AnalyticsEvent("app-payment_methods_exit_dialog", mapOf(ACTION to PropertyValue(action.value))) {
        enum class Action(val value: String) { EXIT("exit"), CANCEL("cancel") }
    }

    class UpdatePaymentMethodEvent(from: GatewayType?, to: GatewayType, status: PaymentMethodStatus?) : AnalyticsEvent(
        "app-payment_method_update",
        mapOf(FROM to PropertyValue(from?.value ?: ""), TO to PropertyValue(to.value), STATUS to PropertyValue(status?.value ?: "")),
    )

    class PaymentMethodsLoadedEvent(count: Int, names: List<String>, defaultStatus: String?, defaultName: String?) : AnalyticsEvent(
        "app-payment_methods_loaded",
        mapOf(
            COUNT to PropertyValue(count.toString()), NAMES to PropertyValue(names.joinToString(",")),
            STATUS to PropertyValue(defaultStatus ?: ""), NAME to PropertyValue(defaultName ?: ""),
        ),
    )

    private val OPTIONS = AnalyticsPropertyKey("options")

    class EntryPointShown(entryPoint: EntryPoint) :
        AnalyticsEvent("app-payment_options_opened", mapOf(ENTRY_POINT to PropertyValue(entryPoint.value)))

    class PaymentOptionsShown(options: List<String>) :
        AnalyticsEvent("app-payment_options_shown", mapOf(OPTIONS to PropertyValue(options.joinToString(","))))

    class GatewayTypeSelected(gatewayType: String) :
        AnalyticsEvent("app-payment_option_selected", mapOf(GATEWAY to PropertyValue(gatewayType)))

    private val METHODS = AnalyticsPropertyKey("payment_methods")

    class ScreenView(entryFlow: EntryPoint) :
        AnalyticsEvent("app-payment_debt_opened", mapOf(ENTRY_POINT to PropertyValue(entryFlow.value)))

    class PaymentMethodsShown(paymentMethods: List<String>) :
        AnalyticsEvent("app-payment_debt_methods_shown", mapOf(METHODS to PropertyValue(paymentMethods.joinToString(","))))

    class PaymentMethodClicked(paymentMethod: String) :
        AnalyticsEvent("app-payment_debt_method_clicked", mapOf(GATEWAY to PropertyValue(paymentMethod)))

    class PaymentOptionClicked(paymentOption: String) :
        AnalyticsEvent("app-payment_debt_option_clicked", mapOf(GATEWAY to PropertyValue(paymentOption)))

    object PaySuccess : AnalyticsEvent("app-payment_debt_paid")

    object PayErrorMainButton : AnalyticsEvent("app-payment_debt_error_back")

    object PayErrorSecondaryButton : AnalyticsEvent("app-payment_debt_error_leave")

    private val SOURCE = AnalyticsPropertyKey("source")

    class NavigationEvent(source: Source) :
        AnalyticsEvent("app-payment_navigation", mapOf(SOURCE to PropertyValue(source.value))) {
        enum class Source(val value: String) { BACK("back") }
    }

    // The card form's events.
    class CardInputModeChangedEvent(mode: CardInputMode) :
        AnalyticsEvent("app-payment_card_input_mode", mapOf(AnalyticsPropertyKey("mode") to PropertyValue(mode.value))) {
        enum class CardInputMode(val value: String) { MANUAL("manual") }
    }

    class PaymentMethodSourceEvent(source: EntryPoint) :
        AnalyticsEvent("app-payment_card_source", mapOf(SOURCE to PropertyValue(source.value)))

    class ValidationErrorEvent(error: CreditCardValidationError) :
        AnalyticsEvent("app-payment_card_validation_error", mapOf(AnalyticsPropertyKey("error") to PropertyValue(error.name.lowercase())))

    class CreditCardErrorEvent(code: String) :
        AnalyticsEvent("app-payment_card_error", mapOf(AnalyticsPropertyKey("code") to PropertyValue(code)))

    class FormShownEvent : AnalyticsEvent("app-payment_card_form_shown")

    class InputFocusedEvent : AnalyticsEvent("app-payment_card_input_focused")

    class CvvHintTappedEvent : AnalyticsEvent("app-payment_card_cvv_hint_tapped")

    class HelpTappedEvent : AnalyticsEvent("app-payment_card_help_tapped")

    class CancelTappedEvent : AnalyticsEvent("app-payment_card_cancel_tapped")

    class AddCardTappedEvent : AnalyticsEvent("app-payment_card_add_tapped")

    class GoToPaymentMethodEvent : AnalyticsEvent("app-payment_card_extra_info_tapped")

    sealed class AlliancesEvent(name: String) : AnalyticsEvent(name) {
        object DISMISSED : AlliancesEvent("app-payment_options_alliances_dismissed")
    }
}
