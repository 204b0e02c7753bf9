/*
 * Shows a bottom sheet with a driver's image and title taken from the fragment arguments, plus a
 * close button that dismisses it. newInstance puts both values into the arguments bundle, and the
 * two nested delegates read them back each time image or title is accessed. onCreate sets the
 * transparent bottom sheet theme first, and onSheetReady later fills the bound views.
 */
package driverdetail

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.loadImageWithCallback
import com.cydaza.rider.databinding.FragmentDriverDetailDialogBinding
import com.solvovo.passenger.android.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import presentation.base.BottomSheetPresenterFragment
import viewbinding.FragmentViewBindingDelegate

@StabilityInferred(parameters = 0)
class DriverDetailDialog : BottomSheetPresenterFragment() {

    override val layoutResId: Int = R.layout.fragment_driver_detail_dialog

    val binding by FragmentViewBindingDelegate(this, FragmentDriverDetailDialogBinding::bind)

    /**
     * Not cached: every read calls the delegate's getValue, which fetches the argument again from
     * the bundle.
     */
    val image: String? by ImageArgumentDelegate(this, KEY_IMAGE)
    private val title: String? by TitleArgumentDelegate(this, KEY_TITLE)

    override fun onSheetReady() {
        super.onSheetReady()
        // The delegate turns a missing image into an empty string, so this block also runs when
        // newInstance got a null image. It then passes that empty string, with the placeholder for
        // both drawable arguments.
        image?.let {
            binding.ivImage.loadImageWithCallback(
                it,
                R.drawable.ic_driver_info_box_avatar_placeholder,
                R.drawable.ic_driver_info_box_avatar_placeholder
            )
        }

        // If the argument is missing, the delegate returns an empty string, which still replaces
        // the layout's text.
        title?.let {
            binding.title.text = it
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style here, before the dialog is created, lets the transparent theme apply
        // to it.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    // Reads the fragment argument stored under the key; a missing string reads as empty.
    class ImageArgumentDelegate(
        private val fragment: Fragment,
        private val paramImage: String
    ) : ReadOnlyProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            val type: KClass<*> = String::class
            // type is always String::class, so the result comes from getString. For example, a
            // stored "Driver" is returned as "Driver", and an absent key or null bundle gives "".
            return when (type) {
                Boolean::class -> fragment.arguments?.getBoolean(paramImage, false) as String?
                String::class -> fragment.arguments?.getString(paramImage) ?: ""
                Int::class -> fragment.arguments?.getInt(paramImage, -1) as String?
                Long::class -> fragment.arguments?.getLong(paramImage, -1L) as String?
                else -> null
            }
        }
    }

    // Reads the fragment argument stored under the key; a missing string reads as empty.
    class TitleArgumentDelegate(
        private val fragment: Fragment,
        private val paramTitle: String
    ) : ReadOnlyProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            val type: KClass<*> = String::class
            return when (type) {
                Boolean::class -> fragment.arguments?.getBoolean(paramTitle, false) as String?
                String::class -> fragment.arguments?.getString(paramTitle) ?: ""
                Int::class -> fragment.arguments?.getInt(paramTitle, -1) as String?
                Long::class -> fragment.arguments?.getLong(paramTitle, -1L) as String?
                else -> null
            }
        }
    }

    companion object Factory {
        private const val KEY_IMAGE = "param_image"
        private const val KEY_TITLE = "param_title"

        /**
         * image may be null, and bundleOf stores it as a null entry under KEY_IMAGE. title must be
         * non-null.
         */
        fun newInstance(image: String?, title: String): DriverDetailDialog {
            return DriverDetailDialog().apply {
                arguments = bundleOf(KEY_IMAGE to image, KEY_TITLE to title)
            }
        }
    }
}
