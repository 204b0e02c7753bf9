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

    /** Whether the admin menu offers its newer items (the features preview); every build here does. */
    val isNewAdminItemsEnabled: Boolean get() = true
}

data class AppBuild(val clientName: String)
