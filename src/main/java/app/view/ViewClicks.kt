package app.view

import android.view.View

/** Runs action with the view on each click. */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/** Runs action on each click. */
fun View.setClickAction(action: () -> Unit) = setOnClickListener { action() }

/** Runs action on each click. */
fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }
