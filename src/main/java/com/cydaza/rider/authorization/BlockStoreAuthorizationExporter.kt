package com.cydaza.rider.authorization

import android.content.Context
import app.threading.SchedulersProvider
import authorization.AuthorizationExporter
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.gson.Gson
import io.reactivex.Single
import settings.RemoteSettingKey
import settings.RemoteSettings

/**
 * Gives back the session kept in Google's Block Store (it survives a reinstall and moves to a new
 * phone): the tokens stored there as JSON. Tried only while the backend turns session migration
 * on; with nothing stored, or migration off, it fails and the splash goes on without a session.
 */
class BlockStoreAuthorizationExporter(
    private val context: Context,
    private val remoteSettings: RemoteSettings,
    private val threadScheduler: SchedulersProvider
) : AuthorizationExporter {

    override fun exportAuthorization(): Single<OAuthAuthorization> =
        Single.defer {
            if (!remoteSettings.isEnabled(RemoteSettingKey.MIGRATE_EASY_SESSION)) {
                Single.error(IllegalStateException("Session migration is off"))
            } else {
                storedBytes().map { bytes ->
                    check(bytes.isNotEmpty()) { "No session kept in Block Store" }
                    Gson().fromJson(String(bytes), OAuthAuthorization::class.java)
                }
            }
        }.subscribeOn(threadScheduler.getIoScheduler())

    private fun storedBytes(): Single<ByteArray> = Single.create { emitter ->
        Blockstore.getClient(context).retrieveBytes()
            .addOnSuccessListener { emitter.onSuccess(it ?: ByteArray(0)) }
            .addOnFailureListener { emitter.onError(it) }
    }
}
