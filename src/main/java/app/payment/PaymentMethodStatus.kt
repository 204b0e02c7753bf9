/*
 * Payment method statuses, each bound to its JSON string through Gson's SerializedName and also
 * kept in value.
 */
package app.payment

import com.google.gson.annotations.SerializedName

enum class PaymentMethodStatus(val value: String) {
    @SerializedName("valid")
    VALID("valid"),

    @SerializedName("about_to_expire")
    ABOUT_TO_EXPIRE("about_to_expire"),

    @SerializedName("expired")
    EXPIRED("expired"),

    @SerializedName("unavailable")
    UNAVAILABLE("unavailable"),

    @SerializedName("unsupported")
    UNSUPPORTED("unsupported");

    companion object

    /**
     * EXPIRED and ABOUT_TO_EXPIRE still count as available here.
     */
    fun isUnavailable(): Boolean {
        return this == UNAVAILABLE || this == UNSUPPORTED
    }
}
