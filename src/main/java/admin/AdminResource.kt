package admin

import adminflags.AdminFlagResource

/** The admin tools of debug and staging builds; initialize readies them at start. */
interface AdminResource {
    fun initialize()
}

class DefaultAdminResource(private val adminFlagResource: AdminFlagResource) : AdminResource {

    override fun initialize() = Unit
}
