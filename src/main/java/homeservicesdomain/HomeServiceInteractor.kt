package homeservicesdomain

import com.cydaza.rider.domain.homeservices.HomeService
import io.reactivex.Completable

/** Keeps the service the rider chose, so the home screen opens on it next time. */
interface HomeServiceInteractor {
    fun select(homeService: HomeService): Completable
}
