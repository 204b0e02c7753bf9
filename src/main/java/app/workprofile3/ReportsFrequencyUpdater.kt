package app.workprofile3

import be0.b_2
import com.cydaza.rider.domain.user.ReportsFrequency

interface ReportsFrequencyUpdater {
    /**
     * Changes the user's reports frequency; callers receive a b_2.
     */
    fun setReportsFrequency(frequency: ReportsFrequency): b_2
}
