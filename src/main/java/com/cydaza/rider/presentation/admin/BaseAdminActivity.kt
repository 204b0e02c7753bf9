/*
 * Shared base for admin activities, built on AdminActivityBinding. It exposes the binding's
 * collapsing layout and its two FABs through the holder and delegate interfaces. It wires the
 * layout's left icon to back navigation once content is ready, and prepares each parent view
 * before a child is inflated into it. The shown subclasses inject before calling super.onCreate,
 * which sets riderViewModelFactory.
 */
package com.cydaza.rider.presentation.admin

import app.navigation.AdminContract
import app.navigation.CollapsingLayoutHolder
import app.navigation.HostsButtonsDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.View
import viewbinding.ViewBindingDelegate
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.binding.AdminActivityBinding
import javax.inject.Inject
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import viewmodel.RiderViewModelFactoryProvider
import viewmodels.ViewModelFactory
import com.cydaza.bugbrother.util.installInsetsListener as prepareForInflation

@Suppress("TooManyFunctions", "UndocumentedPublicClass", "UndocumentedPublicFunction")
abstract class BaseAdminActivity : BaseActivity(),
    AdminContract,
    PresenterProvider,
    CollapsingLayoutHolder,
    HostsButtonsDelegate,
    RiderViewModelFactoryProvider {

    /**
     * Lateinit: reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var riderViewModelFactory: ViewModelFactory

    /**
     * Inflated by the delegate from AdminActivityBinding, so every subclass shares this one
     * layout.
     */
    override val binding: AdminActivityBinding by ViewBindingDelegate(AdminActivityBinding::inflate)

    override fun getCollapsingLayout(): CollapsingLayout = binding.collapsingLayout

    /**
     * The primary FAB is the add button and the secondary is the nuke button; callers only see
     * them through these getters.
     */
    override fun getPrimaryFab(): FloatingActionButton = binding.addButton
    override fun getSecondaryFab(): FloatingActionButton = binding.nukeButton

    /**
     * The listener is attached after the base class reports content ready, which is when the
     * binding's views are in place.
     */
    override fun onContentReady() {
        super.onContentReady()
        setupLeftIcon()
    }

    private fun setupLeftIcon() {
        getCollapsingLayout().setOnLeftIconListener { onBackPressed() }
    }

    /**
     * Called for each view the inflater creates. Root views have a null parent, so the preparation
     * step is skipped for them.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        parent?.prepareForInflation()
        return super.onCreateView(parent, name, context, attrs)
    }
}
