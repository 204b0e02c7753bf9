package admin

/** Whether this build must open the admin screen (debug builds whose admin check passed). */
interface AppBuildInfo {
    fun execute(): Boolean
}
