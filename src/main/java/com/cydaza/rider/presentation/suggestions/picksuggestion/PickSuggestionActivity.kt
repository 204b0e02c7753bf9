/*
 * Host activity for picking a suggestion, whose presenter chooses the content fragment after
 * injection. In onCreate the activity enables edge-to-edge and attaches itself to RiderApplication
 * before the base class runs. The injected presenter map lets fragments shown here obtain their
 * presenters through getPresenterProviders. Toolbar back and system back both hide the keyboard
 * first, but they then lead to different places.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import viewbinding.ViewBindingDelegate
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import databinding.ActivityPickSuggestionBinding
import app.lifecycle2.InjectPresenter
import presentation.base2.BasePresenter
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import toolbar.ToolbarDelegate
import app.ui.enableEdgeToEdge
import app.view.ViewExtensions
import javax.inject.Inject
import javax.inject.Provider

class PickSuggestionActivity : BaseActivity(), PresenterProvider, PickSuggestionView, ToolbarDelegate {

    /**
     * Presenter providers keyed by screen class, returned through getPresenterProviders so screens
     * hosted in this activity can get their presenters.
     */
    @Inject
    lateinit var presenters: @JvmSuppressWildcards Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @InjectPresenter
    @Inject
    lateinit var presenter: PickSuggestionPresenter

    override val binding: ActivityPickSuggestionBinding by ViewBindingDelegate(ActivityPickSuggestionBinding::inflate)
    override fun getToolbar(): PlainToolbar = binding.toolbarView

    override fun onContentReady() {
        super.onContentReady()
        // Hides the keyboard and then lets the presenter handle back, which tracks a cancel event
        // and opens the home screen.
        binding.toolbarView.setOnBackClick { hideKeyboardFromActivity { presenter.onBackClicked() } }
    }

    override fun setToolbarTitle(@StringRes title: Int) {
        binding.toolbarView.setTitle(title)
    }

    override fun onBackPressed() {
        // System back differs from toolbar back: after hiding the keyboard it only runs the
        // default back behaviour.
        hideKeyboardFromActivity { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls run before super.onCreate, so the base class's onCreate sees an activity that
        // is already edge-to-edge and attached.
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Each view with a parent is configured through ViewExtensions before normal inflation
        // goes on; views without a parent are passed straight through.
        parent?.let { ViewExtensions.configureParentView(it) }
        return super.onCreateView(parent, name, context, attrs)
    }
}
