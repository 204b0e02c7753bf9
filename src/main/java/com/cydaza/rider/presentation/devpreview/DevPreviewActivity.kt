/*
 * Shows a list of developer feature toggles and forwards each toggle change to the injected
 * presenter. Edge-to-edge is enabled first, then injection runs before super.onCreate. The
 * presenter then calls renderFeatures, which fills the adapter and switches between the empty view
 * and the content.
 */
package com.cydaza.rider.presentation.devpreview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import presentation.base.RendererAdapter
import com.cydaza.rider.RiderApplication
import app.binding.ActivityDevPreviewBinding
import devtools.features.DevFeaturesPresenter
import devtools.features.DevFeaturesView
import devtools.features.FeatureListModel
import devtools.features.FeatureToggleItem
import devpreview.DevFeature
import com.cydaza.bugbrother.util.installInsetsListener as applyInsets
import javax.inject.Inject
import app.lifecycle2.InjectPresenter
import app.ui.enableEdgeToEdge
import app.ui.hide
import app.ui.show
import viewbinding.ViewBindingDelegate

class DevPreviewActivity : BaseActivity(), DevFeaturesView {

    @Inject
    @InjectPresenter
    lateinit var presenter: DevFeaturesPresenter

    override val binding: ActivityDevPreviewBinding by ViewBindingDelegate(ActivityDevPreviewBinding::inflate)

    /**
     * Uses a single renderer type, so every row is a FeatureToggleItem that reports its feature
     * and new checked state to onFeatureClick.
     */
    private val adapter = RendererAdapter(
        FeatureToggleItem(::onFeatureClick)
    )

    override fun onContentReady() {
        binding.toolbar.setOnBackClick { onBackPressed() }
        binding.recyclerView.adapter = adapter
    }

    override fun renderFeatures(ui: FeatureListModel) {
        adapter.setItems(ui.items)
        if (ui.items.isEmpty()) {
            showEmptyState()
        } else {
            showContent()
        }
    }

    private fun showEmptyState() {
        binding.emptyView.show()
        binding.content.hide()
    }

    private fun showContent() {
        binding.emptyView.hide()
        binding.content.show()
    }

    private fun onFeatureClick(feature: DevFeature, isChecked: Boolean) {
        presenter.setFeatureEnabled(feature, isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so the lateinit presenter is assigned before
        // BaseActivity.onCreate runs.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Runs for each view inflated through this activity's factory. The view's parent gets the
        // insets listener, and views with a null parent are skipped.
        parent?.applyInsets()
        return super.onCreateView(parent, name, context, attrs)
    }
}
