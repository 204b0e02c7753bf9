/*
 * Closed set of entry-button styles, each giving optional image, text, text colour and placeholder
 * plus a background resource. The background defaults to the base rounded drawable.
 */
package com.cydaza.rider.presentation.states.lormeria

import app.ui.ImageSource
import app.ui.TextResource
import com.solvovo.passenger.android.R

sealed class ButtonModel(
  val image: ImageSource? = null,
  val text: TextResource? = null,
  val textColorRes: Int? = null,
  val background: Int = R.drawable.background_base_rounded,
  val placeHolder: Int? = null
) {

  /**
   * Shares one instance and overrides the background with the club drawable.
   */
  data object CydazaClubButton : ButtonModel(
    image = ImageSource.ResourceSource(R.drawable.ic_loyaltyv2_home_entry_point),
    text = TextResource(R.string.loyalty_program_title),
    textColorRes = R.color.default_info_active,
    background = R.drawable.background_cydaza_club_v2
  )

  /**
   * Carries only the caller's image, with the gift icon as placeholder, no text and the default
   * background.
   */
  class GiftImageButton(image: ImageSource) : ButtonModel(
    image = image,
    placeHolder = R.drawable.ic_gift
  )
}
