/*
 * Renders DoorsOption rows in the preferences list with the "more" section item config and hands
 * taps to onClick; clone is made public and defers to the superclass.
 */
package com.cydaza.rider.presentation.preferences

import kotlin.Throws
import section.SectionItemConfig
import section.SectionItemViewHolder

class DoorsOptionDelegate(onClick: (PreferenceOption.DoorsOption) -> Unit) :
    SectionItemViewHolder<PreferenceOption.DoorsOption>(SectionItemConfig.MoreSectionItemConfig(), onClick) {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
