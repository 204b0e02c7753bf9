package com.cydaza.rider.presentation.loyalty.partners

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

/**
 * The loyalty partners and alliances screen that AppNavigator opens from an empty vouchers list.
 * Written: no file of the first commit declares it; only what its callers use. Its content (the
 * partners list, PelvoNorPresenter) is not in the build yet.
 */
class PelvoNorActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_FROM_UPSALE = "extra_from_upsale"

        fun intentExtras(isFromUpSale: Boolean) = bundleOf(EXTRA_FROM_UPSALE to isFromUpSale)

        fun createArguments(isActivityLaunchedFromTab: Boolean) = bundleOf("extra_from_tab" to isActivityLaunchedFromTab)
    }
}
