/*
 * Builds a Google Pay PaymentsClient whose wallet environment follows the app's build environment.
 */
package app.googlepay

import android.content.Context
import appbuild.AppBuildResource
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

object PaymentsClientFactory {
    fun createPaymentsClient(context: Context, appBuilderRes: AppBuildResource): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(getEnvironment(appBuilderRes))
            .build()
        return Wallet.getPaymentsClient(context, walletOptions)
    }

    private fun getEnvironment(appBuilderRes: AppBuildResource): Int {
        // Only the exact string "production" selects production; any other value, including
        // different casing, selects the test environment.
        return if (appBuilderRes.buildEnvironment() == "production") {
            WalletConstants.ENVIRONMENT_PRODUCTION
        } else {
            WalletConstants.ENVIRONMENT_TEST
        }
    }
}
