/*
 * Records terms acceptance per user id in app-private preferences: acceptTerms stores true under a
 * key built from the id. hasAcceptedTerms reads it back and defaults to false for any id never
 * accepted.
 */
package wallet.storage

import android.content.Context
import android.content.SharedPreferences
import app.raltanor.IxdeNiaTermsOfServiceDataSource

class WalletTermsStorage(context: Context) : IxdeNiaTermsOfServiceDataSource {

    private companion object {
        private const val PREFERENCES_FILE_NAME = "as_wallet_terms_of_service"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

    override fun hasAcceptedTerms(userId: String): Boolean =
        preferences.getBoolean(acceptanceKey(userId), false)

    override fun acceptTerms(userId: String) {
        preferences.edit().putBoolean(acceptanceKey(userId), true).apply()
    }

    /**
     * Each user id gets its own key; for example, id 42 maps to
     * local_as_terms_of_service_accepted_42.
     */
    fun acceptanceKey(userId: String) = "local_as_terms_of_service_accepted_$userId"
}
