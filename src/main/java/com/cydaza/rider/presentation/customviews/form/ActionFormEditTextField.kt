package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.util.AttributeSet

/** A form's text field as the contact detail's name input uses it: a FormEditTextField under its layout name. */
class ActionFormEditTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FormEditTextField(context, attrs)
