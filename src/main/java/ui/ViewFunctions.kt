/*
 * Forwards each call to the aliased app.ui view extension, adding no logic.
 */
package ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.disable as disableView
import app.ui.enable as enableView
import app.ui.hide as hideView
import app.ui.makeInvisible as makeViewInvisible
import app.ui.setVisibleState as setViewVisibleState
import app.ui.show as showView

/** The view helpers of app.ui in call form, for views that pass the view as an argument. */
fun hide(view: View) = view.hideView()

fun show(view: View) = view.showView()

fun enable(view: View) = view.enableView()

fun disable(view: View) = view.disableView()

fun makeInvisible(view: View) = view.makeViewInvisible()

/**
 * visible is passed on unchanged; what false does is left to app.ui's setVisibleState.
 */
fun setVisibleState(view: View, visible: Boolean) = view.setViewVisibleState(visible)

/**
 * Unlike createBitmapFromResource, this keeps ContextCompat's nullable result instead of asserting
 * non-null.
 */
fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
