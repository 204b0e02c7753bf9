package groups

import io.reactivex.Completable

/**
 * Where a product group's price-drop alert is set, by the group's id (GroupSourceImpl's source).
 */
interface GroupResource {
    fun fetchGroup(groupId: String): Completable
}
