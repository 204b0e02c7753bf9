/*
 * Changes the reports frequency by calling WorkProfileApi directly, without going through
 * WorkProfileRepository, and returns the API's Completable as it is.
 */
package app.workprofile3

import com.cydaza.rider.domain.user.ReportsFrequency
import io.reactivex.Completable

class ReportsFrequencyUpdaterImpl(private val workProfileApi: WorkProfileApi) : ReportsFrequencyUpdater {
    override fun setReportsFrequency(frequency: ReportsFrequency): Completable =
        workProfileApi.updateReportsFrequency(frequency)
}
