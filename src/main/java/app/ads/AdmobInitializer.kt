/*
 * Starts the Google Mobile Ads SDK for the given context. When the SDK calls its completion
 * callback, it logs the initialisation state of the adapter entry keyed by the MobileAds class
 * name.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import logging.Logger

class AdmobInitializer : AdsInitializer {

    companion object {
        private fun getSdkName(): String {
            return "Admob"
        }

        private fun describeAdapterStatus(status: AdapterStatus): String {
            return "Admob initialisation status: ${status.initializationState}"
        }

        private fun onAdmobInitialized(admobInitializer: AdmobInitializer, initializationStatus: InitializationStatus) {
            // Adapter entries are looked up by class name, and if the map has no such key nothing
            // is logged.
            initializationStatus.adapterStatusMap["com.google.android.gms.ads.MobileAds"]?.let {
                Logger(getSdkName()).d { describeAdapterStatus(it) }
            }
        }
    }

    override fun initialize(context: Context) {
        MobileAds.initialize(context) { status -> onAdmobInitialized(this, status) }
    }
}
