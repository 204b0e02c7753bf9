/*
 * Shows three rating faces (BAD, REGULAR, EXCELLENT), each drawn by three overlapping animated
 * views, one for each FaceAnimationState. A tap or applyRating goes through setSelectedRating,
 * which plays SELECTING on the new face, returns the old face to STANDBY, and then records
 * currentSelected. When a SELECTING animation ends, its callback moves that face to SELECTED only
 * if it is still currentSelected. This way a face that was tapped away mid-animation stays in
 * standby. Taps report the chosen rating only after setOptionSelectedListener has registered a
 * listener.
 */
package com.cydaza.rider.presentation.rating

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.binding.RatingFacesViewBinding
import app.ui.makeInvisible
import app.ui.show
import dropoff.RatingLevel
import logging.Logger

class RatingFacesView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = 0,
    currentSelected: RatingLevel? = null

) : FrameLayout(context, attrs, defAttr) {

    private val binding: RatingFacesViewBinding

    /**
     * Holds the last selected rating and stays null until the first selection. The animation end
     * callbacks read it to decide whether a face settles into SELECTED.
     */
    var currentSelected: RatingLevel? = null

    init {
        val inflater = LayoutInflater.from(context)

        binding = RatingFacesViewBinding.inflate(inflater, this)

        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // This refers to the constructor parameter, not the property, which is still null at this
        // point because its initializer runs before init. So a preset rating plays its SELECTING
        // animation and then becomes the property's value through setSelectedRating.
        currentSelected?.let(::applyRating)
    }

    /**
     * Selects a rating from code without calling the listener. Applying the rating that is already
     * selected does nothing.
     */
    fun applyRating(ratingValue: RatingLevel) {
        setSelectedRating(ratingValue)
    }

    /**
     * Wires all nine face views, three per rating, so that tapping any view of a face selects that
     * face whatever state it is showing. Calling this again replaces the previous listener on
     * every view.
     */
    fun setOptionSelectedListener(listener: (RatingLevel) -> Unit) {
        binding.ratingBadSelected.setOnClickListener {
            selectBad(listener)
        }
        binding.ratingBadSelecting.setOnClickListener {
            selectBad(listener)
        }
        binding.ratingBadStandBy.setOnClickListener {
            selectBad(listener)
        }
        binding.ratingRegularSelected.setOnClickListener {
            selectRegular(listener)
        }
        binding.ratingRegularSelecting.setOnClickListener {
            selectRegular(listener)
        }
        binding.ratingRegularStandBy.setOnClickListener {
            selectRegular(listener)
        }
        // The ratingGood views map to RatingLevel.EXCELLENT.
        binding.ratingGoodSelected.setOnClickListener {
            selectExcellent(listener)
        }
        binding.ratingGoodSelecting.setOnClickListener {
            selectExcellent(listener)
        }
        binding.ratingGoodStandBy.setOnClickListener {
            selectExcellent(listener)
        }
    }

    private fun setSelectedAnimation(selected: RatingLevel) {
        playFaceAnimation(rating = selected, state = FaceAnimationState.SELECTING)
    }

    private fun setDeselectedAnimation(selected: RatingLevel?) {
        playFaceAnimation(rating = selected, state = FaceAnimationState.STANDBY)
    }

    /**
     * The new face starts SELECTING before currentSelected changes, and its end callback reads
     * currentSelected later when it runs. Example: with BAD current, tapping REGULAR plays
     * REGULAR's SELECTING, puts BAD back in STANDBY, and sets currentSelected to REGULAR. When
     * REGULAR's animation ends, REGULAR moves to SELECTED. Re-selecting the current rating replays
     * nothing.
     */
    private fun setSelectedRating(ratingOptionValue: RatingLevel) {
        if (ratingOptionValue != currentSelected) {
            setSelectedAnimation(selected = ratingOptionValue)
            // On the first selection the previous value is null, and playFaceAnimation ignores a
            // null rating.
            setDeselectedAnimation(currentSelected)
            currentSelected = ratingOptionValue
        }
    }

    /**
     * Updates the faces first and then notifies the listener. The listener is called even when the
     * tapped rating was already selected. selectRegular and selectExcellent follow the same
     * pattern.
     */
    private fun selectBad(listener: (RatingLevel) -> Unit) {
        setSelectedRating(ratingOptionValue = RatingLevel.BAD)
        listener(RatingLevel.BAD)
    }

    private fun selectExcellent(listener: (RatingLevel) -> Unit) {
        setSelectedRating(ratingOptionValue = RatingLevel.EXCELLENT)
        listener(RatingLevel.EXCELLENT)
    }

    private fun selectRegular(listener: (RatingLevel) -> Unit) {
        setSelectedRating(ratingOptionValue = RatingLevel.REGULAR)
        listener(RatingLevel.REGULAR)
    }

    /**
     * Inside this class, SELECTED is requested only from the end callback of a SELECTING
     * animation.
     */
    enum class FaceAnimationState {
        STANDBY,
        SELECTING,
        SELECTED
    }

    /**
     * Each branch shows exactly one of the face's three views and hides the other two. A null
     * rating falls through to the else branch and changes nothing. The function is public, so
     * callers can drive a face directly without touching currentSelected.
     */
    fun playFaceAnimation(rating: RatingLevel?, state: FaceAnimationState) {
        when (rating) {
            RatingLevel.BAD -> {
                when (state) {
                    FaceAnimationState.STANDBY -> {
                        // Standby shows its view, plays it, and hides the selecting and selected
                        // views.
                        binding.ratingBadStandBy.show()
                        binding.ratingBadStandBy.playAnimation()
                        binding.ratingBadSelecting.makeInvisible()
                        binding.ratingBadSelected.makeInvisible()
                    }

                    FaceAnimationState.SELECTING -> {
                        binding.ratingBadStandBy.makeInvisible()
                        binding.ratingBadSelecting.show()

                        // A repeat count of 0 makes the selecting animation run once so that
                        // onAnimationEnd fires. A repeating run would never end, and the face
                        // would never reach SELECTED.
                        binding.ratingBadSelecting.repeatCount = 0
                        // A new listener is added on every SELECTING. The end callback clears them
                        // all, so listeners do not pile up on this view.
                        binding.ratingBadSelecting.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                                // Inside the object expression, this is the listener, so Logger.of
                                // receives the listener object rather than the view.
                                Logger.of(this).debug { "Faces Animation - Animation Repeated" }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                Logger.of(this).debug { "Faces Animation - Animation End" }
                                // Clears every listener on this view, including this one, before
                                // any follow-up animation is started.
                                binding.ratingBadSelecting.removeAllAnimatorListeners()

                                // Example: BAD is tapped, then REGULAR is tapped before BAD's
                                // selecting run ends. Here currentSelected is REGULAR, so BAD
                                // stays in the STANDBY state that setSelectedRating already
                                // applied.
                                if (currentSelected == rating) {
                                    playFaceAnimation(rating = rating, state = FaceAnimationState.SELECTED)
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}

                        })

                        // The animation starts only after the listener is attached, so the end of
                        // this run is observed.
                        binding.ratingBadSelecting.playAnimation()
                        binding.ratingBadSelected.makeInvisible()
                    }

                    // The settled state: only the selected view is visible, and it plays.
                    FaceAnimationState.SELECTED -> {
                        binding.ratingBadStandBy.makeInvisible()
                        binding.ratingBadSelecting.makeInvisible()
                        binding.ratingBadSelected.show()
                        binding.ratingBadSelected.playAnimation()
                    }
                }
            }

            // The REGULAR and EXCELLENT branches mirror BAD, each with its own three views.
            RatingLevel.REGULAR -> {
                when (state) {
                    FaceAnimationState.STANDBY -> {
                        binding.ratingRegularStandBy.show()
                        binding.ratingRegularStandBy.playAnimation()
                        binding.ratingRegularSelecting.makeInvisible()
                        binding.ratingRegularSelected.makeInvisible()
                    }

                    FaceAnimationState.SELECTING -> {
                        binding.ratingRegularStandBy.makeInvisible()
                        binding.ratingRegularSelecting.show()

                        // This is the same one-shot rule as BAD's selecting view, so that the end
                        // callback can fire.
                        binding.ratingRegularSelecting.repeatCount = 0
                        binding.ratingRegularSelecting.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                                Logger.of(this).debug { "Faces Animation - Animation Repeated" }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                Logger.of(this).debug { "Faces Animation - Animation End" }
                                binding.ratingRegularSelecting.removeAllAnimatorListeners()

                                // As with BAD, REGULAR settles only if no other face was chosen
                                // while it was animating.
                                if (currentSelected == rating) {
                                    playFaceAnimation(rating = rating, state = FaceAnimationState.SELECTED)
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}

                        })
                        binding.ratingRegularSelecting.playAnimation()
                        binding.ratingRegularSelected.makeInvisible()
                    }

                    FaceAnimationState.SELECTED -> {
                        binding.ratingRegularStandBy.makeInvisible()
                        binding.ratingRegularSelecting.makeInvisible()
                        binding.ratingRegularSelected.show()
                        binding.ratingRegularSelected.playAnimation()
                    }
                }
            }

            RatingLevel.EXCELLENT -> {
                when (state) {
                    FaceAnimationState.STANDBY -> {
                        binding.ratingGoodStandBy.show()
                        binding.ratingGoodStandBy.playAnimation()
                        binding.ratingGoodSelecting.makeInvisible()
                        binding.ratingGoodSelected.makeInvisible()
                    }

                    FaceAnimationState.SELECTING -> {
                        binding.ratingGoodStandBy.makeInvisible()
                        binding.ratingGoodSelecting.show()

                        // This is the same one-shot rule as the other faces' selecting views.
                        binding.ratingGoodSelecting.repeatCount = 0
                        binding.ratingGoodSelecting.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                                Logger.of(this).debug { "Faces Animation - Animation Repeated" }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                Logger.of(this).debug { "Faces Animation - Animation End" }
                                binding.ratingGoodSelecting.removeAllAnimatorListeners()

                                // In case that during selection, other face was selected, the current rating won't be the
                                // same. we'll wait for the rating we're actually in selected mode as some kind of "cancel"
                                // mechanism
                                if (currentSelected == rating) {
                                    playFaceAnimation(rating = rating, state = FaceAnimationState.SELECTED)
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}

                        })

                        // The animation is started after the listener is attached, as in the other
                        // branches.
                        binding.ratingGoodSelecting.playAnimation()
                        binding.ratingGoodSelected.makeInvisible()
                    }

                    // Reached from the end callback once EXCELLENT is still the current selection.
                    FaceAnimationState.SELECTED -> {
                        binding.ratingGoodStandBy.makeInvisible()
                        binding.ratingGoodSelecting.makeInvisible()
                        binding.ratingGoodSelected.show()
                        binding.ratingGoodSelected.playAnimation()
                    }
                }
            }

            else -> {
                // Do nothing.
            }
        }
    }

}
