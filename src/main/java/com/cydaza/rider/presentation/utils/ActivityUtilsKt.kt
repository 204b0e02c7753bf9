/*
 * Extension helpers for activities, windows and text fields that share text, gate work on
 * lifecycle state, and show or hide the soft keyboard. The keyboard height is worked out as
 * display height minus the bottom of the visible window frame, and the show and hide helpers
 * register global layout listeners on the root view to report the result. Other helpers open the
 * app settings screen, ask Play services to turn on high-accuracy location, set the status bar
 * icon style, override activity transitions and strip saved fragment state from a bundle.
 */
package com.cydaza.rider.presentation.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.AnimRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import ui.KeyboardHiddenListener
import app.ui.StatusBarStyle
import ui.UserUpdate
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes

fun Activity.shareText(title: String, body: String) {
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, body)
        type = "text/plain"
    }
    startActivity(Intent.createChooser(intent, title))
}

/**
 * Runs the block right away only if the lifecycle has reached the given state; otherwise it is
 * dropped, not queued.
 */
fun FragmentActivity.runWhenAtLeast(state: Lifecycle.State, block: (FragmentActivity) -> Unit) {
    if (lifecycle.currentState.isAtLeast(state)) block.invoke(this)
}

fun FragmentActivity.runWhenResumed(block: (FragmentActivity) -> Unit) {
    runWhenAtLeast(Lifecycle.State.RESUMED, block)
}

fun Window.computeKeyboardHeight(): Int {
    val display = this.windowManager.defaultDisplay
    val size = display.getDisplayHeight()
    val visibleFrameBottom = decorView.rootView.getVisibleFrameBottom()
    // For example, a 2400 px display whose visible frame ends at 1500 gives 900; with no keyboard
    // both match and it gives 0.
    return size - visibleFrameBottom
}

fun Display.getDisplayHeight(): Int {
    val size = DisplayMetrics()
    this.getMetrics(size)
    return size.heightPixels
}

private fun View.getVisibleFrameBottom(): Int {
    val rect = Rect()
    this.getWindowVisibleDisplayFrame(rect)
    return rect.bottom
}

fun Activity.isKeyboardVisible(): Boolean {
    val keyboardHeight = this.window.computeKeyboardHeight()
    return keyboardHeight > 0
}

fun Activity.addKeyboardHiddenListener(onHide: () -> Unit) {
    val root = window.decorView.rootView
    // Hooked into every global layout pass of the root view together with the window and the
    // callback.
    val listener = KeyboardHiddenListener(window, root, onHide)
    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun Activity.addKeyboardShownListener(onShow: (Int) -> Unit) {
    val root = window.decorView.rootView
    val listener = UserUpdate(window, root, onShow)
    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun EditText.hideKeyboard(completed: () -> Unit = {}) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The receiver calls completed when the input method service sends back a result for this
    // request.
    imm.hideSoftInputFromWindow(windowToken, 0, KeyboardReceiver(completed))
}

fun EditText.showKeyboard(completed: () -> Unit = {}) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT, KeyboardReceiver(completed))
}

fun Activity.showKeyboardAndNotify(view: View, onShow: (Int) -> Unit = {}) {
    // Focus comes first so the soft input attaches to this view, and the listener goes in before
    // the request so it is present for the layout pass the keyboard triggers.
    view.requestFocus()
    addKeyboardShownListener(onShow)
    val inputMethodManager: InputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun FragmentActivity.hideKeyboardFromActivity(onHide: () -> Unit = {}) {
    // The keyboard must be visible and the decor view must have a window token; if either is
    // missing, onHide runs at once, since there is nothing to hide.
    if (isKeyboardVisible() && window?.decorView?.windowToken != null) {
        addKeyboardHiddenListener(onHide)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    } else {
        onHide()
    }
}

fun AppCompatActivity.openAppSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // Builds a "package:" URI for this app, which the details settings screen uses to pick the
    // app; the result comes back with request code 1.
    val uri: Uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivityForResult(intent, 1)
}

fun Activity.requestLocationSettings() {
    // The client is built here, but it only connects at the end, after the settings callback has
    // been set.
    val googleApiClient: GoogleApiClient = GoogleApiClient.Builder(this)
        .addApi(LocationServices.API)
        .build()

    val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    val locationSettingsRequestBuilder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .setAlwaysShow(true)

    @Suppress("DEPRECATION")
    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequestBuilder.build()).setResultCallback(object :
        ResultCallback<LocationSettingsResult> {
        override fun onResult(result: LocationSettingsResult) {
            // The client is needed only for this one check, so it disconnects as soon as a result
            // comes in.
            googleApiClient.disconnect()
            if (result.status.statusCode != LocationSettingsStatusCodes.SUCCESS) {
                // Any status other than SUCCESS starts the resolution flow, which reports back to
                // this activity with REQUEST_CHECK_SETTINGS.
                result.status.startResolutionForResult(this@requestLocationSettings, REQUEST_CHECK_SETTINGS)
            }
        }
    }
    )
    googleApiClient.connect()
}

private const val REQUEST_CHECK_SETTINGS: Int = 43

fun Activity.setStatusBarStyle(mode: StatusBarStyle) {
    window?.let { window ->
        val argBValue = 0x0000_0008
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val appearance =
                if (mode == StatusBarStyle.DARK) argBValue else 0 // WindowInsetsControllerCompat.APPEARANCE_LIGHT_STATUS_BARS
            // DARK sets the bit and any other mode clears it.
            window.insetsController?.setSystemBarsAppearance(appearance, argBValue)
        } else {
            val decorView = window.decorView
            if (mode == StatusBarStyle.DARK) {
                // OR sets only the light-status-bar flag and keeps the other visibility flags as
                // they are.
                val flags = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                decorView.systemUiVisibility = flags
            } else {
                // AND with the inverted flag clears just that one bit.
                val flags = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                decorView.systemUiVisibility = flags
            }
        }
    }
}

fun Activity.overrideTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // On API 34 and up the override is set for the close transition only; older versions use
        // the pending-transition call.
        this@overrideTransition.overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_CLOSE,
            enterAnim,
            exitAnim
        )
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(enterAnim, exitAnim)
    }
}

/**
 * Returns the same bundle with its saved fragment state entry removed; null in gives null out.
 */
fun Activity.removeFragmentState(bundle: Bundle?): Bundle? {
    if (bundle != null) {
        val key = "android:support:fragments"
        bundle.remove(key)
    }
    return bundle
}
