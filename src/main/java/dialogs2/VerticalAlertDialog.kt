/*
 * Builds a MaterialDialog from the dialog_vertical_alert layout with an optional image, from a
 * resource or a URL, an optional title, a required description, and up to two buttons whose texts
 * are TextResource values. Views are looked up through DialogBuilder.getCustomView on each access.
 * Every reference is therefore nullable, and each step is skipped when its view is missing. With
 * showLoading, a button press swaps that button for a tinted spinner and disables the other button
 * before its listener runs. The dialog stays open until a listener or another caller calls
 * dismiss.
 */
package dialogs2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.TextResource
import app.ui.dialog.DialogBuilder
import app.ui.disable
import app.ui.dpToPxInt
import app.ui.hide
import app.ui.loadImage
import app.ui.makeInvisible
import app.ui.setVisibleState
import app.ui.show
import app.util.isNotNull
import app.view.onGlobalLayout as onLayoutChange2
import com.afollestad.materialdialogs.MaterialDialog
import com.cydaza.movo.presentation.customView.RoundedImageView
import com.solvovo.passenger.android.R

class VerticalAlertDialog(
        private val context: Context,
        cancelable: Boolean = false,
        @DrawableRes imageResId: Int? = null,
        imageResUrl: String? = null,
        titleText: TextResource?,
        titleColor: Int? = null,
        descriptionText: TextResource,
        acceptButtonText: TextResource?,
        cancelButtonText: TextResource? = null,
        acceptListener: (dialog: VerticalAlertDialog) -> Unit,
        cancelListener: ((dialog: VerticalAlertDialog) -> Unit)? = null,
        @ColorRes acceptButtonColor: Int = R.color.default_action_primary,
        @ColorRes cancelButtonColor: Int = R.color.default_action_negative,
        adjustImageViewBounds: Boolean = false,
        showLoading: Boolean = false,
        hasRoundedImage: Boolean = false
) {

    /**
     * Created and made cancelable during property initialization, before init runs, so the view
     * getters below can reach its custom view.
     */
    val dialog = DialogBuilder.customView(
            MaterialDialog(context),
            viewRes = R.layout.dialog_vertical_alert,
            noVerticalPadding = true,
            dialogWrapContent = false
    ).cancelable(cancelable)

    /**
     * Each getter repeats the lookup instead of caching the view; a missing id yields null, and
     * every use goes through a safe call.
     */
    private val imageView: RoundedImageView? get() = DialogBuilder.getCustomView(dialog).findViewById(R.id.imageView)
    private val titleView: TextView? get() = DialogBuilder.getCustomView(dialog).findViewById(R.id.title)
    private val descriptionView: TextView? get() = DialogBuilder.getCustomView(dialog).findViewById(R.id.description)

    private val acceptButton: TextView? get() = DialogBuilder.getCustomView(dialog).findViewById(R.id.acceptButton)
    private val cancelButton: TextView? get() = DialogBuilder.getCustomView(dialog).findViewById(R.id.cancelButton)

    private val acceptProgress: ProgressBar? get() = DialogBuilder.getCustomView(dialog).findViewById(R.id.acceptProgress)
    private val cancelProgress: ProgressBar? get() = DialogBuilder.getCustomView(dialog).findViewById(R.id.cancelProgress)
    init {
        imageView?.adjustViewBounds = adjustImageViewBounds

        // A resource id takes priority over a URL; with neither, the image view is hidden.
        if (imageResId != null) {
            imageView?.setImageResource(imageResId)
        } else if (imageResUrl != null) {
            // The load result arrives in this callback; a failed load shows ic_fail_check in place
            // of the image.
            imageView?.loadImage(imageResUrl) { success, bitmap ->
                if (success) {
                    if (hasRoundedImage) {
                        // The radius depends on the laid-out height of the image
                        imageView?.onLayoutChange2 {
                            // The radius is set to the full measured height, for example 120 px
                            // gives radius 120, or 0 if the view lookup returns null.
                            imageView?.radius = imageView?.height ?: 0
                        }
                    }
                    // The layout callback is registered before the bitmap is set, so the radius
                    // step waits for layout.
                    imageView?.setImageBitmap(bitmap)
                } else {
                    imageView?.setImageResource(R.drawable.ic_fail_check)
                }
            }
        } else {
            imageView?.hide()
        }

        if (titleText != null) {
            titleView?.show()
            titleView?.text = titleText.resolve(context)

            // titleColor is passed to ContextCompat.getColor, so it is read as a color resource id
            // even though it has no @ColorRes annotation.
            titleColor?.let {
                titleView?.setTextColor(
                        ContextCompat.getColor(context, titleColor)
                )
            }
        } else {
            titleView?.hide()
        }

        // The description is always set, and its visibility is left as the layout defines it.
        descriptionView?.text = descriptionText.resolve(context)

        if (acceptButtonText != null) {
            // The resolved color is used for the text, the 1dp border and the spinner tint.
            val acceptColor = ContextCompat.getColor(context, acceptButtonColor)
            acceptButton?.setTextColor(acceptColor)
            acceptButton?.text = acceptButtonText.resolve(context)

            (acceptButton?.background as? GradientDrawable)?.setStroke(1.dpToPxInt(), acceptColor)
            // The spinner is tinted only with showLoading, since only then does the click handler
            // show it.
            if (showLoading) {
                acceptProgress?.indeterminateTintList = ColorStateList.valueOf(acceptColor)
            }
        }

        // Visibility depends only on whether text was given; when it is null, the text and color
        // steps above are skipped.
        acceptButton?.setVisibleState(acceptButtonText.isNotNull())

        if (cancelButtonText != null) {
            // The cancel button gets a text color and spinner tint but no stroke.
            val cancelColor = ContextCompat.getColor(context, cancelButtonColor)
            cancelButton?.text = cancelButtonText.resolve(context)
            cancelButton?.setTextColor(cancelColor)
            if (showLoading) {
                cancelProgress?.indeterminateTintList = ColorStateList.valueOf(cancelColor)
            }
        }
        cancelButton?.setVisibleState(cancelButtonText.isNotNull())

        // For example, with showLoading true a press hides accept while keeping its space, shows
        // acceptProgress, disables cancel and then calls acceptListener; nothing in this class
        // restores the buttons afterwards.
        acceptButton?.setOnClickListener {
            if (showLoading) {
                acceptButton?.makeInvisible()
                acceptProgress?.show()

                cancelButton?.disable()
            }
            acceptListener(this)

        }

        cancelButton?.setOnClickListener {
            if (showLoading) {
                cancelButton?.makeInvisible()
                cancelProgress?.show()

                acceptButton?.disable()
            }
            // cancelListener is optional; if it is null, a press with showLoading still swaps in
            // the spinner, but nothing else happens and the dialog stays open.
            cancelListener?.invoke(this)
        }
    }

    /**
     * show and dismiss forward to the MaterialDialog, which is also reachable through the public
     * dialog property.
     */
    fun show() = dialog.show()

    fun dismiss() {
        dialog.dismiss()
    }
}
