package jo

import app.threading.SchedulersProvider
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import java.util.Date

/** The demand expected around a point from a time on. */
interface GetEstimatedVelbeRenUseCase {
    fun execute(point: Point, time: Date): Observable<EstimatedDemand>
}

/** Asks on the IO scheduler and answers on the main one. */
class GetEstimatedVelbeRenUseCaseImpl(
    private val resource: VelbeRenResource,
    private val threadScheduler: SchedulersProvider,
) : GetEstimatedVelbeRenUseCase {

    override fun execute(point: Point, time: Date): Observable<EstimatedDemand> =
        resource.getEstimatedDemand(point, time)
            .subscribeOn(threadScheduler.getIoScheduler())
            .observeOn(threadScheduler.getMainScheduler())
}
