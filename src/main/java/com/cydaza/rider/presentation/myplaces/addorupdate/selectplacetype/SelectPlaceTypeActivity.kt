/*
 * Shows a list of place shortcuts (home, work, other places) in a RecyclerView and sends taps on
 * them to the injected presenter. The presenter pushes the list through showPlaces. Each
 * PlaceShortcut subtype is drawn by its own item delegate, and that delegate's click calls a
 * matching presenter navigation method. The adapter is created in setupRecyclerView during
 * onContentReady. Until then it is an uninitialised lateinit, so a showPlaces call made earlier
 * throws.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SelectPlaceTypeBinding
import app.lifecycle2.InjectPresenter
import app.places.SelectPlacePresenter
import app.places.SelectPlaceView
import app.places2.PlaceShortcut
import app.ui.enableEdgeToEdge
import view.applyInsets as prepareView
import viewbinding.ViewBindingDelegate
import com.cydaza.rider.RiderApplication
import app.adapter.AdapterBuilder
import app.adapter.DelegateAdapter
import javax.inject.Inject
import payment.method.items.CardPaymentOptionItem
import payment.method.items.PaymentOptionGroupItem
import payment.method.items.WalletPaymentOptionItem
import presentation.base.BaseActivity

class SelectPlaceTypeActivity : BaseActivity(), SelectPlaceView {

    @InjectPresenter
    @Inject
    lateinit var presenter: SelectPlacePresenter

    override val binding: SelectPlaceTypeBinding by ViewBindingDelegate(SelectPlaceTypeBinding::inflate)

    /**
     * Only assigned by setupRecyclerView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DelegateAdapter<PlaceShortcut>

    private fun bindBackPressed() {
        // Routes the toolbar back button to the same handling as the system back press.
        binding.toolbarView.setOnBackClick { onBackPressed() }
    }

    override fun showPlaces(places: List<PlaceShortcut>) {
        // The whole list is replaced, and notifyDataSetChanged then rebinds every row rather than
        // animating individual changes.
        adapter.setItems(places)
        adapter.notifyDataSetChanged()
    }

    override fun onContentReady() {
        super.onContentReady()

        setupRecyclerView()
        bindBackPressed()
    }

    /**
     * Maps each PlaceShortcut subclass to an item delegate whose click lambda calls goToHome,
     * goToWork or goToFavorite. The list starts empty until showPlaces fills it.
     */
    fun createAdapter(): DelegateAdapter<PlaceShortcut> =
        DelegateAdapter(
            AdapterBuilder<PlaceShortcut>()
                .add(PlaceShortcut.HomePlaceItem::class.java, WalletPaymentOptionItem { presenter.goToHome() })
                .add(PlaceShortcut.WorkPlaceItem::class.java, PaymentOptionGroupItem { presenter.goToWork() })
                .add(PlaceShortcut.OtherPlacesItem::class.java, CardPaymentOptionItem { presenter.goToFavorite() }),
            ArrayList()
        )

    override fun createViewBinding() = binding

    fun setupRecyclerView() {
        adapter = createAdapter()
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge setup and attaching the activity to the application both run before
        // super.onCreate, so they happen before the base class setup.
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The layout inflater calls this for each view it creates. Insets are applied only when a
     * parent exists, so root views are skipped.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        parent?.prepareView()

        return super.onCreateView(parent, name, context, attrs)
    }
}
