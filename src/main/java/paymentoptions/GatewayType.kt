/*
 * Lists the payment gateways. Gson reads each entry by its SerializedName, and value holds the
 * same string so code can compare it or send it back.
 */
package paymentoptions

import com.google.gson.annotations.SerializedName

/** The gateway that handles a payment method, under the name the API gives it. */
enum class GatewayType(val value: String) {
    @SerializedName("spreedly") SPREEDLY("spreedly"),
    @SerializedName("cash") CASH("cash"),
    @SerializedName("pos") POS("pos"),
    @SerializedName("oneclick") ONECLICK("oneclick"),
    @SerializedName("paypal") PAYPAL("paypal"),
    @SerializedName("paypal_brazil") PAYPAL_BRAZIL("paypal_brazil"),
    @SerializedName("rakuten") RAKUTEN("rakuten"),
    @SerializedName("mercadopago_argentina") MERCADOPAGO_ARGENTINA("mercadopago_argentina"),
    @SerializedName("mercadopago_uruguay") MERCADOPAGO_URUGUAY("mercadopago_uruguay"),
    @SerializedName("mercadopago_chile") MERCADOPAGO_CHILE("mercadopago_chile"),
    @SerializedName("cydaza_wallet") CYDAZA_WALLET("cydaza_wallet"),
    @SerializedName("as_wallet") AS_WALLET("as_wallet"),
    /**
     * PaymentMethod.isGooglePay checks for this entry.
     */
    @SerializedName("gpay") GPAY("gpay"),
    /**
     * PaymentMethod treats methods with this gateway as unsupported and hides them.
     */
    @SerializedName("applepay") APPLEPAY("applepay");
}
