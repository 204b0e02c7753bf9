/*
 * Models the four rider preference rows as a sealed hierarchy of SectionItem, so the list adapter
 * can pick a renderer by concrete class. Each subclass fixes its own active and default drawable
 * pair and forwards title, subtitle, active flag and option models to the base. Only MusicOption
 * carries a radio station and a region.
 */
package com.cydaza.rider.presentation.preferences

import com.solvovo.passenger.android.R
import option.OptionModel
import section.ImageResource
import section.SectionItem
import app.ui.TextResource

sealed class PreferenceOption(
    private val iconOn: Int,
    private val iconOff: Int,
    val theTitle: String,
    val theSubtitle: String,
    val isActive: Boolean,
    val options: List<OptionModel>,
    val radioStation: String? = null,
    val regionId: String? = null
) : SectionItem {

    /**
     * Picked on every read from isActive: a MusicOption built with isIconActive = true shows
     * ic_music_active, and with false shows ic_music_default.
     */
    override val icon: ImageResource
        get() = if (isActive) ImageResource(iconOn) else ImageResource(iconOff)

    override val title: TextResource
        get() = TextResource(theTitle)

    /**
     * Declared nullable by SectionItem, but it always wraps theSubtitle, so it never returns null.
     */
    override val subtitle: TextResource?
        get() = TextResource(theSubtitle)

    /**
     * regionId is required here even though the base accepts null; radioStation may still be null.
     */
    class MusicOption(
        title: String,
        subtitle: String,
        isIconActive: Boolean,
        options: List<OptionModel>,
        radioStation: String?,
        regionId: String
    ) : PreferenceOption(
        iconOn = R.drawable.ic_music_active,
        iconOff = R.drawable.ic_music_default,
        theTitle = title,
        theSubtitle = subtitle,
        isActive = isIconActive,
        options = options,
        radioStation = radioStation,
        regionId = regionId
    )

    /**
     * ClimaOption, CallOption and DoorsOption leave radioStation and regionId at their null
     * defaults.
     */
    class ClimaOption(
        title: String,
        subtitle: String,
        isIconActive: Boolean,
        options: List<OptionModel>,
    ) : PreferenceOption(
        iconOn = R.drawable.ic_clima_active,
        iconOff = R.drawable.ic_clima_default,
        theTitle = title,
        theSubtitle = subtitle,
        isActive = isIconActive,
        options = options
    )

    class CallOption(
        title: String,
        subtitle: String,
        isIconActive: Boolean,
        options: List<OptionModel>,
    ) : PreferenceOption(
        iconOn = R.drawable.ic_call_active,
        iconOff = R.drawable.ic_call_default,
        theTitle = title,
        theSubtitle = subtitle,
        isActive = isIconActive,
        options = options
    )

    class DoorsOption(
        title: String,
        subtitle: String,
        isIconActive: Boolean,
        options: List<OptionModel>
    ) : PreferenceOption(
        iconOn = R.drawable.ic_doors_active,
        iconOff = R.drawable.ic_doors_default,
        theTitle = title,
        theSubtitle = subtitle,
        isActive = isIconActive,
        options = options
    )
}
