/*
 * Picks view types for message content from the theme alone and ignores the items. When the
 * resolved theme attribute's data equals -1, every item gets DATE; otherwise every item gets
 * THEMED. createViewHolder maps those two types to holders and throws on any other type.
 */
package chat.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View

import app.chat2.MessageContent

import resources.ThemeAttrs
import resources.ViewTypes

import viewholder.DateViewHolder
import viewholder.ThemedViewHolder

internal class ThemeAwareAdapter(
    val context: Context,
) : ItemDelegate<MessageContent> {
    val noValue = -1
    /**
     * The attribute is resolved on first use and then cached, so this adapter does not see later
     * theme changes.
     */
    val darkThemeCheck = lazy {
        TypedValue().run {
            context.theme.resolveAttribute(ThemeAttrs.DARK_THEME, this, true)
            data == noValue
        }
    }
    val isDarkTheme get() = darkThemeCheck.value

    override fun createViewHolder(type: Int, view: View) = when (type) {
        ViewTypes.DATE -> DateViewHolder(view)
        ViewTypes.THEMED -> ThemedViewHolder(view)
        else -> throw RuntimeException("Illegal view type")
    }

    override fun getItemViewType(item: MessageContent, previousItem: MessageContent?) = when {
        isDarkTheme -> ViewTypes.DATE
        else -> ViewTypes.THEMED
    }
}
