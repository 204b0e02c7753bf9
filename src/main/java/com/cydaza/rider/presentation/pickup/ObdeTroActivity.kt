/*
 * Shows a full-screen pickup photo in Compose, driven by PickupViewModel. Callers build the launch
 * extras with createBundle, and the extra delegates read them back. On first composition they are
 * passed to onImageViewed, which fills the view state the screen renders. A button tap goes
 * through the view model, which emits CloseScreen, and the event collector finishes the activity.
 */
package com.cydaza.rider.presentation.pickup

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import obdetro.EmailField
import theme.AppTheme
import app.ui.enableEdgeToEdge
import mvi.CollectEffect
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ObdeTroActivity : BaseResultActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Read from the intent on every access rather than cached; with no extra set it yields an
     * empty string.
     */
    private val imageUrl by extra<String>(EXTRA_IMAGE_URL)
    private val stopName by extra<String>(EXTRA_STOP_NAME)
    /**
     * viewModels is lazy, so viewModelFactory is first read when the composition touches
     * viewModel; injection must have run by then or the lateinit access throws.
     */
    private val viewModel by viewModels<PickupViewModel> {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; navigationBarsPadding on EmailField then keeps
        // it clear of the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                viewModel.events.CollectEffect { event ->
                    when (event) {
                        PickupEvent.CloseScreen -> finish()
                    }
                }
                EmailField(
                    modifier = Modifier.navigationBarsPadding(),
                    image = state.imageUrl,
                    name = state.name,
                    headers = state.requiredProperties,
                    remember { viewModel::onButtonTap }
                )
                // Runs once per composition; a recreated activity starts a new one, so the view is
                // tracked again and the state refilled.
                LaunchedEffect(Unit) {
                    viewModel.onImageViewed(imageUrl = imageUrl, stopName = stopName)
                }
            }
        }
    }

    companion object {
        private const val EXTRA_IMAGE_URL = "extra_image_url"
        private const val EXTRA_STOP_NAME = "extra_stop_name"

        /**
         * Keys must match those the extra delegates read; stopName becomes the name shown on
         * screen.
         */
        fun createBundle(
            imageUrl: String,
            stopName: String
        ) = bundleOf(
            EXTRA_IMAGE_URL to imageUrl,
            EXTRA_STOP_NAME to stopName
        )
    }
}

// Reads an intent extra of type T; a missing String extra reads as an empty string.
private inline fun <reified T> Activity.extra(key: String): ReadOnlyProperty<Any, T> =
    object : ReadOnlyProperty<Any, T> {
        // Picks the intent getter by T's class at each read: Boolean, String and Long default to
        // false, an empty string and 0, and any other T throws.
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            val type: KClass<*> = T::class
            return when (type) {
                Boolean::class -> intent?.getBooleanExtra(key, false) as T
                String::class -> (intent?.getStringExtra(key) ?: "") as T
                Long::class -> intent?.getLongExtra(key, 0L) as T
                else -> throw IllegalStateException("Argument type no defined yet")
            }
        }
    }
