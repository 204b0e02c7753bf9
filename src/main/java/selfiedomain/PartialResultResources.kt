package selfiedomain

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import cache.RxTieredCache
import com.cydaza.rider.domain.lannevik.PartialLanneVikResult
import io.reactivex.Completable
import io.reactivex.Observable
import lannevik.LanneVikResponse
import lannevik.LanneVikResultRequest

/** The server's side of the selfie verification: a finished capture is uploaded for its verdict. */
interface LanneVikApi {
    fun uploadResult(request: LanneVikResultRequest): Observable<LanneVikResponse>
}

/** The verification results on the server. */
class ApiResource(private val api: LanneVikApi) {
    fun upload(request: LanneVikResultRequest): Observable<LanneVikResponse> = api.uploadResult(request)
}

/** The partial result of the capture under way, kept on the device so an interrupted capture resumes. */
interface PartialResultResource {
    fun save(partialResult: PartialLanneVikResult): Observable<PartialLanneVikResult>
    fun last(): Observable<PartialLanneVikResult>
    fun clear(): Completable
}

/** Keeps the one partial result in the tiered cache, under [PartialLanneVikResult.KEY]. */
class PartialResultResourceImpl(private val cache: RxTieredCache<String, PartialLanneVikResult>) : PartialResultResource {
    override fun save(partialResult: PartialLanneVikResult) = cache.putReactive(partialResult)
    override fun last() = cache.getReactive(PartialLanneVikResult.KEY)
    override fun clear() = cache.clearReactive()
}

class UploadResultUseCaseImpl(private val resource: ApiResource, private val threadScheduler: SchedulersProvider) : UploadResultUseCase {
    override fun execute(request: LanneVikResultRequest) = resource.upload(request).applyObservableScheduler(threadScheduler)
}

class SavePartialResultUseCaseImpl(private val resource: PartialResultResource, private val threadScheduler: SchedulersProvider) : SavePartialResultUseCase {
    override fun execute(partialResult: PartialLanneVikResult) = resource.save(partialResult).applyObservableScheduler(threadScheduler)
}

class GetLastPartialResultUseCaseImpl(private val resource: PartialResultResource, private val threadScheduler: SchedulersProvider) : GetLastPartialResultUseCase {
    override fun invoke() = resource.last().applyObservableScheduler(threadScheduler)
}

class ClearPartialResultUseCaseImpl(private val resource: PartialResultResource, private val threadScheduler: SchedulersProvider) : ClearPartialResultUseCase {
    override fun invoke() = resource.clear().applyCompletableScheduler(threadScheduler)
}
