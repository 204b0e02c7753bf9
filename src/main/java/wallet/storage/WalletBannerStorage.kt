/*
 * Keeps a counter of banner dismissals in app-private preferences. dismiss increments it from a
 * default of 0, reset sets it straight to ALWAYS_HIDDEN, and count reads it back for the data
 * source caller.
 */
package wallet.storage

import android.content.Context
import android.content.SharedPreferences
import app.raltanor.IxdeNiaBannerDataSource

class WalletBannerStorage(context: Context) : IxdeNiaBannerDataSource {

    private companion object {
        private const val PREFERENCES_FILE_NAME = "as_wallet_banner_file"
        /**
         * reset stores this value outright, so a counter at 1 becomes 4, not 5.
         */
        private const val ALWAYS_HIDDEN = 4
        private const val KEY_SEEN_COUNTER = "as_wallet_banner_seen_counter"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

    override fun dismiss() {
        preferences.edit().putInt(KEY_SEEN_COUNTER, preferences.getInt(KEY_SEEN_COUNTER, 0) + 1).apply()
    }

    override fun reset() {
        preferences.edit().putInt(KEY_SEEN_COUNTER, ALWAYS_HIDDEN).apply()
    }

    override fun count(): Int = preferences.getInt(KEY_SEEN_COUNTER, 0)
}
