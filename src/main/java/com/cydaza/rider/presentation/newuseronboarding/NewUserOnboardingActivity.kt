/*
 * Hosts the new-user onboarding flow. It gets its injector from the application, inflates a fixed
 * layout, and hands navigation and back presses to a view model built through the injected
 * factory.
 */
package com.cydaza.rider.presentation.newuseronboarding

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.viewModels
import activitycomponent.ActivityComponent
import injection.ComponentHolder
import app.ui.enableEdgeToEdge
import com.cydaza.bugbrother.util.installInsetsListener as applyWindowInsets
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import components.ActivityComponentContainer as ActivityParentContainer
import com.solvovo.passenger.android.R
import javax.inject.Inject
import onboarding2.NewUserOnboardingViewModel
import presentation.base.BaseResultActivity

class NewUserOnboardingActivity : BaseResultActivity(),
    ComponentHolder<ActivityComponent<in NewUserOnboardingActivity>>, RiderViewModelFactoryProvider {

    @Inject
    override lateinit var riderViewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access using the injected factory, so nothing may read it before
     * riderViewModelFactory is set, or the lateinit access throws.
     */
    private val viewModel: NewUserOnboardingViewModel by viewModels { riderViewModelFactory }

    override lateinit var component: ActivityComponent<in NewUserOnboardingActivity>

    /**
     * Does not call super, so the view model alone decides what back does, including whether the
     * activity closes.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    public override fun onCreate(instanceState: Bundle?) {
        enableEdgeToEdge()
        // Assigned before super.onCreate and before the view model is first read. The application
        // must implement the imported container interface, or this cast throws ClassCastException.
        this.component = (this.application as ActivityParentContainer).activityInjector(this)
        super.onCreate(instanceState)
        setContentView(R.layout.activity_new_user_onboarding)
        viewModel.navigateToDestination()
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Runs for every inflated view, so the insets listener is installed on each non-null
        // parent, often more than once on the same parent.
        parent?.applyWindowInsets()
        return super.onCreateView(parent, name, context, attrs)
    }
}
