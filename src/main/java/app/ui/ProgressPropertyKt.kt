package app.ui

import android.util.Property
import android.widget.ProgressBar
import android.util.IntProperty

/**
 * Returns a [Property] for animating the `progress` property of a [ProgressBar].
 *
 * This property provides the functionality to animate the progress of a progress bar
 * using Android animation APIs like [ObjectAnimator]. It manually handles reading
 * and writing the progress value of the [ProgressBar].
 *
 * Use this property to animate changes in the progress of a [ProgressBar] gradually.
 *
 * Example Usage:
 * ```
 * val progressAnimator = ObjectAnimator.ofInt(progressBar, progressProperty(), newProgress).apply {
 *     duration = 1000 // Animation duration in ms
 *     interpolator = DecelerateInterpolator()
 * }
 * progressAnimator.start()
 * ```
 *
 * @return A [Property] instance to animate the progress of a [ProgressBar].
 */
fun progressProperty(): Property<ProgressBar, Int> = createIntProperty(
    name = "progress",
    set = ProgressBar::setProgress,
    get = ProgressBar::getProgress,
)

/**
 * Creates a generic [IntProperty] for animation using the provided setter and getter functions.
 *
 * This utility function allows defining custom [Property] instances for animating
 * properties that are not part of [View] or [ProgressBar], by specifying custom
 * setters and getters.
 *
 * Example Usage:
 * ```
 * val customProperty = createIntProperty<MyObject>(
 *     name = "customValue",
 *     set = { obj, value -> obj.customValue = value },
 *     get = { obj -> obj.customValue }
 * )
 * ```
 *
 * @param name The name of the property.
 * @param set A function that sets the value of the property on the specified object.
 * @param get A function that retrieves the value of the property from the specified object.
 * @param T The type of the target object.
 * @return An [IntProperty] that animates the specified target object's property.
 */
fun <T : Any> createIntProperty(
    name: String,
    set: (T, Int) -> Unit,
    get: (T) -> Int,
): Property<T, Int> = object : IntProperty<T>(name) {
    // Values are passed straight through, so ProgressBar.setProgress clamps anything outside the
    // bar's range. The object holds no per-target state, so one instance can drive several bars.
    override fun setValue(theObject: T, value: Int) = set.invoke(theObject, value)
    // An ObjectAnimator given only an end value reads its start value from here, so it begins at
    // the bar's current progress.
    override fun get(theObject: T) = get.invoke(theObject)
}
