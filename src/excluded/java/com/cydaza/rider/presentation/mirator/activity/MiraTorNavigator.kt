/*
 * Swaps MiraTor fragments inside R.id.container of the given activity. Both show methods call
 * clearBackStack on the fragment manager and then load one new fragment. loadFragment replaces the
 * container's content with push and pop slide animations by default, and records the transaction
 * on the back stack under the fragment's class name.
 */
package com.cydaza.rider.presentation.mirator.activity

import androidx.annotation.AnimRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solvovo.passenger.android.R
import app.mirator.MiraTorDetailFragment
import app.mirator.empty.MiraTorEmptyFragment
import ui.clearBackStack

open class MiraTorNavigator(val activity: AppCompatActivity) {

    /**
     * Read from the activity on every access rather than cached, so it always reflects the
     * activity's current manager.
     */
    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    fun showMiraTor() {
        fragmentManager.clearBackStack()
        loadFragment(MiraTorDetailFragment())
    }

    fun showMiraTorSetup() {
        fragmentManager.clearBackStack()
        loadFragment(MiraTorEmptyFragment())
    }

    fun loadFragment(
        fragment: Fragment,
        @AnimRes animIn: Int = R.anim.push_slide_in,
        @AnimRes animOut: Int = R.anim.push_slide_out,
        @AnimRes popAnimIn: Int = R.anim.pop_slide_in,
        @AnimRes popAnimOut: Int = R.anim.pop_slide_out
    ) {
        // The class name serves as both the fragment tag and the back-stack entry name; commit
        // schedules the transaction rather than running it at once.
        fragmentManager.beginTransaction()
            .setCustomAnimations(animIn, animOut, popAnimIn, popAnimOut)
            .replace(R.id.container, fragment, fragment::class.java.name)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }
}
