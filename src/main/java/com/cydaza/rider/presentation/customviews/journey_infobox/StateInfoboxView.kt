/*
 * Shows an optional title and subtitle in an inflated infobox layout and keeps both strings in
 * fields. XML attributes, formatted string resources and the single-text setters all end in
 * setTexts, which writes both text views together. A null value hides its view instead of showing
 * empty text. Setting one text reuses the stored other one, so the pair stays consistent.
 */
package com.cydaza.rider.presentation.customviews.journey_infobox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InfoboxViewBinding
import com.solvovo.passenger.android.R
import app.ui.hide
import app.ui.show

@StabilityInferred(parameters = 0)
class StateInfoboxView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with attachToRoot true, so the layout's views become children of this view. It is
   * declared before the init block, so the binding already exists when loadAttributes writes to
   * it.
   */
  val binding = InfoboxViewBinding.inflate(LayoutInflater.from(context), this, true)

  private var title: String? = null
  private var subtitle: String? = null

  init {
      loadAttributes(context, attrs)
  }

  private fun loadAttributes(context: Context, attrs: AttributeSet?) {
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateInfoboxView)

      this.title = typedArray.getString(2)
      this.subtitle = typedArray.getString(1)

      // The attribute values are copied into the fields before the typed array is recycled, so
      // they stay valid after this point.
      typedArray.recycle()

      // Only reached when attrs is non-null, so a view built in code keeps the layout's own texts
      // until a setter is called.
      setTexts(this.title, this.subtitle)
    }
  }

  fun setTexts(withTitle: String?, withSubtitle: String?) {
    this.title = withTitle
    this.subtitle = withSubtitle

    // Only null hides the view. An empty string still shows the view with no visible text.
    if (withTitle != null) {
      with (binding.titleTextView) {
        text = withTitle
        show()
      }
    } else {
      binding.titleTextView.hide()
    }

    if (withSubtitle != null) {
      with (binding.subtitleTextView) {
        text = withSubtitle
        show()
      }
    } else {
      binding.subtitleTextView.hide()
    }
  }

    // METHODS FOR SET TEXT

    fun setFormattedSubtitle(@StringRes stringId: Int, vararg placeholderValues: Any) {
        // The placeholders are spread into getString as format arguments, so a resource with one
        // %1$s takes one value.
        setSubtitle(context.getString(stringId, *placeholderValues))
    }

    fun setFormattedTitle(@StringRes stringId: Int, vararg placeholderValues: Any) {
        setTitle(context.getString(stringId, *placeholderValues))
    }

    fun setSubtitle(subtitle: CharSequence?) {
        // toString drops any span styling from a Spanned value, so only plain text is stored and
        // shown.
        this.subtitle = subtitle?.toString()

        // Passes the stored title as well, so the title view is rewritten with its current value
        // and keeps its visibility.
        setTexts(title, this.subtitle)
    }

    fun setTitle(title: CharSequence?) {
        this.title = title?.toString()

        setTexts(this.title, subtitle)
    }
}
