/*
 * Renders a BottomSheetHeaderItem row by inflating BottomSheetListHeaderBinding in g and keeping
 * the binding for later. It then fills that binding in i. Clicks are not wired, since f and k are
 * empty.
 */
package app.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.loadImageWithCallback
import app.binding.BottomSheetListHeaderBinding
import db0.e_2

class SectionHeaderRenderer : e_2<BottomSheetHeaderItem>() {

    private lateinit var binding: BottomSheetListHeaderBinding

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun f(rootView: View) {

    }

    override fun g(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = BottomSheetListHeaderBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun i() {
        // Sets the header text and loads the image only when a URL is present.
        binding.bottomSheetListHeader.setText(c().getHeaderTextValue())
        c().imageUrl?.let {
            binding.bottomSheetListItemImage.loadImageWithCallback(it)
        }
    }

    override fun k(rootView: View) {
    }

}
