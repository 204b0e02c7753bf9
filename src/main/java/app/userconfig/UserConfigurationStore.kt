/*
 * Stores the selected payment method id under a single preferences key.
 */
package app.userconfig

import android.content.SharedPreferences
import user.UserConfigurationDataSource

/** The user's configuration, kept in the user's own preferences file. */
class UserConfigurationStore(private val preferences: SharedPreferences) : UserConfigurationDataSource {

    override fun setSelectedPaymentMethodId(paymentMethodId: String) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(SELECTED_PAYMENT_METHOD_ID, paymentMethodId).apply()
    }

    /**
     * Returns null when no id has been stored yet.
     */
    override fun getSelectedPaymentMethodId(): String? = preferences.getString(SELECTED_PAYMENT_METHOD_ID, null)

    private companion object {
        const val SELECTED_PAYMENT_METHOD_ID = "selected_payment_method_id"
    }
}
