package app.ui

import androidx.fragment.app.FragmentManager

/** Pops every back stack entry at once, leaving the container's root screen. */
fun clearBackStack(fragmentManager: FragmentManager) {
    if (fragmentManager.backStackEntryCount > 0) {
        fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/** Goes back past every pushed screen to the last one left: the container's root. */
fun FragmentManager.popToLastFragment() {
    if (backStackEntryCount > 0) {
        popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
