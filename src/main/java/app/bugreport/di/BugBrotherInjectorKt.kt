/*
 * Casts an Activity's Application to BugBrotherInjector, throwing ClassCastException when it does
 * not implement it.
 */
package app.bugreport.di

import android.app.Activity

val Activity.bugBrotherInjector: BugBrotherInjector
    get() = application as BugBrotherInjector
