package countdown

import be0.b_2

/**
 * Fetches a group by id; the result type is b_2.
 */
interface GroupSource {
    fun fetchGroup(groupId: String): b_2
}
