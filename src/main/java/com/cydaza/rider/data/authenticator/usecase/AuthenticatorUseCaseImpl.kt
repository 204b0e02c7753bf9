/*
 * Parses the bundled mobile data asset with the injected Gson into a MobileData, as a Single that
 * reads the file again on each subscription, on the IO scheduler.
 */
package com.cydaza.rider.data.authenticator.usecase

import android.content.res.AssetManager
import app.authentication.MobileDataSingleProvider
import app.threading.SchedulersProvider
import com.cydaza.rider.domain.mobiledata.MobileData
import com.google.gson.Gson
import io.reactivex.Single

/** The phone prefixes the app ships with (assets/mobile_data.json), read on the IO scheduler. */
class AuthenticatorUseCaseImpl(
    private val mobileDataGson: Gson,
    private val assetManager: AssetManager,
    private val threadScheduler: SchedulersProvider,
) : MobileDataSingleProvider {

    override fun execute(): Single<MobileData> = Single.fromCallable {
        // use closes the reader even if parsing throws; any open or parse failure ends the Single
        // with that error.
        assetManager.open(MOBILE_DATA_FILE).reader().use { mobileDataGson.fromJson(it, MobileData::class.java) }
    }.subscribeOn(threadScheduler.getIoScheduler())

    private companion object {
        const val MOBILE_DATA_FILE = "mobile_data.json"
    }
}
