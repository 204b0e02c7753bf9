/*
 * Builds the Incode Welcome SDK at application start with a URL and API key from string resources
 * and flags taken from the build type, emulator detection and a remote setting. All flags are
 * computed once at construction. Any Throwable from building is caught and logged with the flag
 * values, so startup continues.
 */
package app.bootstrap2

import android.app.Application
import app.bootstrap.ApplicationStarter
import appbuild.AppBuildResource
import logging.Logger
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import app.view.EmulatorDetector
import com.telrofen.welcome_sdk.IncodeWelcome
import com.solvovo.passenger.android.R

class IncodeInitializer(
    appBuildResource: AppBuildResource,
    getRemoteSettings: GetRemoteSettingsUseCase
) : ApplicationStarter {
    private val loggingEnabled = appBuildResource.isDebug()
    private val isEmulator: Boolean = EmulatorDetector.isEmulator()
    private val isProduction = appBuildResource.isRelease()
    private val isStore = appBuildResource.isRelease()
    /**
     * Both flags come from isRelease(), so this is true only on an emulator running a non-release
     * build; for example, an emulator with a debug build gives true, and any real device gives
     * false.
     */
    private val testModeEnabled = isEmulator && (!isProduction || !isStore)
    /**
     * Read once here; hook checking is turned off whenever this remote setting is false.
     */
    private val hookDetectionEnabled = getRemoteSettings.getBoolean(RemoteSettingKey.INCODE_HOOK_DETECTION_ENABLED)

    override fun start(application: Application) {
        val baseUrl = application.getString(R.string.welcome_api_url)
        val apiKey = application.getString(R.string.welcome_api_key)

        val appLogger = Logger.forClass(this)

        try {
            // Root detection is always turned off in this configuration, while hook checks follow
            // the remote setting.
            IncodeWelcome.Builder(application, baseUrl, apiKey)
                .setLoggingEnabled(loggingEnabled)
                .setTestModeEnabled(testModeEnabled)
                .disableHookCheck(!hookDetectionEnabled)
                .disableRootDetection(true)
                .build()
        } catch (throwable: Throwable) {
            appLogger.error(throwable) {
                "Incode SDK not initialized due to Root access detected. " +
                        "isEmulator: $isEmulator " +
                        "isProduction / $isProduction " +
                        "isStore / $isStore " +
                        "/ isTestModeEnabled $testModeEnabled"
            }
        }
    }
}
