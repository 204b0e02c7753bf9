package app.ui

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

fun FragmentManager.findFragmentByContainer(@IdRes containerId: Int): Fragment? = findFragmentById(containerId)

/**
 * Back within a fragment container: pops the container's stack while it has entries, then runs
 * onEmpty.
 */
fun FragmentManager.setupBackHandler(@IdRes containerId: Int, onEmpty: () -> Unit) {
    if (findFragmentById(containerId) != null && backStackEntryCount > 0) popBackStack() else onEmpty()
}

/**
 * Shows the fragment tagged [tag] in the container, reusing the one the manager holds under that
 * tag and calling [fragmentCreator] only when there is none.
 */
fun replaceFragment(fm: FragmentManager, tag: String, fragmentCreator: () -> Fragment, @IdRes containerId: Int) {
    val fragment = fm.findFragmentByTag(tag) ?: fragmentCreator()
    fm.beginTransaction().replace(containerId, fragment, tag).commit()
}

/**
 * Shows a new fragment from [fragmentCreator] in the container under [tag]; with [addToBack], back
 * returns to the fragment it replaced.
 */
fun FragmentManager.replaceFragment(tag: String, addToBack: Boolean = true, @IdRes containerId: Int, fragmentCreator: () -> Fragment) {
    val transaction = beginTransaction().replace(containerId, fragmentCreator(), tag)
    if (addToBack) transaction.addToBackStack(tag)
    transaction.commit()
}

/** Shows a new fragment from [fragment] in the container under [name], on the back stack. */
@JvmName("replaceFragmentOnBackStack")
fun FragmentManager.replaceFragment(name: String, fragment: () -> Fragment, @IdRes containerId: Int) =
    replaceFragment(name, true, containerId, fragment)

/**
 * Adds a new fragment from [factory] over the container's current one, on the back stack; the one
 * below is paused while covered, and resumes when back pops the new one.
 */
fun FragmentManager.addFragment(tag: String, factory: () -> Fragment, @IdRes containerId: Int) {
    val transaction = beginTransaction()
    findFragmentById(containerId)?.let { transaction.setMaxLifecycle(it, Lifecycle.State.STARTED) }
    transaction.add(containerId, factory(), tag).addToBackStack(tag).commit()
}

/**
 * Shows the fragment under [tag] in the container: back to it when it is on the back stack, else a
 * new one from [target], on the back stack.
 */
fun FragmentManager.navigateToFragment(tag: String, target: () -> Fragment, @IdRes containerId: Int) {
    if (findFragmentByTag(tag) != null) popBackStack(tag, 0) else replaceFragment(tag, true, containerId, target)
}
