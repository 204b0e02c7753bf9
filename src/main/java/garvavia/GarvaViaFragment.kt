/*
 * Shows one text-entry step of a journey, with a title, an optional hint and the stored value of a
 * GarvaVia, and lets the user edit it. Typed text goes to GarvaViaPresenter as a stream, and the
 * continue button and back actions are handed to the presenter. The presenter in turn drives the
 * button state, the breadcrumb and keyboard hiding through the GarvaViaView methods. The toolbar
 * belongs to the host activity, reached through the ToolbarDelegate captured in onAttach.
 */
package garvavia

import android.content.Context
import android.os.Bundle
import android.view.View
import app.lifecycle2.InjectPresenter
import app.ui.disable
import app.ui.dpToPx
import app.ui.enable
import io.reactivex.Observable
import com.cydaza.rider.databinding.FragmentGarvaViaBinding
import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.presentation.zensaro.resolve
import com.cydaza.rider.presentation.zensaro.Progress
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import com.cydaza.rider.presentation.utils.showKeyboard
import com.solvovo.passenger.android.R
import javax.inject.Inject
import presentation.base2.BaseFragment
import toolbar.ToolbarDelegate
import com.jakewharton.rxbinding3.widget.textChanges
import viewbinding.ViewBindingProperty

class GarvaViaFragment : BaseFragment(), GarvaViaView {

    override val layoutId: Int = R.layout.fragment_journey_text_label

    val binding: FragmentGarvaViaBinding by ViewBindingProperty(this, FragmentGarvaViaBinding::bind)

    private lateinit var toolbarDelegate: ToolbarDelegate

    @InjectPresenter
    @Inject
    lateinit var presenter: GarvaViaPresenter

    override fun showLabel(label: GarvaVia) {
        // If the label has no placeholder, the hint is cleared to null.
        binding.reason.hint = label.placeholder?.resolve(context)
        // This setText fires another textChanges emission, so the presenter re-checks the continue
        // button against the stored value.
        binding.reason.setText(label.value)
        binding.title.text = label.name.resolve(context)
    }

    override fun onViewReady() {
        super.onViewReady()
        // This relies on toolbarDelegate, which onAttach set earlier in the fragment lifecycle.
        with(toolbarDelegate.getToolbar()) {
            elevation = 0f.dpToPx()
            setTitle("")
        }
        binding.continueButton.setOnClickListener { presenter.confirm() }
        setupToolbar()
    }

    private fun setupToolbar() {
        with(toolbarDelegate.getToolbar()) {
            setIconResource(R.drawable.ic_back)
            setOnBackClick { presenter.requestBack() }
        }
    }

    override fun showBreadcrumb(breadcrumb: Progress) {
        // The current and total step numbers fill the breadcrumb string resource as its two format
        // arguments.
        toolbarDelegate.getToolbar().setRightText(getString(R.string.labels_breadcrumbs, breadcrumb.current, breadcrumb.total))
    }

    override fun hideKeyboard(onHide: () -> Unit) {
        // This throws if the fragment is no longer attached to an activity.
        activity!!.hideKeyboardFromActivity(onHide)
    }

    /**
     * The RxBinding textChanges stream emits the field's current text as soon as it is subscribed,
     * then emits once per edit.
     */
    override fun reasonChanges(): Observable<String> =
        binding.reason.textChanges().map(CharSequence::toString)

    override fun enableContinue() {
        binding.continueButton.enable()
    }

    override fun disableContinue() {
        binding.continueButton.disable()
    }

    override fun clearBreadcrumb() {
        toolbarDelegate.getToolbar().hideRightText()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This replaces the field-injected instance with the presenter held by the base fragment.
        presenter = getPresenter() as GarvaViaPresenter
        // The host activity must implement ToolbarDelegate, or this cast throws
        // ClassCastException.
        toolbarDelegate = context as ToolbarDelegate
    }

    override fun onBackPressed(): Boolean {
        presenter.requestBack()
        // Returning true consumes the back press, so the presenter alone decides where to go.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reason.showKeyboard()
    }

    companion object

}
