/*
 * Screen that lists the accessibility options and hands changes to an injected presenter through
 * the AccessibilityOptionsView callbacks. Once the content is ready, it wires the toolbar back
 * icon and attaches a renderer-based adapter that calls presenter.onOptionToggled for each toggle.
 * The presenter then pushes two hidden placeholder rows while loading and the real option states
 * when they arrive. A separate callback shows an alert with a description and an OK button.
 */
package com.cydaza.rider.presentation.accessibility

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import app.ui.enableEdgeToEdge
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import app.binding.AccessibilityActivityBinding as ActivityAccessibilityBinding
import app.lifecycle2.InjectPresenter
import viewbinding.ViewBindingDelegate
import javax.inject.Inject
import presentation.base.BaseActivity
import app.view.ViewExtensions
import dialogs2.ImageAlertDialog
import app.accessibility2.AccessibilityAdapter
import app.accessibility2.AccessibilityOptionsPresenter
import app.accessibility2.AccessibilityOptionsView
import app.accessibility2.AccessibilityRendererBuilder
import app.accessibility.ui.AccessibilityOptionState

class AccessibilityActivity : BaseActivity(), AccessibilityOptionsView {
    override fun showRestartAlert() {
        ImageAlertDialog(
            context = this,
            descriptionResId = R.string.accessibility_feature_wip_alert_subtitle,
            positiveResId = R.string.accessibility_feature_wip_ok_button,
        ).show()
    }

    /**
     * The binding is inflated through the delegate.
     */
    override val binding: ActivityAccessibilityBinding by ViewBindingDelegate(ActivityAccessibilityBinding::inflate)
    /**
     * Null until onContentReady runs, so showOptions or showLoading calls before that are ignored
     * by the safe calls.
     */
    private var adapter: AccessibilityAdapter? = null

    @InjectPresenter
    @Inject
    lateinit var presenter: AccessibilityOptionsPresenter

    /**
     * The adapter is created and attached after super.onContentReady, so it exists before any
     * option list reaches it.
     */
    override fun onContentReady() {
        super.onContentReady()
        setupToolbar()
        adapter = createAdapter()
        binding.accessibilityOptions.adapter = adapter
    }

    /**
     * Each toggle passes the tapped option straight to the presenter, and the presenter decides
     * what happens next.
     */
    private fun createAdapter(): AccessibilityAdapter =
        AccessibilityRendererBuilder { presenter.onOptionToggled(accessibilityOption = it) }
            .let { AccessibilityAdapter(rendererBuilder = it) }

    override fun showOptions(accessibilityOptions: List<AccessibilityOptionState>) {
        // Replaces the whole list, including the loading placeholders from showLoading.
        adapter?.updateItems(newItems = accessibilityOptions)
    }

    private fun setupToolbar() {
        binding.container.setOnLeftIconListener { onBackPressed() }
    }

    /**
     * Edge-to-edge and attachActivity both run before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The parent, when there is one, is configured before the platform creates the child view.
        parent?.also { ViewExtensions.configureParentView(it) }
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun showLoading() {
        // Two placeholder rows while the options are loading
        adapter?.updateItems(
            newItems = listOf(
                AccessibilityOptionState.Hidden,
                AccessibilityOptionState.Hidden
            )
        )
    }
}
