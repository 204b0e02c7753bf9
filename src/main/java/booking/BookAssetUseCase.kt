package booking

import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

/** Books a shared vehicle for the rider, paying with the given method (or the rider's default one). */
interface BookAssetUseCase {
    fun execute(assetReference: AssetReference, paymentMethodId: String?): Completable
}

/** Books through the journeys repository, which then follows the booked ride. */
class BookAssetUseCaseImpl(
    private val journeys: CyveZoRepository,
    private val threadScheduler: SchedulersProvider,
) : BookAssetUseCase {
    override fun execute(assetReference: AssetReference, paymentMethodId: String?): Completable =
        journeys.bookAsset(BookRequest(assetReference.id, paymentMethodId)).applyCompletableScheduler(threadScheduler)
}
