/*
 * A text view that shows a Disclaimer's title in colours chosen by the disclaimer's type.
 */
package com.cydaza.hermes.presentation.chat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.chat2.Disclaimer

/** The chat's disclaimer band: its title in its type's colours. */
class DisclaimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setDisclaimer(disclaimer: Disclaimer) {
        text = disclaimer.title
        // The background takes the resource id directly, while the text colour id is first
        // resolved to a colour through the context.
        setBackgroundResource(disclaimer.type.backgroundColorResId)
        setTextColor(ContextCompat.getColor(context, disclaimer.type.textColorResId))
    }
}
