/*
 * Hosts the national ID prompt screen, with Dagger injecting both a map of presenter providers
 * keyed by screen class and an IdPromptPresenter. The map is exposed to the base activity through
 * getPresenterProviders. onCreate enables edge-to-edge and attaches the activity to
 * RiderApplication before the base onCreate runs. Once content is ready, the toolbar back button
 * hides the keyboard and only then reports the cancel to the presenter.
 */
package com.cydaza.rider.presentation.nationalid

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import app.binding.NationalIdBinding as ActivityNationalIdBinding
import app.idnumber.IdPromptDestination
import app.idnumber.IdPromptPresenter
import javax.inject.Inject
import javax.inject.Provider
import app.lifecycle2.InjectPresenter
import presentation.base2.BasePresenter
import toolbar.ToolbarDelegate
import app.ui.enableEdgeToEdge
import view.applyInsets as applyEdgeToEdgeInsets
import viewbinding.ViewBindingDelegate

class NationalIdActivity : BaseActivity(), IdPromptDestination, PresenterProvider, ToolbarDelegate {

    override val binding: ActivityNationalIdBinding by ViewBindingDelegate(ActivityNationalIdBinding::inflate)

    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @Inject
    @InjectPresenter
    lateinit var presenter: IdPromptPresenter

    override fun getToolbar(): PlainToolbar = binding.toolbarView

    /**
     * The base setup runs first, then the back handler is wired onto the toolbar.
     */
    override fun onContentReady() = with(binding) {
        super.onContentReady()

        setupToolbar()
    }

    private fun setupToolbar() = binding.toolbarView.setOnBackClick {
        // The cancel call is handed to hideKeyboardFromActivity as the action it runs.
        hideAndRun { presenter.onCancelClicked() }
    }

    // Hides the keyboard before running the given action
    private fun hideAndRun(onHide: () -> Unit) {
        hideKeyboardFromActivity(onHide)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both steps come before super.onCreate, so they are in place when the base class builds
        // the content.
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // The ?. call applies insets only when the inflated view has a parent; null parents are
        // skipped.
        parent?.applyEdgeToEdgeInsets()
        return super.onCreateView(parent, name, context, attrs)
    }

}
