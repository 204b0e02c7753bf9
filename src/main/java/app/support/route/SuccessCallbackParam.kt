/*
 * Success-callback params that all share the key success_callback, with the destination
 * URL-encoded as UTF-8 when each object is created.
 */
package app.support.route

import java.net.URLEncoder

sealed class SuccessCallbackParam(val destination: String) : Param(key = "success_callback", value = destination) {
    /**
     * URLEncoder escapes slashes, so the value becomes %2Fsupport%2Fcontact%2Fclose.
     */
    object CloseSupportCallback : SuccessCallbackParam(destination = URLEncoder.encode("/support/contact/close", "utf-8"))

    object PaymentMethodsCallback : SuccessCallbackParam(destination = URLEncoder.encode("rideapp:///payment_methods", "utf-8"))
}
