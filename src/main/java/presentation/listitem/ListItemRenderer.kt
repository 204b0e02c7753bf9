package presentation.listitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvovo.passenger.android.R
import db0.e_2

/** A row for one [ListItem]: its number as the pointer, when it has one, beside its text. */
class ListItemRenderer : e_2<ListItem>() {

    override fun g(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.renderer_list_item, parent, false)

    override fun i() {
        val pointer = rootView.requireViewById<TextView>(R.id.listItemPointer)
        pointer.text = c().id.toString()
        pointer.visibility = if (c().hasPointer) View.VISIBLE else View.GONE
        rootView.requireViewById<TextView>(R.id.listItemText).text = c().text
    }
}
