/*
 * Binds a SectionItem into an inflated preference-item row. Each bind first applies the config's
 * visibility rules to the icon, subtitle and right indicator, then fills the title, subtitle and
 * icon from the current content. Clicking the row hands the current content to the supplied
 * callback. The binding is created in createView and must exist before bind or any apply method
 * runs.
 */
package section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PreferenceItemBinding
import app.ui.hide
import app.ui.loadImageWithCallback
import app.ui.show
import app.view.onClick
import app.adapter.BaseViewHolder

abstract class SectionItemViewHolder<ITEM : SectionItem>(
        private val sectionItemConfig: SectionItemConfig,
        private val onClick: (ITEM) -> Unit) : BaseViewHolder<ITEM>() {

    /**
     * Assigned only in createView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: PreferenceItemBinding

    override fun attachListeners(rootView: View) {
        rootView.onClick { onClick(content) }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        binding = PreferenceItemBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun bind() {
        // Visibility is applied before values are bound, so hidden views still receive their text.
        onApplyVisibility(rootView)
        bindTitle()
        bindSubtitle()
        bindIcon()
    }

    fun onApplyVisibility(rootView: View) {
        applyIconVisibility(sectionItemConfig)
        applySubtitleVisibility(sectionItemConfig)
        applyRightIndicatorVisibility(sectionItemConfig)
    }

    fun applyIconVisibility(sectionItemConfig: SectionItemConfig) {
        if (sectionItemConfig.showIcon()) {
            binding.icon.show()
        } else {
            binding.icon.hide()
        }
    }

    fun applyRightIndicatorVisibility(sectionItemConfig: SectionItemConfig) {
        if (sectionItemConfig.hasRightIndicator()) {
            binding.rightIndicator.show()
            // If an override reports an indicator but the drawable is null, the view keeps its
            // previous image.
            sectionItemConfig.defaultRightIndicator?.let {
                binding.rightIndicator.setImageResource(it)
            }
        } else {
            binding.rightIndicator.hide()
        }
    }

    fun applySubtitleVisibility(sectionItemConfig: SectionItemConfig) {
        if (sectionItemConfig.showSubtitle()) {
            binding.subtitle.show()
        } else {
            binding.subtitle.hide()
        }
    }

    // Uses the drawable resource when present, otherwise loads the image from its URL.
    open fun bindIcon() {
        content.icon?.apply {
            // A null idRes falls through to imageURL with !!, so an icon needs at least one of the
            // two; a null icon leaves the old image.
            idRes?.run { binding.icon.setImageResource(this) }
                    ?: run { binding.icon.loadImageWithCallback(imageURL!!) }
        }
    }

    open fun bindSubtitle() {
        // A null subtitle clears the text.
        binding.subtitle.text = content.subtitle?.resolve(context)
    }

    open fun bindTitle() {
        binding.title.text = content.title.resolve(context)
    }

}
