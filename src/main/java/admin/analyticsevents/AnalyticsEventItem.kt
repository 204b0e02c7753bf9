/*
 * Renders one AnalyticsEvent as a list row: its name as the title, each property as a styled text
 * line, and the event time. createView inflates the binding once, and bindContent refills it from
 * content each time the row is bound.
 */
package admin.analyticsevents

import admin.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.AnalyticsEventItemBinding
import com.solvovo.passenger.android.R
import viewholder.BaseViewHolder

class AnalyticsEventItem : BaseViewHolder<AnalyticsEvent>() {

    private lateinit var binding: AnalyticsEventItemBinding

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = AnalyticsEventItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bindContent() {
        binding.title.text = content.getName()

        // Rows are reused, so the views added for a previous event are removed before this event's
        // properties are added.
        binding.propertiesContainer.removeAllViews()
        // Keys whose value is null are skipped, so no empty line is shown for them.
        content.getProperties().keys.forEach { key ->
            content.getProperties()[key]?.let { property ->
                binding.propertiesContainer.addView(
                    createPropertyView(key, property)
                )
            }
        }

        binding.trackDate.text = content.toTimeFormatter().format(context)
    }

    /**
     * Builds "name   value" in two styles. For key name "screen" and value "Home" the text is
     * "screen   Home". Characters 0 to 6 get the title style, and 6 to the end, including the
     * three spaces, get the event style.
     */
    fun createPropertyView(key: AnalyticsPropertyKey, value: String): TextView {
        return TextView(context).apply {
            val formattedText: SpannableString =
                SpannableString("${key.propertyName}   ${value}").apply {
                    setSpan(
                        TextAppearanceSpan(
                            context,
                            R.style.AdminAnalyticsEventPropertyTitle
                        ),
                        0,
                        key.propertyName.length,
                        0
                    )

                    setSpan(
                        TextAppearanceSpan(
                            context,
                            R.style.AdminAnalyticsEventPropertyEvent
                        ),
                        key.propertyName.length,
                        this.length,
                        0
                    )
                }
            text = formattedText
        }
    }

    override fun onViewBound(rootView: View) {
    }

    override fun onViewRecycled(rootView: View) {
    }
}
