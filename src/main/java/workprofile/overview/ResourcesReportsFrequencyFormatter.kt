/*
 * Formats reports frequencies as localized text taken from string resources.
 */
package workprofile.overview

import com.cydaza.rider.domain.user.ReportsFrequency
import com.solvovo.passenger.android.R
import resources.ResourceProvider

internal class ResourcesReportsFrequencyFormatter(
    private val resourcesProvider: ResourceProvider,
) : ReportsFrequencyFormatter {

    /**
     * WEEKLY and MONTHLY become resource strings and UNKNOWN becomes an empty string. Any other
     * value, including null, gives null, so callers can tell an unknown frequency from a missing
     * one.
     */
    override fun formatFrequency(reportsFrequency: ReportsFrequency?): String? = when (reportsFrequency) {
        ReportsFrequency.WEEKLY -> resourcesProvider.getString(R.string.invoice_frequency_weekly)
        ReportsFrequency.MONTHLY -> resourcesProvider.getString(R.string.invoice_frequency_monthly)
        ReportsFrequency.UNKNOWN -> ""
        else -> null
    }
}
