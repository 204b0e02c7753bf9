package groups

import be0.b_2

/**
 * Where a product group's price-drop alert is set, by the group's id (GroupSourceImpl's source).
 */
interface GroupResource {
    fun fetchGroup(groupId: String): b_2
}
