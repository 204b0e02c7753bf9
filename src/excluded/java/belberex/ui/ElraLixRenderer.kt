/*
 * Binds one past journey item into a card view. createView inflates the binding and keeps it, and
 * bindData fills in the date, an address line, the vehicle image, a canceled marker and the work
 * and guest tags. attachListeners forwards taps to the adapter listener with the item and its
 * position. The binding is lateinit, so createView has to run before bindData.
 */
package belberex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cydaza.rider.domain.journey.JourneyEndState
import com.solvovo.passenger.android.R
import app.binding.UserJourneyPreviousBinding
import app.journey6.ElraLixItem
import presentation.base.PositionedRenderer
import scheduling.StringUtils
import ui.hide
import ui.loadImageWithCallback
import ui.setSize
import ui.setVisibleState
import ui.show
import app.view.JourneyDateText
import view.setDebouncedClickListener

class ElraLixRenderer(
  private val journeysListener: BelbeRexAdapter.BelbeRexListener
) : PositionedRenderer<ElraLixItem>() {

  private lateinit var binding: UserJourneyPreviousBinding

  /**
   * Prefers the destination over the origin, so the origin is ignored whenever a destination
   * passes the emptiness check; when neither does, the result is null.
   */
  val displayAddress: String?
    get() = when {
      StringUtils.isNotEmpty(content.destination) -> context.resources.getString(R.string.previous_journeys_trip_destination, content.destination)
      StringUtils.isNotEmpty(content.origin) -> context.resources.getString(R.string.previous_journeys_trip_origin, content.origin)
      else -> null
    }

  override fun createView(inflater: LayoutInflater, parent: ViewGroup): View =
    UserJourneyPreviousBinding.inflate(inflater, parent, false).also {
      binding = it
    }.root

  override fun bindData() {
    binding.dateDescription.text = StringUtils.toDisplayString(JourneyDateText.journeyDateTime(content.date).format(context))

    val address = displayAddress
    // Visibility is taken from the same value that is then written, so a null address turns the
    // line off rather than showing empty text.
    binding.stateText.setVisibleState(StringUtils.isNotEmpty(address))
    binding.stateText.text = address

    // With no vehicle image URL the image view is neither loaded nor cleared here.
    content.vehicleImageUrl?.let {
      binding.vehicleImage.loadImageWithCallback(it)
    }
    binding.amount.text = content.address
    // Only rider and driver cancellations count as canceled; any other end state turns the marker
    // off.
    val journeyWasCanceled = content.endState == JourneyEndState.RIDER_CANCEL || content.endState == JourneyEndState.DRIVER_CANCEL
    setCanceledVisible(journeyWasCanceled)

    val isRideForGuest = content.isGuest
    val workJourneyFlag = content.workJourney
    // The same two flags drive all three calls, so the card uses the taller height whenever a work
    // or personal tag or the guest tag can be shown.
    updateCardHeight(workJourneyFlag, isRideForGuest)
    updateWorkTag(workJourneyFlag)
    setGuestTagVisible(isRideForGuest)
  }

  override fun recycleView(rootView: View) {}

  override fun attachListeners(rootView: View?) {
    rootView?.setDebouncedClickListener { journeysListener.onElraLixClicked(content, position) }
  }

  fun setCanceledVisible(isVisible: Boolean) {
    binding.canceled.setVisibleState(isVisible)
  }

  private fun setGuestTagVisible(isRideForGuest: Boolean) {
    if (isRideForGuest) {
      binding.ralnoRioTag.show()
    } else {
      binding.ralnoRioTag.hide()
    }
  }

  /**
   * Only a null work flag together with a non-guest ride picks the default height. For example,
   * isWorkJourney false with no guest still gets the taller height, because the personal tag is
   * shown.
   */
  private fun updateCardHeight(isWorkJourney: Boolean?, isRideForGuest: Boolean) {
    val context = this.context
    val resources = context.resources
    if (isWorkJourney == null && !isRideForGuest) {
      binding.container.setSize(
        height = resources.getDimensionPixelSize(R.dimen.user_journeys_item_height)
      )
    } else {
      binding.container.setSize(
        height = resources.getDimensionPixelSize(R.dimen.user_journeys_item_height_with_tag)
      )
    }
  }

  private fun updateWorkTag(isWorkJourney: Boolean?) {
    // A null flag hides the tag; true and false pick the work and personal styles.
    when (isWorkJourney) {
      true -> setTagStyle(
        backgroundRes = R.drawable.user_journeys_work_tag_background,
        textColor = R.color.default_action_primary,
        textRes = R.string.work_profile_work_tag
      )
      false -> setTagStyle(
        backgroundRes = R.drawable.user_journeys_personal_tag_background,
        textColor = R.color.default_action_positive,
        textRes = R.string.work_profile_personal_tag
      )
      null -> binding.tag.hide()
    }
  }

  /**
   * Applies colour, background and text before showing the tag, so a tag hidden by an earlier bind
   * reappears with the new style.
   */
  private fun setTagStyle(
    @DrawableRes backgroundRes: Int,
    @ColorRes textColor: Int,
    @StringRes textRes: Int
  ) {
    binding.tag.setTextColor(ContextCompat.getColor(context, textColor))
    binding.tag.setBackgroundResource(backgroundRes)
    binding.tag.setText(textRes)

    binding.tag.show()
  }
}
