/*
 * Hosts the work profile Compose flow and picks its starting route from a flag in the launching
 * intent. Callers pass createBundle(flag) as intent extras; startFromCreation reads the flag back,
 * and routeFor maps it to the creation or edit route. The injected factory and navigator are
 * handed to WorkProfileScreen, whose finish and link callbacks lead back to this activity.
 */
package com.cydaza.rider.presentation.workprofile

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.navigation.compose.rememberNavController
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import theme.AppTheme
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory
import analytics.overview.WorkProfileNavigator

class WorkProfileActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: WorkProfileNavigator

    // Reads the flag from the launching intent; a missing intent fails the non-null cast
    private val startFromCreation: Boolean by object : ReadOnlyProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            // The type is fixed to Boolean, so only the first branch runs, and it reads the extra
            // with false as the default.
            val type: KClass<*> = Boolean::class
            return when (type) {
                Boolean::class -> intent?.getBooleanExtra(EXTRA_CREATION, false) as Boolean
                String::class -> (intent?.getStringExtra(EXTRA_CREATION) ?: "") as Boolean
                Long::class -> intent?.getLongExtra(EXTRA_CREATION, 0L) as Boolean
                else -> throw IllegalStateException("Argument type no defined yet")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lateinit fields read inside setContent throw UninitializedPropertyAccessException if
        // they have not been injected by the time composition runs.
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme(booleanResource(R.bool.dark_theme_enabled)) {
                val navController = rememberNavController()
                val modifier = Modifier.systemBarsPadding()

                WorkProfileScreen(
                    modifier = modifier,
                    navController = navController,
                    viewModelFactory = viewModelFactory,
                    startRoute = routeFor(startFromCreation),
                    finishWorkProfile = ::finish,
                    onNavigateToWebView = navigator::openWebView,
                    onNavigateToExternalLink = navigator::openUrl,
                )

                // To handle back navigation
                BackHandler(enabled = false) {
                    // This is the route of the top back stack destination. It is null when no
                    // entry exists, and null also counts as not Root.
                    val route = navController.currentBackStackEntry?.destination?.route
                    if (route != WorkProfileRoutes.Root.route()) finish()
                }
            }
        }
    }

    private fun routeFor(startFromCreation: Boolean): String {
        return if (startFromCreation) {
            WorkProfileRoutes.Creation.route()
        } else {
            WorkProfileRoutes.Edit.route()
        }
    }

    companion object {
        private const val EXTRA_CREATION = "extra_creation"

        fun createBundle(createWorkProfile: Boolean): Bundle = bundleOf(EXTRA_CREATION to createWorkProfile)
    }
}
