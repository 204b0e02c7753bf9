/*
 * Hosts the onboarding screen for one service type, taking the service type and a source string
 * from intent extras and passing both into every view-model call. onCreate checks the service type
 * extra before building the Compose UI, so a bad launch fails at once. The screen renders state
 * collected from the view model and forwards back, terms and confirm taps to it. The view model is
 * started when composition begins. buildArguments packs the same two extras that the property
 * delegates later read.
 */
package com.cydaza.rider.presentation.ralrolor

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.onboarding.OnboardingScreen
import app.onboarding.ui.RalroLorState as OnboardingState
import app.ui.enableEdgeToEdge
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import service.ServiceType
import injection.ralrolor.OnboardingSource
import injection.ralrolor.RalroLorViewModel
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import presentation.base.BaseResultActivity
import theme.AppTheme

internal class RalroLorActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily. The first read happens inside setContent or onBackPressed, so
     * viewModelFactory must already be set by then.
     */
    private val viewModel: RalroLorViewModel by viewModels { viewModelFactory }

    override fun onBackPressed() {
        // The default back handling runs before onBack, so the view model is notified even as the
        // activity finishes.
        super.onBackPressed()
        viewModel.onBack(serviceType, source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        validateIntent()
        setupViews()
    }

    private fun validateIntent() {
        // A missing extra or an unknown value throws here, so later reads of serviceType find a
        // match.
        if (ServiceType.fromValue(intent.getStringExtra(EXTRA_SERVICE_TYPE_KEY)) == null) {
            throw IllegalArgumentException("Activity created without the necessary data")
        }
    }

    private fun setupViews() {
        setContent {
            AppTheme(isDarkTheme = booleanResource(id = R.bool.dark_theme_enabled)) {
                // The empty OnboardingState is shown until the view model's flow emits.
                val state by viewModel.state.collectAsStateWithLifecycle(OnboardingState())

                OnboardingScreen(
                    state = state,
                    onBackClicked = { viewModel.onBack(serviceType, source) },
                    onTosClicked = { viewModel.onAnnotationSelected(serviceType, source, it) },
                    onButtonClicked = { viewModel.onConfirm(serviceType, source) }
                )

                // The Unit key runs start only once per composition, not on every recomposition.
                // If the activity is recreated, start runs again.
                LaunchedEffect(Unit) {
                    viewModel.start(serviceType, source)
                }
            }
        }
    }

    private val serviceName: String by ServiceTypeExtra(this, EXTRA_SERVICE_TYPE_KEY)
    /**
     * Recomputed from the extra on every access, with no caching.
     */
    private val serviceType: ServiceType
        get() = ServiceType.fromValue(serviceName)
            ?: throw IllegalStateException("$serviceName do not match with any real service")

    /**
     * This is an empty string if the extra is absent. Unlike the service type, it is never
     * validated.
     */
    private val source: String by SourceExtra(this, EXTRA_SOURCE_KEY)

    companion object {
        private const val EXTRA_SERVICE_TYPE_KEY: String = "extra_service_type"
        private const val EXTRA_SOURCE_KEY: String = "extra_source"

        // The keys must match the ones the delegates read. serviceType.value is stored here and
        // turned back into a type through fromValue.
        fun buildArguments(serviceType: ServiceType, source: OnboardingSource): Bundle =
            bundleOf(
                EXTRA_SERVICE_TYPE_KEY to serviceType.value,
                EXTRA_SOURCE_KEY to source.rawValue,
            )
    }

    // Reads a string extra from the activity's intent, falling back to an empty string.
    private class ServiceTypeExtra(
        private val activity: Activity,
        private val key: String
    ) : ReadOnlyProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return activity.intent?.getStringExtra(key) ?: ""
        }
    }

    // Reads a string extra from the activity's intent, falling back to an empty string.
    private class SourceExtra(
        private val activity: Activity,
        private val key: String
    ) : ReadOnlyProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return activity.intent?.getStringExtra(key) ?: ""
        }
    }
}
