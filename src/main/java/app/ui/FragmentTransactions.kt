package app.ui

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Back stack calls of the screens that swap their fragments in one container. */
object FragmentTransactions {

    /** The screen the container shows now, or null when it is empty. */
    fun findFragment(fragmentManager: FragmentManager, @IdRes containerId: Int) =
        fragmentManager.findFragmentById(containerId)

    /** Shows the fragment tagged [tag] in the container (the one already added, else a new one), on the back stack. */
    fun replaceFragment(fragmentManager: FragmentManager, tag: String, createFragment: () -> Fragment, @IdRes containerId: Int) =
        fragmentManager.replaceFragment(tag, containerId = containerId) { fragmentManager.findFragmentByTag(tag) ?: createFragment() }

    /** Pops every entry pushed over the container's root screen; an empty container is left as it is. */
    fun clearStack(fragmentManager: FragmentManager, @IdRes containerId: Int) {
        if (fragmentManager.findFragmentById(containerId) != null) {
            clearBackStack(fragmentManager)
        }
    }

    /** Pops the screen pushed last over the container's root; with none pushed, runs [orElse]. */
    fun popBackStackOrElse(fragmentManager: FragmentManager, @IdRes containerId: Int, orElse: () -> Unit) {
        if (fragmentManager.backStackEntryCount > 0 && findFragment(fragmentManager, containerId) != null) {
            fragmentManager.popBackStack()
        } else {
            orElse()
        }
    }

    /** Pops the screens pushed over the entry tagged [tag], which stays on top. */
    fun popBackStackTo(fragmentManager: FragmentManager, tag: String) =
        fragmentManager.popBackStack(tag, 0)
}
