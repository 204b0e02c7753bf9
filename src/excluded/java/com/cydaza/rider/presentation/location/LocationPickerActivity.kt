/*
 * Hosts a Compose location search screen whose setup comes from three intent extras, and passes
 * each pick to an injected LocationNavigator. A caller puts the bundle from createBundle into the
 * launching intent. The three delegated properties read those extras back through the same private
 * keys. onCreate injects dependencies, then builds LocationSearch with an identifier chosen by
 * resolveLocation from the map flag, screen identifier and initial text. The delegates cache
 * nothing: every read of screenConfigIdentifier, initialText or fromMap fetches the extra from the
 * current intent again.
 */
package com.cydaza.rider.presentation.location

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import navigation.LocationNavigator
import theme.AppTheme
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LocationPickerActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: LocationNavigator

    /**
     * The delegate gives an empty string when the extra is absent, so this value is never null.
     */
    private val screenConfigIdentifier by ScreenExtraDelegate(this, EXTRA_SCREEN)

    private val initialText by TextExtraDelegate(this, EXTRA_TEXT)

    private val fromMap by ModeExtraDelegate(this, EXTRA_MODE)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Dependencies must be injected before the base class is created
        RiderApplication.inject(this)

        super.onCreate(savedInstanceState)

        setContent {
            AppTheme(
                darkTheme = booleanResource(id = R.bool.dark_theme_enabled),
            ) {
                LocationSearch(
                    viewModelFactory = viewModelFactory,
                    locationIdentifier = resolveLocation(screenConfigIdentifier, fromMap, initialText),
                    onBackPress = this::finish,
                    searchValue = { initialText },
                    screenConfigIdentifier = { screenConfigIdentifier },
                    onSuggestionSelected = { identifier -> navigator.selectSuggestion(identifier) },
                    onLocationSelected = { address -> navigator.selectLocation(address) },
                )
            }
        }
    }

    /**
     * Picks the identifier scheme. With fromMap true, Mapped.resolve uses only the screen
     * identifier and ignores the search text. With fromMap false, Search.resolve gets the screen
     * identifier, the search text and the fixed flag true.
     */
    private fun resolveLocation(screenConfigIdentifier: String, fromMap: Boolean, search: String): String {
        return if (fromMap) {
            LocationIdentifiers.Mapped.resolve(screenConfigIdentifier)
        } else {
            LocationIdentifiers.Search.resolve(screenConfigIdentifier, search, true)
        }
    }

    // Reads a string extra from the activity's intent, empty when missing
    private class ScreenExtraDelegate(
        private val activity: Activity,
        private val key: String
    ) : ReadOnlyProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return activity.intent?.getStringExtra(key) ?: ""
        }
    }

    // Reads a string extra from the activity's intent, empty when missing
    private class TextExtraDelegate(
        private val activity: Activity,
        private val key: String
    ) : ReadOnlyProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return activity.intent?.getStringExtra(key) ?: ""
        }
    }

    // Reads a boolean extra from the activity's intent; fails when there is no intent
    private class ModeExtraDelegate(
        private val activity: Activity,
        private val key: String
    ) : ReadOnlyProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            // With an intent present, a missing key gives false through the default, so the cast
            // only sees a real Boolean.
            return activity.intent?.getBooleanExtra(key, false) as Boolean
        }
    }

    companion object {

        /**
         * These keys are private, so code outside the class can only produce matching extras
         * through createBundle.
         */
        private const val EXTRA_SCREEN = "extra_screen"
        private const val EXTRA_TEXT = "extra_text"
        private const val EXTRA_MODE = "extra_mode"

        /**
         * The value types match the reads: two strings for getStringExtra and one boolean for
         * getBooleanExtra. The bundle has to be added as extras to the intent that starts this
         * activity.
         */
        fun createBundle(
            screenConfigIdentifier: String,
            text: String,
            fromMap: Boolean,
        ): Bundle {
            return bundleOf(
                EXTRA_SCREEN to screenConfigIdentifier,
                EXTRA_TEXT to text,
                EXTRA_MODE to fromMap,
            )
        }
    }
}
