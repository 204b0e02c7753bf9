package app.bootstrap2

import android.app.Application
import android.os.Build
import androidx.annotation.DeprecatedSinceApi
import app.bootstrap.ApplicationStarter
import app.coil.c0_2
import app.coil.g0_2
import app.coil.h_2
import app.coil.r_2
import coil3.request.allowHardware
import app.view.EmulatorDetector
import trust.ApiTrustOverrideProvider
import network.api.TrustConfig
import okhttp3.Call
import okhttp3.OkHttpClient

class TrustOverrideBootstrap(
    private val apiTrustOverrideProvider: ApiTrustOverrideProvider
) : ApplicationStarter {

    companion object {
        /**
         * A new OkHttpClient is built on every call, using the socket factory and trust manager
         * from trustConfig.
         */
        fun createCallFactory(trustConfig: TrustConfig): Call.Factory {
            return OkHttpClient.Builder()
                .sslSocketFactory(trustConfig.socketFactory, trustConfig.trustManager)
                .build()
        }
    }

    override fun start(application: Application) {
        val imageLoader: r_2 = r_2
            .a_2(application)
            .f(
                h_2.a_2().apply {
                    // The branch is picked from the running API level, with Android P (28) as the
                    // cut-off.
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> g(n0.b_2.b_3())
                        else -> g(n0.f.a_2())
                    }
                }.p()
            ).let(::applyConditionalOverride)
            .g(x0.c_2.DISABLED)
            .i(x0.c_2.DISABLED)
            .let { builder -> applyTrustConfiguration(builder, apiTrustOverrideProvider.getTrustConfiguration()) }
            .c()

        // The lambda always returns the same imageLoader instance built above.
        c0_2.d { imageLoader }
    }

    @DeprecatedSinceApi(api = Build.VERSION_CODES.N_MR1)
    fun applyTrustConfiguration(builder: r_2.Builder, trustConfiguration: TrustConfig?): r_2.Builder {
        // A null trust configuration leaves the builder unchanged.
        return trustConfiguration
            ?.run {
                // Inside run, this refers to the TrustConfig, so the call factory uses its socket
                // factory and trust manager.
                val config = h_2.a_2()
                    .h(v0.c_2.g { createCallFactory(this) }, g0_2::class)
                    .p()
                builder.f(config)
            }
            ?: builder
    }

    fun applyConditionalOverride(builder: r_2.Builder): r_2.Builder {
        // The emulator check runs once, when start is called.
        return when {
            EmulatorDetector.isEmulator() -> builder.allowHardware(false)
            else -> builder
        }
    }
}
