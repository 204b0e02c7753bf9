package app.workprofile3

import be0.b_2
import com.cydaza.rider.domain.user.ReportsFrequency

class ReportsFrequencyUpdaterImpl(private val workProfileApi: WorkProfileApi) : ReportsFrequencyUpdater {
    /**
     * Calls WorkProfileApi directly because WorkProfileRepository has no reports frequency method.
     */
    override fun setReportsFrequency(frequency: ReportsFrequency): b_2 =
        workProfileApi.updateReportsFrequency(frequency)
}
