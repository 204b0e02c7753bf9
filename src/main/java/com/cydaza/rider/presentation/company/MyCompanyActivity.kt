/*
 * Hosts the company screens in a single fragment container. It gets its component from the
 * application's activity injector and is injected with a presenter map, a presenter and a
 * view-model factory, then asks the presenter for the default screen. Back presses go first to the
 * fragment in the container. If that fragment declines, a back handler for the container is
 * registered instead of going back at once. Edge-to-edge is enabled before creation, and insets
 * handling is installed on each parent view passed to onCreateView.
 */
package com.cydaza.rider.presentation.company

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.ActivityMyCompanyBinding
import app.lifecycle2.InjectPresenter
import app.ui.BackPressHandler
import app.ui.enableEdgeToEdge
import extensions.findFragment
import extensions.setBackPressHandler
import com.cydaza.bugbrother.util.installInsetsListener as applyEdgeToEdge
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import viewbinding.ViewBindingDelegate
import presentation.base.BaseResultActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import presentation.mycompany.MyCompanyPresenter
import activitycomponent.ActivityComponent
import injection.ComponentHolder as HasActivityComponent
import components.ActivityComponentContainer as ActivityParentContainer
import javax.inject.Inject
import javax.inject.Provider
import com.solvovo.passenger.android.R

@StabilityInferred(parameters = 0)
class MyCompanyActivity : BaseResultActivity(), HasActivityComponent<ActivityComponent<in MyCompanyActivity>>,
    PresenterProvider, RiderViewModelFactoryProvider {

    override lateinit var component: ActivityComponent<in MyCompanyActivity>

    /**
     * Presenter providers keyed by screen interface, handed out through getPresenterProviders.
     */
    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @InjectPresenter
    @Inject
    lateinit var presenter: MyCompanyPresenter

    @Inject
    override lateinit var riderViewModelFactory: ViewModelFactory

    val binding: ActivityMyCompanyBinding by ViewBindingDelegate(ActivityMyCompanyBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Assigned before super.onCreate so the component exists for anything the base class does
        // during creation.
        component = (application as ActivityParentContainer).activityInjector(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Requested after setContentView so the container view already exists.
        presenter.showDefaultScreen()
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? {
        // Runs for each created view; the insets listener is installed only when a parent is
        // given.
        parent?.applyEdgeToEdge()
        return super.onCreateView(parent, name, context, attrs)
    }

    private fun getContainerId(): Int {
        return R.id.myCompanyContainer
    }

    override fun onBackPressed() {
        val containerId = getContainerId()
        val fragment = findFragment(supportFragmentManager, containerId)
        // A handler returning false did not consume the press, so a back callback is registered
        // instead. Fragments without a handler, or an empty container, go straight back.
        if (fragment is BackPressHandler) {
            if (!fragment.onBackPressed()) {
                setupBackCallback(containerId)
            }
        } else {
            goBack()
        }
    }

    /**
     * Calls the base implementation directly, bypassing this class's fragment check.
     */
    fun goBack() {
        super.onBackPressed()
    }

    /**
     * Registers goBack as the back action for this container through setBackPressHandler.
     */
    private fun setupBackCallback(containerId: Int) {
        supportFragmentManager.setBackPressHandler(containerId, onBackPressed = {
            goBack()
        })
    }
}
