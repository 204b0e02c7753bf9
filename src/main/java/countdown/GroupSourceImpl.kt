package countdown

import be0.b_2
import groups.GroupResource

internal class GroupSourceImpl(
    private val resource: GroupResource
) : GroupSource {

    /**
     * Delegates straight to GroupResource with no mapping or error handling.
     */
    override fun fetchGroup(groupId: String): b_2 = resource.fetchGroup(groupId)
}
