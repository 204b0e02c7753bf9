/*
 * Contract for turning a reports frequency, possibly null, into display text.
 */
package workprofile.overview

import com.cydaza.rider.domain.user.ReportsFrequency

public interface ReportsFrequencyFormatter {
    public fun formatFrequency(reportsFrequency: ReportsFrequency?): String?
}
