package extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment shown in the container, if any. */
fun findFragment(fragmentManager: FragmentManager, @IdRes containerId: Int): Fragment? =
    fragmentManager.findFragmentById(containerId)

/**
 * Back from the container's fragment once it has not handled the press itself: the container's
 * previous fragment comes back, or, with none left, [onBackPressed] runs.
 */
fun FragmentManager.setBackPressHandler(@IdRes containerId: Int, onBackPressed: () -> Unit) {
    if (findFragmentById(containerId) != null && backStackEntryCount > 0) {
        popBackStack()
    } else {
        onBackPressed()
    }
}
