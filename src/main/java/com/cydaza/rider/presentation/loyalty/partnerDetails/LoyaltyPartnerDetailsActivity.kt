package com.cydaza.rider.presentation.loyalty.partnerDetails

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

/**
 * The loyalty partner details screen that LoyaltyNavigatorImpl opens. Written: the first commit's
 * screen (src/excluded, with LoyaltyPartnerDetailViewModel) doesn't compile yet; this stands at
 * its name with its arguments so that the navigator compiles, and shows nothing.
 */
class LoyaltyPartnerDetailsActivity : AppCompatActivity() {

    companion object {
        fun createArguments(partnerSlug: String, isAlliance: Boolean = false): Bundle = bundleOf(
            "extra_partner_slug" to partnerSlug,
            "extra_is_alliance" to isAlliance
        )
    }
}
