/*
 * Renders MusicOption rows in the preferences list with the "more" section item config and hands
 * taps to onClick; clone is made public and defers to the superclass.
 */
package com.cydaza.rider.presentation.preferences

import kotlin.Throws
import section.SectionItemConfig
import section.SectionItemViewHolder

class MusicOptionDelegate(onClick: (PreferenceOption.MusicOption) -> Unit) :
    SectionItemViewHolder<PreferenceOption.MusicOption>(SectionItemConfig.MoreSectionItemConfig(), onClick) {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
