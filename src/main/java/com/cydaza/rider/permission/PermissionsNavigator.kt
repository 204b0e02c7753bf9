/*
 * Forwards the permission result once the user answers. If an app link was saved for this
 * activity, it is resumed with permissionsRequested set. Otherwise the result is stored for the
 * caller and the activity finishes. The activity is held weakly, so calls made after it is gone do
 * nothing to it.
 */
package com.cydaza.rider.permission

import androidx.appcompat.app.AppCompatActivity
import app.link.AppLinkLoader
import app.link.AppLinkState
import java.lang.ref.WeakReference
import app.navigation5.DeeplinkRouter
import viewstate.StateWriter

class PermissionsNavigator(
    activity: AppCompatActivity,
    private val resultSaver: StateWriter?,
    private val appLinkStateLoader: AppLinkLoader,
    private val appRouter: DeeplinkRouter,
) {
    /**
     * A weak reference keeps the navigator from holding a destroyed activity in memory.
     */
    private val activityRef = WeakReference(activity)

    val activity: AppCompatActivity?
        get() = activityRef.get()

    fun handleResult(permissionRequesterResult: PermissionRequesterResult) {
        val loadedState = appLinkStateLoader.load(PermissionRequesterActivity::class)

        // A pending app link is resumed; otherwise the result is handed back and the screen closes.
        loadedState?.let(::route) ?: navigateToDefault(permissionRequesterResult)
    }

    private fun route(appLinkState: AppLinkState) {
        // The router gets a copy with permissionsRequested = true; the loaded state itself is left
        // unchanged.
        appRouter.routeAppLinkState(appLinkState.copy(permissionsRequested = true))
    }

    private fun navigateToDefault(permissionRequesterResult: PermissionRequesterResult) {
        // When resultSaver is null the result is not stored, but the activity still finishes.
        resultSaver?.saveState(PermissionComponent::class, permissionRequesterResult)
        activity?.finish()
    }

    fun finishActivity() {
        activity?.finish()
    }
}
