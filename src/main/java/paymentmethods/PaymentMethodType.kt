package paymentmethods

/** What the rider's payment methods are listed for; the API answers with the methods that fit. */
enum class PaymentMethodType(val value: String) {
    NONE(""),
    MENU("menu"),
    DEBT("debt"),
    RH_CHECKOUT("rh_checkout"),
    AS_CHECKOUT("as_checkout"),
    KASH_WALLET("kash_wallet"),
}
