/*
 * Pairs choosing a view type per item, using the item before it, with creating the view holder.
 */
package chat.adapter

import android.view.View

import viewholder.ItemViewHolder

interface ItemDelegate<T> {
    fun createViewHolder(type: Int, view: View): ItemViewHolder<T>
    fun getItemViewType(item: T, previousItem: T?): Int
}
