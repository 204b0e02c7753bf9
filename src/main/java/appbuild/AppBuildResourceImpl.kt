/*
 * Answers every build question from four constructor values; the flavor string alone decides the
 * deprecated-flavor checks, and so isBlocked and the backend client name.
 */
package appbuild

class AppBuildResourceImpl(
    private val buildVariant: String,
    private val flavor: String,
    private val buildEnvironment: String,
    private val debug: Boolean,
) : AppBuildResource {
    override fun isDebug() = debug
    override fun isRelease() = !debug
    override fun buildVariant() = buildVariant
    override fun buildEnvironment() = buildEnvironment
    /**
     * The flavor checks are exact, case-sensitive matches, so "Easy" is neither flavor and is not
     * blocked.
     */
    override fun isEasyFlavor() = flavor == "easy"
    override fun isClassicFlavor() = flavor == "classic"
    override fun appBuild() = AppBuild(clientName = flavor)
}
