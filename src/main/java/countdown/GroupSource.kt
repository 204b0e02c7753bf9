package countdown

import io.reactivex.Completable

/**
 * Fetches a group by id; the result type is Completable.
 */
interface GroupSource {
    fun fetchGroup(groupId: String): Completable
}
