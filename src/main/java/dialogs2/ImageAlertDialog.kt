/*
 * Builds a MaterialDialog around the alert_with_image layout, filling an optional image, title,
 * description and up to two buttons from resource ids. All setup happens in init, and the finished
 * dialog is exposed through dialog. Each optional part is changed only when its argument is
 * non-null, and button colors are resolved from color resources. The click and cancel callbacks
 * are wired to companion helpers: a button click runs the caller's callback and then dismisses,
 * while a cancel only runs onCancel. Callers construct the object and then call show.
 */
package dialogs2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.ContextColors
import app.ui.dialog.DialogBuilder
import app.ui.dpToPxInt
import app.ui.setVisibleState
import app.ui.show
import app.util.isNotNull
import com.afollestad.materialdialogs.MaterialDialog
import com.solvovo.passenger.android.R

class ImageAlertDialog(
        context: Context,
        @DrawableRes imageResId: Int? = null,
        @StringRes titleResId: Int? = null,
        @StringRes descriptionResId: Int? = null,
        descriptionResString: String? = null,
        textGravity: Int? = null,
        @StringRes positiveResId: Int? = null,
        @StringRes negativeResId: Int? = null,
        @ColorRes positiveColor: Int = R.color.default_action_primary,
        @ColorRes negativeColor: Int = R.color.default_action_primary,
        cancelable: Boolean = true,
        onCancel: () -> Unit = ::onCancelDefault,
        onPositive: () -> Unit = ::onPositiveDefault,
        onNegative: () -> Unit = ::onNegativeDefault
) {

    /**
     * Inflated once with no parent. Every view property below looks up its child in this view on
     * each access, and the !! throws if the layout lacks that id.
     */
    private val view: View = inflateView(context)
    private fun inflateView(context: Context): View = LayoutInflater.from(context).inflate(R.layout.alert_with_image, null)

    /**
     * Assigned in init only after all views are configured; the click helpers read it to dismiss.
     */
    val dialog: Dialog

    private val imageView: ImageView get() = view.findViewById<ImageView>(R.id.alertImage)!!
    private val titleView: TextView get() = view.findViewById<TextView>(R.id.alertTitle)!!
    private val subTitleView: TextView get() = view.findViewById<TextView>(R.id.alertSubTitle)!!

    private val positiveButton: TextView get() = view.findViewById<TextView>(R.id.positiveButton)!!
    private val negativeButton: TextView get() = view.findViewById<TextView>(R.id.negativeButton)!!
    init {
        // The cancelable(false) set here is replaced by alertDialog.cancelable(cancelable) a few
        // steps later.
        val alertDialog = DialogBuilder.customView(
                MaterialDialog(context),
                view = view,
                noVerticalPadding = true,
                dialogWrapContent = false
        ).cancelable(false)
        imageResId?.let {
            // The image and title are made visible only when their ids are given; the description
            // view's visibility is never changed.
            imageView.show()
            imageView.setImageResource(imageResId);
        }
        alertDialog.cancelable(cancelable)
        titleResId?.let {
            titleView.setText(it)
            titleView.show()
        }
        descriptionResId?.let {
            subTitleView.setText(it)
        }
        // If both descriptionResId and descriptionResString are given, the string wins because it
        // is set second.
        descriptionResString?.let {
            subTitleView.setText(it)
        }
        // One gravity value applies to both title and description; when it is null, the layout's
        // gravity stays.
        textGravity?.let {
            titleView.gravity = it
            subTitleView.gravity = it
        }

        // Button dismissals do not reach onCancel, because dismiss does not fire the cancel
        // listener; only a real cancel does.
        alertDialog.setOnCancelListener { onCancelClick(onCancel, it) }
        positiveResId?.let {
            positiveButton.setText(it)
            // The resolved color tints the text and also a 1dp stroke, but only if the background
            // is a GradientDrawable; otherwise the stroke step is skipped.
            val color = ContextColors.resolveColor(context, positiveColor)
            positiveButton.setTextColor(color)
            (positiveButton.background as? GradientDrawable)?.setStroke(1.dpToPxInt(), color)
        }
        // Visibility depends only on whether an id was given, so a null positiveResId hides the
        // button.
        positiveButton.setVisibleState(positiveResId.isNotNull())
        negativeResId?.let {
            negativeButton.setText(it)
            // Unlike the positive button, this one gets no stroke, only a text color.
            negativeButton.setTextColor(ContextColors.resolveColor(context, negativeColor))
        }
        negativeButton.setVisibleState(negativeResId.isNotNull())
        dialog = alertDialog
        // this is the ImageAlertDialog, passed so the companion helper can dismiss its dialog
        // after the callback.
        positiveButton.setOnClickListener { onPositiveClick(onPositive, this, it) }
        negativeButton.setOnClickListener { onNegativeClick(onNegative, this, it) }
    }

    fun show() = dialog.show()

    companion object {

        // The callback runs before dismissal, so it still sees the dialog showing.
        private fun onPositiveClick(function: () -> Unit, imageAlertDialog: ImageAlertDialog, view: View) {
            function()
            imageAlertDialog.dialog.dismiss()
        }

        // These no-op defaults let every action parameter be left out.
        private fun onPositiveDefault() {}

        private fun onNegativeClick(function: () -> Unit, imageAlertDialog: ImageAlertDialog, view: View) {
            function()
            imageAlertDialog.dialog.dismiss()
        }

        private fun onNegativeDefault() {}

        private fun onCancelClick(function: () -> Unit, di: DialogInterface) = function()

        private fun onCancelDefault() {}
    }
}
