package com.cydaza.rider.presentation.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.solvovo.passenger.android.R

/**
 * The toolbar of an edit screen: back, the title, and save, which turns into a spinner while the
 * change is sent.
 */
class EditToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val backButton = ImageButton(context).apply {
        setImageResource(R.drawable.ic_back)
        contentDescription = context.getString(R.string.generic_back)
    }
    private val titleView = TextView(context).apply { textSize = 18f }
    private val saveButton = TextView(context).apply {
        setText(R.string.generic_save)
        gravity = Gravity.CENTER
    }
    private val progress = ProgressBar(context).apply { isVisible = false }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(saveButton)
        addView(progress)
    }

    fun setTitle(title: Int) = titleView.setText(title)

    fun setOnSaveListener(listener: () -> Unit) = saveButton.setOnClickListener { listener() }

    fun setOnBackPressedListener(listener: () -> Unit) = backButton.setOnClickListener { listener() }

    fun showBackButton() {
        backButton.isVisible = true
    }

    /** Hides the back button; save stays. */
    fun hideActions() {
        backButton.isVisible = false
    }

    fun showLoading() {
        saveButton.isVisible = false
        progress.isVisible = true
    }

    fun hideLoading() {
        progress.isVisible = false
        saveButton.isVisible = true
    }

    /** Back to the state before a send: save shown, no spinner, no back button. */
    fun reset() {
        hideLoading()
        hideActions()
    }
}
