/*
 * Stores an encrypted form of the OAuth authorization in private shared preferences under one
 * fixed entry, serving as an AuthExporter. save writes only when the remote migration flag is on
 * and the remote storage key is non-empty, encrypting the value built from the authorization with
 * that key's bytes. clear removes the entry. Both write asynchronously through apply.
 */
package app.session.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.auth.export.AuthExporter
import app.auth.keys.AuthorizationKeys
import settings.RemoteSettingKey
import settings.RemoteSettings
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import security.crypto.Encryptor

class EncryptedSessionStorage(
    val context: Context,
    private val resource: RemoteSettings,
    private val cipher: Encryptor
) : AuthExporter {

    override fun clear() {
        preferences.edit(commit = false) {
            remove(KEY)
        }
    }

    override fun save(
        userId: String,
        oauth: OAuthAuthorization
    ) {
        if (!isMigrationEnabled) return

        val key = resource.value(RemoteSettingKey.EASY_STORAGE_KEY)
        // An empty remote key skips the write and leaves any earlier stored value in place.
        if (key.isNotEmpty()) {
            preferences.edit(commit = false) {
                putString(
                    KEY,
                    cipher.encrypt(
                        AuthorizationKeys.toKey(oauth),
                        key.toByteArray()
                    )
                )
            }
        }
    }

    private val isMigrationEnabled: Boolean
        get() = resource.isEnabled(RemoteSettingKey.MIGRATE_EASY_SESSION)

    val preferences: SharedPreferences
        get() = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val SHARED_PREFERENCES_NAME = "session_storage"
        private const val KEY = "session_key"
    }
}
