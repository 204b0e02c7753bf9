package selfiedomain

import com.cydaza.rider.domain.lannevik.PartialLanneVikResult
import io.reactivex.Completable
import io.reactivex.Observable
import lannevik.LanneVikResponse
import lannevik.LanneVikResultRequest

/** Uploads a finished capture. */
interface UploadResultUseCase {
    fun execute(request: LanneVikResultRequest): Observable<LanneVikResponse>
}

/** Stores the capture's partial result, emitting what was stored. */
interface SavePartialResultUseCase {
    fun execute(partialResult: PartialLanneVikResult): Observable<PartialLanneVikResult>
}

/** The last stored partial result. */
interface GetLastPartialResultUseCase {
    operator fun invoke(): Observable<PartialLanneVikResult>
}

/** Forgets the stored partial result. */
interface ClearPartialResultUseCase {
    operator fun invoke(): Completable
}
