/*
 * Shows a bottom-sheet message whose optional image, title and subtitle string resources come from
 * fragment arguments written by newInstance and read back through three property delegates. The
 * presenter is taken at attach time and later closes the sheet by calling dismissView.
 */
package brinorel

import android.content.Context
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding.FragmentBrinoRelDialogBinding
import app.lifecycle2.InjectPresenter
import com.solvovo.passenger.android.R
import presentation.base.BottomSheetPresenterFragment
import viewbinding.ViewBindingProperty

class BrinoRelDialog : BottomSheetPresenterFragment(), BrinoRelView {

    override val layoutResId = R.layout.fragment_fleeting_message_dialog

    @InjectPresenter
    lateinit var presenter: BrinoRelPresenter

    private val binding: FragmentBrinoRelDialogBinding by ViewBindingProperty(this, FragmentBrinoRelDialogBinding::bind)

    /**
     * These key strings must match the ones newInstance writes; a key that is missing from the
     * bundle reads back as -1.
     */
    private val image: Int? by ImageArgumentDelegate(this, "param_image")
    private val title: Int? by TitleArgumentDelegate(this, "param_title")
    private val subtitle: Int? by SubtitleArgumentDelegate(this, "param_subtitle")

    override fun onSheetReady() {
        super.onSheetReady()
        // Each value is applied only when non-null, and a delegate returns null only when the
        // arguments bundle itself is missing.
        image?.let { binding.image.setImageResource(it) }
        title?.let { binding.title.setText(it) }
        subtitle?.let { binding.subtitle.setText(it) }
    }

    override fun dismissView() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if getPresenter returns a presenter of any other
        // type.
        presenter = getPresenter() as BrinoRelPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the dialog is built, so the theme applies to the sheet.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.VehicleDetailBottomSheetTheme)
    }

    companion object Factory {

        fun newInstance(
            @DrawableRes image: Int?,
            @StringRes title: Int,
            @StringRes subtitle: Int
        ) =
            BrinoRelDialog().apply {
                arguments = bundleOf(
                    "param_image" to image,
                    "param_title" to title,
                    "param_subtitle" to subtitle
                )
            }
    }
}
