/*
 * Lists every ReportsFrequency constant except UNKNOWN, keeping the enum's declaration order.
 */
package app.workprofile3

import com.cydaza.rider.domain.user.ReportsFrequency

class ReportsFrequencyOptionsImpl : ReportsFrequencyOptions {
    override operator fun invoke() = ReportsFrequency.values().asList().filter { it != ReportsFrequency.UNKNOWN }
}
