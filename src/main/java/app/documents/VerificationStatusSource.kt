package app.documents

import io.reactivex.Observable
import java.util.Optional

/**
 * Contract for a stream of the verification type and combined document status, where empty means
 * no result.
 */
interface VerificationStatusSource {
    fun execute(): Observable<Optional<Pair<DriveType, Document.DocumentState?>>>
}
