package app.workprofile3

import com.cydaza.rider.domain.user.ReportsFrequency
import io.reactivex.Completable

interface ReportsFrequencyUpdater {
    /**
     * Changes the user's reports frequency; callers receive a Completable.
     */
    fun setReportsFrequency(frequency: ReportsFrequency): Completable
}
