package admin

import adminflags.AdminFlagResource

/** The admin tools of debug and staging builds; ResourceGatedBootstrap initializes them at start. */
interface AdminResource {
    fun initialize()
}

/** The admin tools over the admin flags; the flags need nothing readied before use. */
class DefaultAdminResource(private val adminFlagResource: AdminFlagResource) : AdminResource {

    override fun initialize() = Unit
}
