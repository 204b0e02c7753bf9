/*
 * Screen that shows a driver's name, photo and phone, read from the extras that createArguments
 * builds, and renders them with Compose through ContactDriverViewModel. onCreate attaches the
 * activity to RiderApplication before super.onCreate, passes the extras to the view model, then
 * sets up a Compose tree that collects the view model's state.
 */
package com.cydaza.rider.presentation.contactdriver

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import databinding.ActivityContactDriverBinding
import presentation.contactdriver.ContactDriverViewModel
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.contact.driver.ContactDriverViewState
import theme.AppTheme
import app.ui.enableEdgeToEdge
import viewbinding.ViewBindingDelegate
import viewmodel.ViewModelFactory

class ContactDriverActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val binding by ViewBindingDelegate(ActivityContactDriverBinding::inflate)

    /**
     * Each read goes back to the intent, so a missing key gives an empty string, not null.
     */
    private val driverName by intent<String>(EXTRA_DRIVER_NAME)
    private val driverPhoto by intent<String>(EXTRA_DRIVER_PHOTO)
    private val driverPhone by intent<String>(EXTRA_DRIVER_PHONE)

    /**
     * viewModelFactory is lateinit and is only read when viewModel is first touched in
     * bindDriverInfo; if it has not been injected by then, that access throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel: ContactDriverViewModel by viewModels { viewModelFactory }

    companion object {
        private const val EXTRA_DRIVER_NAME = "extra_driver_name"
        private const val EXTRA_DRIVER_PHOTO = "extra_driver_photo"
        private const val EXTRA_DRIVER_PHONE = "extra_driver_phone"

        /**
         * These keys must match the ones the intent delegates read; ContactDriverNavigatorImpl
         * sends this bundle as the launch extras.
         */
        fun createArguments(driverName: String, driverPhoto: String, driverPhone: String): Bundle {
            return bundleOf(
                EXTRA_DRIVER_NAME to driverName,
                EXTRA_DRIVER_PHOTO to driverPhoto,
                EXTRA_DRIVER_PHONE to driverPhone,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindDriverInfo()
        setupViews()
    }

    private fun bindDriverInfo() {
        viewModel.setDriverInfo(driverName, driverPhoto, driverPhone)
    }

    private fun setupViews() {
        binding.composeView.setContent {
            val initialState = ContactDriverViewState()
            // The UI shows a default ContactDriverViewState until the flow emits, and collection
            // pauses while the lifecycle is below STARTED.
            val viewState = viewModel.viewState.collectAsStateWithLifecycle(initialValue = initialState)
            AppTheme(booleanResource(R.bool.dark_theme_enabled)) {
                ContactDriverContent(activity = this, viewState)
            }
        }
    }
}

// Reads a typed extra from the launching intent; a missing String extra yields "".
private inline fun <reified T> Activity.intent(key: String): ReadOnlyProperty<Any, T> =
    object : ReadOnlyProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // Dispatches on the reified type. Boolean defaults to false and Long to 0L, and any
            // other type throws IllegalStateException when the property is read, not when it is
            // declared.
            return when (T::class) {
                Boolean::class -> intent?.getBooleanExtra(key, false) as T
                String::class -> (intent?.getStringExtra(key) ?: "") as T
                Long::class -> intent?.getLongExtra(key, 0L) as T
                else -> throw IllegalStateException("Argument type no defined yet")
            }
        }
    }
