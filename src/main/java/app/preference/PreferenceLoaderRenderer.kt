package app.preference

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import com.solvovo.passenger.android.R

/** Draws a PreferenceLoaderUI row: the grey shape of a preference row. */
class PreferenceLoaderRenderer : BaseViewHolder<PreferenceLoaderUI>() {

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.preference_loader_item, parent, false)

    override fun bind() = Unit
}
