/*
 * Renders the admin menu. The presenter calls showItems with a list of AdminItem, which inflates
 * one row per item into adminItemsList, and each row's tap goes back to the presenter. The type
 * parameter T is not used in this body; subclasses only fix it.
 */
package home

import admin.AdminItem
import adminitems.AdminItemsBinding
import adminitems.AdminItemsView
import android.content.Context
import android.widget.LinearLayout
import app.binding.AdminItemBinding
import app.lifecycle2.InjectPresenter
import com.solvovo.passenger.android.R
import presentation.base2.BaseFragment

/**
 * The admin panel's first screen, the menu; FlowNavigator.createHomeFragment picks the variant for
 * the route presenter [T].
 */
abstract class HomeFragment<T> : BaseFragment(), AdminItemsView {

    override val layoutId = R.layout.fragment_admin_home

    @InjectPresenter
    lateinit var presenter: AdminItemsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getPresenter() must return an AdminItemsBinding or the cast throws. It is set in
        // onAttach so it is ready before the view exists.
        presenter = getPresenter() as AdminItemsBinding
    }

    override fun showItems(items: List<AdminItem>) {
        // requireView throws if this runs while the fragment has no view.
        val list = requireView().requireViewById<LinearLayout>(R.id.adminItemsList)
        // Clearing first makes a repeated call replace the rows instead of adding to them, so an
        // empty list leaves the menu blank.
        list.removeAllViews()
        items.forEach { item ->
            AdminItemBinding.inflate(layoutInflater, list, true).apply {
                title.setText(item.title)
                subtitle.setText(item.subtitle)
                // Each listener captures its own item, so a tap reports the row that was tapped.
                root.setOnClickListener { presenter.onItemClicked(item) }
            }
        }
    }
}
