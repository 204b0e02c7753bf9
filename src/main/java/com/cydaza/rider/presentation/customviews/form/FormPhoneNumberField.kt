package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.binding.PhoneNumberFormBinding
import app.ui.loadImage
import com.solvovo.passenger.android.R

/** A phone number input: the country's flag and prefix, picked elsewhere, then the number. */
class FormPhoneNumberField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: PhoneNumberFormBinding

    init {
        orientation = HORIZONTAL
        binding = PhoneNumberFormBinding.inflateInto(LayoutInflater.from(context), this)
    }

    private val flag: ImageView = ViewCompat.requireViewById(this, R.id.phonePrefixFlag)

    val phoneNumberFormField: FormEditTextField get() = binding.numberField

    val phonePrefixFormField: FormEditTextField get() = binding.prefixField

    /** Whether this field shows a prefix to pick. */
    val hasPrefix: Boolean get() = binding.prefixField.isVisible

    fun setPrefixClickListener(listener: () -> Unit) {
        binding.prefixField.setOnClickListener { listener() }
    }

    fun setPrefix(prefix: String) {
        binding.prefixField.setText(prefix)
    }

    /** Empties the number and the prefix. */
    fun resetText() {
        binding.numberField.reset()
        binding.prefixField.reset()
    }

    fun setFlagUrl(flagUrl: String) {
        flag.loadImage(flagUrl) { _, _ -> }
    }
}
