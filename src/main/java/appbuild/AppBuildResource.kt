package appbuild

/** What the build says about itself: variant, backend environment and whether it is a debug build. */
interface AppBuildResource {
    fun isDebug(): Boolean
    fun isRelease(): Boolean
    fun buildVariant(): String
    fun buildEnvironment(): String

    /** Builds of the older apps' flavors, which are deprecated. */
    fun isEasyFlavor(): Boolean
    fun isClassicFlavor(): Boolean

    /** The deprecated flavors' builds are blocked (DeprecationPresenter sends them to the store). */
    fun isBlocked(): Boolean = isEasyFlavor() || isClassicFlavor()

    /** The build as the backend knows it: its client name is the flavor. */
    fun appBuild(): AppBuild

    /** The admin menu's newer items (the features preview) are offered on builds other than release. */
    val isNewAdminItemsEnabled: Boolean get() = !isRelease()
}

data class AppBuild(val clientName: String)
