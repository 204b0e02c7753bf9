/*
 * Returns whether the app build resource reports a debug build, as a boolean use case.
 */
package app.session2

import appbuild.AppBuildResource

class AppBuildCheckUseCase(
    private val appBuild: AppBuildResource,
) : BooleanUseCase {
    override fun execute(): Boolean = appBuild.isDebug()
}
