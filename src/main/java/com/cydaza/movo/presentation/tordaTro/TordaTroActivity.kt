/*
 * Hosts the TordaTro document screens. It builds its Dagger component in onCreate, receives a map
 * of presenter providers keyed by screen class and hands it out through getPresenterProviders. Its
 * view callbacks only set the pending slide transitions.
 */
package com.cydaza.movo.presentation.tordaTro

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import com.solvovo.passenger.android.R
import components.ActivityComponentContainer
import app.binding.TordaTroBinding
import activitycomponent.ActivityComponent
import injection.ComponentHolder
import app.tordatro.TordaTroPresenter
import app.tordatro.TordaTroView
import app.lifecycle2.InjectPresenter
import presentation.base2.BasePresenter
import app.ui.enableEdgeToEdge
import viewbinding.ViewBindingDelegate
import com.cydaza.bugbrother.util.installInsetsListener as adjustForInsets
import javax.inject.Inject
import javax.inject.Provider

class TordaTroActivity: BaseActivity(), TordaTroView,
    PresenterProvider, ComponentHolder<ActivityComponent<TordaTroActivity>> {

    override val binding: TordaTroBinding by ViewBindingDelegate(TordaTroBinding::inflate)
    override fun createViewBinding() = binding

    override lateinit var component: ActivityComponent<TordaTroActivity>

    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @InjectPresenter
    @JvmField @Inject
    var presenter: TordaTroPresenter? = null

    /**
     * overridePendingTransition only affects the next activity start or finish, so these four
     * callbacks change the animation, not which screen shows.
     */
    override fun showDocumentTypeList() {
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
    }

    override fun hideAllDocumentTypes() {
        overridePendingTransition(R.anim.no_animation, R.anim.push_slide_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Assigned before super.onCreate, so the lateinit component is already set when the base
        // class's onCreate runs; reading it earlier would throw.
        component = (application as ActivityComponentContainer).activityInjector(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Runs for each view the inflater creates, and installs the insets listener only when a
        // parent exists.
        parent?.adjustForInsets()
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun showAllDocumentTypes() {
        overridePendingTransition(R.anim.push_slide_in, R.anim.no_animation)
    }

    override fun hideDocumentTypeList() {
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_bottom)
    }
}
