package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.binding.HeaderFormViewBinding

/** A form screen's header: the back icon, the title and an optional subtitle under it. */
class HeaderFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = HeaderFormViewBinding.inflate(LayoutInflater.from(context), this, true)

    val title: TextView get() = binding.title

    val subtitle: TextView get() = binding.subtitle

    init {
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title))
        binding.title.text = values.getText(0)
        values.recycle()
        binding.subtitle.isVisible = false
    }

    fun setOnLeftIconClickListener(listener: () -> Unit) {
        binding.leftIcon.setOnClickListener { listener() }
    }

    fun setTitle(@StringRes title: Int) {
        binding.title.setText(title)
    }

    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

    fun setSubtitle(@StringRes subtitle: Int) = setSubtitle(context.getText(subtitle))

    fun setSubtitle(subtitle: CharSequence?) {
        binding.subtitle.text = subtitle
        binding.subtitle.isVisible = !subtitle.isNullOrEmpty()
    }
}
