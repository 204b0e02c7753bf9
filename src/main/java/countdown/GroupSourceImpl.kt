/*
 * Forwards group fetches by id straight to GroupResource and returns its Completable unchanged.
 */
package countdown

import groups.GroupResource
import io.reactivex.Completable

internal class GroupSourceImpl(
    private val resource: GroupResource
) : GroupSource {

    override fun fetchGroup(groupId: String): Completable = resource.fetchGroup(groupId)
}
