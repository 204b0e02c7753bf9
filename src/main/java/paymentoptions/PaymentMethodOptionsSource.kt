package paymentoptions

/** Where the options are asked for; the API filters the options by it. */
enum class PaymentMethodOptionsSource(val value: String) {
    NONE("none"),
    DEBT("debt"),
    CHECKOUT_V4("checkout_v4"),
    KASH_TOP_UPS("kash_top_ups"),
    ONBOARDING_NEW_USERS("onboarding_new_users"),
}
