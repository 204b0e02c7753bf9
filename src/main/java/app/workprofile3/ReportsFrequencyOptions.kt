/*
 * Contract, invoked like a function, that supplies the selectable report frequencies.
 */
package app.workprofile3

import com.cydaza.rider.domain.user.ReportsFrequency

interface ReportsFrequencyOptions {
    operator fun invoke(): List<ReportsFrequency>
}
