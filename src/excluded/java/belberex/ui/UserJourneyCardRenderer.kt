/*
 * Binds an active journey into a card. It shows the drop-off address, then picks a status text and
 * a progress bar mode from the journey's state type, with wording that depends on whether the
 * account type is USER or another rider. Not-found and error states zero the bar, the request
 * phase uses the platform's indeterminate mode, the hired phase runs a slow custom sweep
 * animation, and arrival, pickup and drop-off show a calculated percentage. progressAnimator
 * carries the running sweep across binds so later states can stop it. Work and guest tags and the
 * card height are set last, and taps go to the adapter listener.
 */
package belberex.ui

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.solvovo.passenger.android.R
import app.binding.UserJourneyActiveBinding
import app.journey6.ArrivedJourney
import app.journey6.DropoffJourney
import app.journey6.ErrorJourney
import app.journey6.HireJourney
import app.journey6.JourneyHiredState
import app.journey6.JourneyItem
import app.journey6.JourneyNotFoundState
import app.journey6.JourneyPickUpState
import app.journey.state3.QuaneVan
import app.journey.state3.QuaneVan.UserKind
import kotlin.math.abs
import presentation.base.PositionedRenderer
import ui.hide
import ui.setSize
import ui.show
import app.view.ProgressCalculator
import view.setDebouncedClickListener

class UserJourneyCardRenderer(
  private val journeysListener: BelbeRexAdapter.BelbeRexListener
) : PositionedRenderer<JourneyItem>() {

  /**
   * Lateinit, so createView must run before bindData touches it.
   */
  private lateinit var binding: UserJourneyActiveBinding
  /**
   * Kept between binds so a later bind can tell whether a sweep is running and cancel it; null
   * until the first hired state.
   */
  private var progressAnimator: ObjectAnimator? = null

  override fun createView(inflater: LayoutInflater, parent: ViewGroup): View =
    UserJourneyActiveBinding.inflate(inflater, parent, false).also {
      binding = it
    }.root

  override fun bindData() {
    val resources = context.resources

    // A missing drop-off stop still produces the destination string, filled with an empty name.
    binding.addressText.text = resources.getString(
      R.string.previous_journeys_trip_destination,
      content.state.dropOffStop?.nameOrAddress.orEmpty()
    )

    when (content) {
      is JourneyNotFoundState -> {
        // Stops any sweep and empties the bar, because no driver is coming.
        resetProgress()
        binding.stateText.text =
          if (content.state.accountType() == UserKind.USER)
            context.getString(R.string.driver_not_found_user_journeys_screen)
          else
            context.getString(
              R.string.other_rider_driver_not_found_user_journeys_screen,
              content.state.rider.name
            )
      }

      is ErrorJourney -> {
        resetProgress()
        binding.stateText.text = context.getString(R.string.driver_cancel_title)
      }

      is HireJourney -> {
        // The request phase uses the bar's own indeterminate mode instead of the custom sweep.
        binding.journeyProgressBar.isIndeterminate = true

        binding.stateText.text =
          if (content.state.accountType() == UserKind.USER)
            context.getString(
              R.string.user_journey_requesting_product,
              content.state.product?.name.orEmpty()
            )
          else
            context.getString(
              R.string.other_rider_journey_requesting_product,
              content.state.product?.name.orEmpty(),
              content.state.rider.name
            )
      }

      is JourneyHiredState -> {
        // While the driver is on the way there is no real progress value, so the bar runs the slow
        // custom sweep.
        showIndeterminateLoading()

        binding.stateText.text =
          if (content.state.accountType() == UserKind.USER)
            context.getString(
              R.string.user_journey_driver_on_way,
              content.state.driver?.name.orEmpty()
            )
          else
            context.getString(
              R.string.other_rider_delivery_hired_title,
              content.state.driver?.name.orEmpty(),
              content.state.rider.name
            )
      }

      is ArrivedJourney -> {
        // From arrival onward the bar shows the calculated journey progress.
        showProgress()

        binding.stateText.text =
          if (content.state.accountType() == UserKind.USER)
            context.getString(
              R.string.user_journey_arrived_title,
              content.state.driver?.name.orEmpty()
            )
          else
            context.getString(
              R.string.other_rider_journey_arrived_title,
              content.state.driver?.name.orEmpty(),
              content.state.rider.name
            )
      }

      is JourneyPickUpState -> {
        showProgress()

        binding.stateText.text =
          if (content.state.accountType() == UserKind.USER)
            context.getString(R.string.user_journey_pickup_title)
          else
            context.getString(
              R.string.other_rider_journey_pickup_title,
              content.state.rider.name
            )
      }

      is DropoffJourney -> {
        showProgress()

        binding.stateText.text =
          if (content.state.accountType() == UserKind.USER)
            context.getString(R.string.view_journey_infobox_dropoff_title)
          else
            context.getString(
              R.string.other_rider_drop_off,
              content.state.rider.name
            )
      }
    }

    // The work flag is only used when the item allows the work profile tag; otherwise it is null,
    // which hides the tag.
    val isRideForGuest = content.state.accountType() == UserKind.GUEST
    val workJourneyFlag = if (content.showWorkProfileTag()) {
      content.state.isWorkJourney
    } else {
      null
    }

    updateCardHeight(workJourneyFlag, isRideForGuest)
    updateWorkTag(workJourneyFlag)
    setGuestTagVisible(isRideForGuest)
  }

  override fun recycleView(rootView: View) {}

  override fun attachListeners(rootView: View?) {
    // Reads content and position when the tap happens, so the listener gets the item currently
    // bound.
    rootView?.setDebouncedClickListener { journeysListener.onJourneyClicked(content, this.position) }
  }

  fun setGuestTagVisible(isRideForGuest: Boolean) {
    if (isRideForGuest) {
      binding.ralnoRioTag.show()
    } else {
      binding.ralnoRioTag.hide()
    }
  }

  fun updateCardHeight(isWorkJourney: Boolean?, isRideForGuest: Boolean) {
    val context = this.context
    val resources = context.resources
    // The default height is used only when no tag will show. For example, a guest ride with a null
    // work flag still gets the taller height for the guest tag.
    if (isWorkJourney == null && !isRideForGuest) {
      binding.upcomingHireCell.setSize(
        height = resources.getDimensionPixelSize(R.dimen.user_journeys_item_height)
      )
    } else {
      binding.upcomingHireCell.setSize(
        height = resources.getDimensionPixelSize(R.dimen.user_journeys_item_height_with_tag)
      )
    }
  }

  fun updateWorkTag(isWorkJourney: Boolean?) {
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

  fun showProgress() {
    // If the progress was being animated as indeterminate then this will reset it back to
    // its normal calculated progress
    if (isAnimating()) {
      stopProgressAnimation()
    }
    binding.journeyProgressBar.isIndeterminate = false
    // For example, if the calculator returns 0.42, the bar is set to 42.
    binding.journeyProgressBar.progress = getProgressPercent(content.state)
  }

  fun showIndeterminateLoading() {
    // Indeterminate mode is turned off because the sweep is drawn by animating the ordinary
    // progress value.
    binding.journeyProgressBar.isIndeterminate = false
    startProgressAnimation()
  }

  /**
   * Multiplies the calculator's value by 100, truncates it to Int and drops the sign; a null value
   * gives 0. For example, -0.257 becomes -25.7, then -25, then 25.
   */
  fun getProgressPercent(state: QuaneVan): Int =
    abs((ProgressCalculator.progressOf(state)?.times(100))?.toInt() ?: 0)

  /**
   * Stops any sweep first, so the animator cannot keep writing progress after it is set to zero.
   */
  fun resetProgress() {
    if (isAnimating()) {
      stopProgressAnimation()
    }
    binding.journeyProgressBar.isIndeterminate = false
    binding.journeyProgressBar.progress = 0
  }

  fun startProgressAnimation() {
    // The guard keeps repeated binds in the hired state from restarting the sweep.
    if (!isAnimating()) {
      // With max 360000 and a start of 180000, the bar begins half full, and the animator drives
      // the progress property to full over 180000 ms, which is three minutes.
      binding.journeyProgressBar.max = ANIMATION_MAX_PROGRESS
      binding.journeyProgressBar.progress = ANIMATION_HALF_PROGRESS
      progressAnimator = ObjectAnimator.ofInt(
        binding.journeyProgressBar,
        "progress",
        ANIMATION_MAX_PROGRESS
      )
      progressAnimator?.duration = ANIMATION_DURATION
      // Reuses the bar's interpolator, so the sweep eases the same way the bar does.
      progressAnimator?.interpolator = binding.journeyProgressBar.interpolator
      progressAnimator?.start()
    }
  }

  /**
   * Cancelling leaves the animator object in place; max goes back to 100 so that percentages from
   * getProgressPercent fit the bar again.
   */
  fun stopProgressAnimation() {
    progressAnimator?.cancel()
    binding.journeyProgressBar.max = 100
    binding.journeyProgressBar.progress = 0
  }

  /**
   * False when no animator was ever created, or when the last one was cancelled or has finished.
   */
  fun isAnimating(): Boolean = progressAnimator?.isStarted ?: false

  /**
   * Shows the tag only after its colour, background and text are set, so a tag hidden earlier
   * reappears already styled.
   */
  fun setTagStyle(
    @DrawableRes backgroundRes: Int,
    @ColorRes textColor: Int,
    @StringRes textRes: Int
  ) {
    binding.tag.setTextColor(ContextCompat.getColor(context, textColor))
    binding.tag.setBackgroundResource(backgroundRes)
    binding.tag.setText(textRes)

    binding.tag.show()
  }

  companion object {
    private const val ANIMATION_MAX_PROGRESS = 360000
    private const val ANIMATION_HALF_PROGRESS = 180000
    private const val ANIMATION_DURATION = 180000L
  }
}
