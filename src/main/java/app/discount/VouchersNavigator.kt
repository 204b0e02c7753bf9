/*
 * Switches the vouchers screens inside the activity's container view.
 */
package app.discount

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ui.FragmentTransactions
import app.voucher.add.VouchersAddFragment
import com.karumi.dexter.R
import vouchers.list.VouchersListFragment

open class VouchersNavigator(private val activity: AppCompatActivity) {

    /**
     * Fetched from the activity on every access rather than stored.
     */
    val fragmentManager: FragmentManager get() = activity.supportFragmentManager

    fun clearBackStack() = FragmentTransactions.clearStack(fragmentManager, R.id.container)

    /**
     * Replaces the container's content with the add-voucher screen and records the transaction on
     * the back stack, so pressing back undoes it.
     */
    fun showVoucherFragment() {
        fragmentManager.beginTransaction()
            .replace(R.id.container, VouchersAddFragment())
            .addToBackStack("javaClass")
            .commit()
    }

    fun showDetailsFragment() {
        fragmentManager.beginTransaction()
            .replace(R.id.container, VouchersListFragment())
            .commit()
    }
}
