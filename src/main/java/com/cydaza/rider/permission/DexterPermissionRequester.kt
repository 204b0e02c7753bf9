/*
 * Turns permission requests from screens into Dexter runtime permission prompts and reports each
 * outcome back through a callback as a PermissionResult. Each public request first asks the
 * injected checker for the current status; when it is granted, the callback answers at once,
 * otherwise a Dexter request is launched against the weakly held activity. Single-permission
 * requests go through requestIfNotGranted and a single listener, location goes through a
 * multi-permission listener, and notification and location outcomes are also sent to analytics.
 */
package com.cydaza.rider.permission

import analytics3.AnalyticsTrackerBase
import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.permission.PermissionEvent.LocationNativePermissionResultEvent
import com.cydaza.rider.permission.PermissionEvent.NotificationsNativeAllowTapEvent
import com.cydaza.rider.permission.PermissionEvent.NotificationsNativeAllowViewEvent
import com.cydaza.rider.permission.PermissionEvent.SourceScreen
import com.cydaza.rider.permission.PermissionStatus.GRANTED
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import logging.Logger
import java.lang.ref.WeakReference

/**
 * The injected checker only supplies the current status that decides whether a prompt is needed;
 * the prompt itself and its answer come from Dexter.
 */
internal class DexterPermissionRequester(
    activity: AppCompatActivity,
    private val analyticsService: AnalyticsTrackerBase,
    private val permissionChecker: PermissionRequester
) : PermissionRequester2 {

    /**
     * Held weakly so a pending request does not keep the activity alive; once the activity is
     * collected, currentActivity returns null.
     */
    private val activityRef = WeakReference(activity)

    /**
     * The view event is tracked only when a prompt will appear, but the tap event is tracked on
     * every result, so an already granted permission still sends a tap event with GRANTED before
     * the caller's callback runs.
     */
    override fun requestNotifications(
        permissionResult: (PermissionRequester2.PermissionResult) -> Unit,
        source: PermissionEvent.SourceScreen
    ) {
        val notificationsPermissions = PermissionGroup.NotificationPermissionGroup.permissions
        val permissionState = permissionChecker.checkPermissions(notificationsPermissions)
        trackNotificationsViewIfNotGranted(permissionState, source)
        notificationsPermissions.requestIfNotGranted(permissionState) { nativePermissionResult ->
            analyticsService.trackEvent(
                NotificationsNativeAllowTapEvent(mapPermissionResult(nativePermissionResult), source)
            )
            permissionResult(nativePermissionResult)
        }
    }

    /**
     * Only the fine location group is checked, but when it is not granted the
     * LocationPermissionGroup list is requested through the multi listener. An already granted
     * fine permission returns GRANTED without any analytics event; the result event is tracked
     * only after a native prompt.
     */
    override fun requestLocation(permissionResult: (PermissionRequester2.PermissionResult) -> Unit) {
        val fineLocationPermissions = PermissionGroup.FineLocationPermissionGroup.permissions
        val permissionState = permissionChecker.checkPermissions(fineLocationPermissions)

        when (permissionState) {
            GRANTED -> permissionResult(PermissionRequester2.PermissionResult.GRANTED)
            else -> PermissionGroup.LocationPermissionGroup.permissions.requestMultiplePermissions(permissionResult)
        }
    }

    override fun requestCamera(permissionResult: (PermissionRequester2.PermissionResult) -> Unit) {
        val cameraPermissions = PermissionGroup.CameraPermissionGroup.permissions
        cameraPermissions.requestIfNotGranted(permissionChecker.checkPermissions(cameraPermissions), permissionResult)
    }

    override fun requestContacts(permissionResult: (PermissionRequester2.PermissionResult) -> Unit) {
        val contactsPermissions = PermissionGroup.ContactsPermissionGroup.permissions
        contactsPermissions.requestIfNotGranted(permissionChecker.checkPermissions(contactsPermissions), permissionResult)
    }

    /**
     * Does nothing when the activity is gone, and in that case the callback is never called. The
     * analytics event is sent before the caller's callback and uses the same mapped result.
     */
    private fun List<String>.requestMultiplePermissions(permissionResult: (PermissionRequester2.PermissionResult) -> Unit) {
        if (currentActivity() != null) {
            Dexter.withContext(currentActivity())
                .withPermissions(this)
                .withListener(
                    multiPermissionListener { nativePermissionResult ->
                        analyticsService.trackEvent(
                            event = LocationNativePermissionResultEvent(
                                permissionResponse = mapPermissionResult(nativePermissionResult)
                            )
                        )
                        permissionResult(nativePermissionResult)
                    }
                )
                .withErrorListener {
                    // On a Dexter error only the error name is logged; neither the listener nor
                    // the caller's callback receives a result.
                    Logger.of(this@DexterPermissionRequester).error { "ERROR ${it.name}" }
                }
                .check()
        }
    }

    /**
     * Errors are logged the same way as on the multi-permission path and produce no callback.
     */
    private fun requestSinglePermission(permission: String, permissionListener: PermissionListener) {
        Dexter.withContext(currentActivity())
            .withPermission(permission)
            .withListener(permissionListener)
            .withErrorListener {
                Logger.of(this@DexterPermissionRequester).error { "ERROR ${it.name}" }
            }
            .check()
    }

    private fun trackNotificationsViewIfNotGranted(permissionState: PermissionStatus, source: SourceScreen) {
        if (permissionState != GRANTED) {
            analyticsService.trackEvent(
                event = NotificationsNativeAllowViewEvent(source = source)
            )
        }
    }

    /**
     * Only the first entry of the list is requested, so a group with several permissions prompts
     * for just that one, and an empty list makes first() throw NoSuchElementException when the
     * state is not GRANTED. GRANTED skips Dexter and answers synchronously.
     */
    private fun List<String>.requestIfNotGranted(permissionState: PermissionStatus, permissionResult: (PermissionRequester2.PermissionResult) -> Unit) {
        when (permissionState) {
            GRANTED -> permissionResult(PermissionRequester2.PermissionResult.GRANTED)
            else -> requestSinglePermission(
                permission = first(),
                permissionListener = singlePermissionListener(permissionResult)
            )
        }
    }

    private fun singlePermissionListener(
        requestResult: (PermissionRequester2.PermissionResult) -> Unit
    ): PermissionListener =
        object : PermissionListener {
            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                when {
                    // Dexter's permanent denial flag selects PERMANENT_DENIED; any other denial
                    // maps to DENIED.
                    response.isPermanentlyDenied -> requestResult(PermissionRequester2.PermissionResult.PERMANENT_DENIED)
                    else -> requestResult(PermissionRequester2.PermissionResult.DENIED)
                }
            }

            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                requestResult(PermissionRequester2.PermissionResult.GRANTED)
            }

            // No custom rationale is shown; continuing the token lets Dexter go on to the system
            // prompt.
            override fun onPermissionRationaleShouldBeShown(permissions: PermissionRequest, token: PermissionToken?) {
                token?.continuePermissionRequest()
            }
        }

    private fun multiPermissionListener(requestResult: (PermissionRequester2.PermissionResult) -> Unit): MultiplePermissionsListener =
        object : MultiplePermissionsListener {
            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>?,
                token: PermissionToken?
            ) {
                token?.continuePermissionRequest()
            }

            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // With coarse granted and fine permanently denied, the result is GRANTED.
                val nativePermissionResult = when {
                    // Branch order matters: the permanent-denial branch is skipped whenever coarse
                    // is granted. Example: fine and coarse both permanently denied gives
                    // PERMANENT_DENIED, both granted gives GRANTED, and both denied without the
                    // permanent flag gives DENIED.
                    report.isAnyPermissionPermanentlyDenied && !report.hasCoarseLocationGranted() -> PermissionRequester2.PermissionResult.PERMANENT_DENIED
                    report.areAllPermissionsGranted() -> PermissionRequester2.PermissionResult.GRANTED
                    // A granted coarse location alone is considered granted.
                    report.hasCoarseLocationGranted() -> PermissionRequester2.PermissionResult.GRANTED
                    else -> PermissionRequester2.PermissionResult.DENIED
                }
                requestResult(nativePermissionResult)
            }
        }

    private fun currentActivity(): AppCompatActivity? = activityRef.get()

    /**
     * Looks only at granted responses, so coarse counts as granted even when the fine permission
     * in the same report was denied.
     */
    private fun MultiplePermissionsReport.hasCoarseLocationGranted(): Boolean =
        grantedPermissionResponses.any { it.permissionName == Manifest.permission.ACCESS_COARSE_LOCATION }

}
