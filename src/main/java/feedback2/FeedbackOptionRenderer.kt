/*
 * Draws one drop-down option as a row with a name and a checked indicator. Taps on the row go to
 * the callback passed in, and the default callback ignores them.
 */
package feedback2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RatingFeedbackOptionBinding
import rating.RatingDropdownElement.RatingDropdownOption

@Suppress("ProtectedInFinal")
class FeedbackOptionRenderer(private val onClick: (RatingDropdownOption) -> Unit = { _ -> }) :
    db0.e_2<RatingDropdownOption>() {

    // Set only in g, so i throws if it runs before g has inflated the view.
    private lateinit var binding: RatingFeedbackOptionBinding
    override protected fun f(rootView: View) {
        rootView.setOnClickListener { view -> onRootClick(view) }
    }

    override protected fun g(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = RatingFeedbackOptionBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override protected fun i() {
        binding.optionName.text = c().description.resolve(getContext())
        binding.optionIndicator.isChecked = c().selected
    }

    private fun onRootClick(view: View) {
        onClick(c())
    }

}
