/*
 * Exposes a ResultLauncher; fragments reach it through asActivityResultLauncherOwner.
 */
package dordalio

interface ResultLauncherOwner {
    val resultLauncher: ResultLauncher
}
