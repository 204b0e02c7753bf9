/*
 * Converts preferences between three shapes: toSectionItem turns domain PreferenceData into a
 * screen PreferenceOption, and toPreferenceModel turns a PreferenceOption into the PreferenceModel
 * the navigator opens. Each function maps the four kinds (music, climate, call, doors) one to one
 * and copies title, subtitle and options. Both `when` expressions have no else branch, so they
 * must cover every subtype; adding a kind means adding a branch here or the code won't compile.
 */
package com.cydaza.rider.presentation.preferences

import preferencedomain.PreferenceData
import preferencemodel.PreferenceModel
import preferencemodel.PreferenceType

/**
 * Music keeps only whether a radio station is set, as a boolean. Only Music and Clima carry the
 * active flag, so Call and Doors drop it. regionId!! throws NullPointerException when a music
 * option has no region.
 */
fun PreferenceOption.toPreferenceModel(): PreferenceModel {
  return when (this) {
    is PreferenceOption.MusicOption -> PreferenceModel(
      type = PreferenceType.Music(
        isActive = isActive,
        radioStation = radioStation != null,
        regionId = regionId!!
      ),
      title = theTitle,
      subtitle2 = theSubtitle,
      options = options
    )
    is PreferenceOption.ClimaOption -> PreferenceModel(
      type = PreferenceType.Clima(
        isActive = isActive
      ),
      title = theTitle,
      subtitle2 = theSubtitle,
      options = options
    )
    is PreferenceOption.CallOption -> PreferenceModel(
      type = PreferenceType.Call(),
      title = theTitle,
      subtitle2 = theSubtitle,
      options = options
    )
    is PreferenceOption.DoorsOption -> PreferenceModel(
      type = PreferenceType.Doors(),
      title = theTitle,
      subtitle2 = theSubtitle,
      options = options
    )
  }
}

/**
 * isActive is passed on as isIconActive for every kind. Music data must carry a regionId, because
 * the !! throws on null.
 */
fun PreferenceData.toSectionItem(): PreferenceOption {
  return when (this) {
    is PreferenceData.Music -> PreferenceOption.MusicOption(
      title = title,
      subtitle = subtitle,
      isIconActive = isActive,
      options = options,
      radioStation = radioStation,
      regionId = regionId!!,
    )
    is PreferenceData.Clima -> PreferenceOption.ClimaOption(
      title = title,
      subtitle = subtitle,
      isIconActive = isActive,
      options = options
    )
    is PreferenceData.Call -> PreferenceOption.CallOption(
      title = title,
      subtitle = subtitle,
      isIconActive = isActive,
      options = options
    )
    is PreferenceData.Doors -> PreferenceOption.DoorsOption(
      title = title,
      subtitle = subtitle,
      isIconActive = isActive,
      options = options
    )
  }
}
