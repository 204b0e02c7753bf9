/*
 * Binds AuthExporter to an EncryptedSessionStorage built from Context, RemoteSettings and
 * provideCipher's Encryptor. Both methods are unscoped, so each request builds a new
 * AesGcmEncryptor and a new storage.
 */
package app.di8

import android.content.Context
import dagger.Provides
import dagger.Module
import settings.RemoteSettings
import security.crypto.Encryptor
import authorization.AuthExporter
import app.session.storage.EncryptedSessionStorage
import crypto.AesGcmEncryptor

@Module
class StorageModule {

    @Provides
    fun provideStorage(context: Context, resource: RemoteSettings, cipher: Encryptor): AuthExporter {
        return EncryptedSessionStorage(context, resource, cipher)
    }

    @Provides
    fun provideCipher(): Encryptor {
        return AesGcmEncryptor()
    }
}
