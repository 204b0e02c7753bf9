/*
 * Hosts the add-or-update place flow: screens shown in the places container get their presenters
 * from the injected provider map, and the toolbar comes from the view binding. The toolbar's back
 * button is wired to the activity's own back handling once the content is ready.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import com.cydaza.rider.RiderApplication
import app.binding.ActivityMyPlacesFlowBinding
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import com.solvovo.passenger.android.R
import viewbinding.ViewBindingDelegate
import app.lifecycle2.InjectPresenter
import javax.inject.Inject
import javax.inject.Provider
import myplaces.AddOrUpdatePlacePresenter
import myplaces.AddOrUpdatePlaceView
import presentation.base2.BasePresenter
import toolbar.ToolbarDelegate
import app.ui.enableEdgeToEdge
import views.disableClipping

open class AddOrUpdatePlaceFlowActivity : BaseActivity(), AddOrUpdatePlaceView, PresenterProvider, ToolbarDelegate {
    override fun getToolbar(): PlainToolbar {
        return binding.toolbarView
    }

    /**
     * Injected map from screen class to presenter provider. It is handed out unchanged through
     * getPresenterProviders so that hosted screens can build their presenters.
     */
    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @Inject
    @InjectPresenter
    lateinit var presenter: AddOrUpdatePlacePresenter

    override val binding: ActivityMyPlacesFlowBinding by ViewBindingDelegate(ActivityMyPlacesFlowBinding::inflate)

    /**
     * Layout id of the container that hosted screens are placed into.
     */
    override val containerId: Int get() = R.id.containerPlaces

    override fun onContentReady() {
        super.onContentReady()
        // Runs after the base setup so that the toolbar back click goes through the same back
        // handling as the system back key.
        setUpBackPressListener()
    }

    private fun setUpBackPressListener() {
        binding.toolbarView.setOnBackClick { this.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls run before super.onCreate, so they take effect ahead of the base activity's
        // own onCreate work.
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Runs for every view inflated with a non-null parent. Root views, whose parent is null,
        // are left as they are.
        parent?.disableClipping()
        return super.onCreateView(parent, name, context, attrs)
    }
}
