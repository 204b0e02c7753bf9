/*
 * Shows the app distribution enrollment prompt as a Compose dialog inside a bottom sheet styled
 * fragment, with the given deadline shown in bold in the message. `newInstance` stores the
 * deadline in the arguments and keeps the listener in memory. `onAttach` gets the factory that
 * builds the view model. The composable pushes the deadline into the view model, renders its state
 * and forwards clicks. When the view model emits `Enrolled`, the fragment calls the listener once
 * and dismisses itself.
 */
package appdistribution.enrollment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lifecycle2.runOnFragmentResume
import com.solvovo.passenger.android.R
import dialog.EnrollmentDialog
import enrollment.AppDistributionEnrollmentEvent
import enrollment.AppDistributionEnrollmentUiState
import di.ComponentProvider
import viewmodel.ViewModelFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import theme.AppTheme2
import mvi.CollectEffect

class AppDistributionEnrollmentDialogFragment : AppCompatDialogFragment() {

    /**
     * Read through `DeadlineArgument` on each access, so the key must match the one written by
     * `newInstance`.
     */
    private val deadline: Long? by DeadlineArgument(this, "param_deadline")
    /**
     * Set in `onAttach`, which runs before the lazy `viewModels` delegate is first read during
     * composition.
     */
    private lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: AppDistributionEnrollmentViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Only set by `newInstance`. `dismissEnrollment` clears it after the first call.
     */
    private var onUserEnrolled: OnUserEnrolledListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    EnrollmentContent()
                }
            }
        }
    }

    @Composable
    private fun EnrollmentContent() {
        // Falls back to a default state until the view model's flow has emitted.
        val uiState by viewModel.viewState.collectAsStateWithLifecycle(AppDistributionEnrollmentUiState())

        viewModel.events.CollectEffect(
            onEffect = this@AppDistributionEnrollmentDialogFragment::onEvent,
        )

        // The constant key runs this once when `EnrollmentContent` enters composition. It throws
        // if `deadline` is null, which happens when the fragment has no arguments.
        LaunchedEffect(true) {
            viewModel.updateDeadline(
                requireNotNull(deadline) { "Deadline must be provided" }
            )
        }

        val messageText =
            stringResource(
                id = R.string.app_distribution_enrollment_dialog_message,
                uiState.dateText,
            )
        // The date inside the message is shown in bold.
        val boldTextIndex = messageText.indexOf(uiState.dateText)
        val message = buildAnnotatedString {
            append(messageText)
            // `indexOf` returns -1 when the formatted date is missing from the localized text, and
            // then no bold span is added. For example, a date of length 6 found at index 20 is
            // bolded over the range [20, 26).
            if (boldTextIndex != -1) {
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = boldTextIndex,
                    end = boldTextIndex + uiState.dateText.length,
                )
            }
        }
        // Skip dismisses without notifying the listener. Enroll hands control to the view model,
        // and the outcome comes back through `onEvent`.
        EnrollmentDialog(
            title = stringResource(id = R.string.app_distribution_enrollment_dialog_title),
            message = message,
            skipButtonText = stringResource(id = R.string.app_distribution_enrollment_dialog_skip_button),
            enrollButtonText = stringResource(id = R.string.app_distribution_enrollment_dialog_enroll_button),
            showLoading = uiState.isLoading,
            onDismissClick = this@AppDistributionEnrollmentDialogFragment::dismiss,
            onEnrollClick = { viewModel.enroll() },
        )
    }

    /**
     * Event listener for [AppDistributionEnrollmentEvent].
     *
     * @param event events that happened.
     */
    private fun onEvent(event: AppDistributionEnrollmentEvent) {
        when (event) {
            is AppDistributionEnrollmentEvent.Enrolled -> runOnFragmentResume {
                dismissEnrollment()
            }
        }
    }

    /**
     * The listener is notified first and then cleared, so a repeated `Enrolled` event cannot call
     * it twice. Only after that is the dialog dismissed.
     */
    private fun dismissEnrollment() {
        onUserEnrolled?.onEnrolled()
        this.onUserEnrolled = null
        dismiss()
    }

    /** Reads the deadline from the fragment arguments, choosing the bundle getter by type. */
    private class DeadlineArgument(
        private val fragment: Fragment,
        private val key: String,
    ) : ReadOnlyProperty<Any, Long?> {
        /**
         * `type` is fixed to `Long::class`, so the `getLong` branch is taken. It gives -1L when
         * the key is absent and null when the fragment has no arguments.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Long? {
            val type: KClass<*> = Long::class
            return when (type) {
                Boolean::class -> fragment.arguments?.getBoolean(key, false) as Long?
                String::class -> (fragment.arguments?.getString(key) ?: "") as Long?
                Int::class -> fragment.arguments?.getInt(key, -1) as Long?
                Long::class -> fragment.arguments?.getLong(key, -1L)
                else -> null
            }
        }
    }

    fun interface OnUserEnrolledListener {
        fun onEnrolled()
    }

    companion object {

        fun newInstance(
            deadline: Long,
            onUserEnrolled: OnUserEnrolledListener,
        ): AppDistributionEnrollmentDialogFragment {
            val dialog = AppDistributionEnrollmentDialogFragment()
            // A non-cancelable dialog ignores back presses and outside taps, so only the skip
            // button or a successful enrollment closes it.
            dialog.isCancelable = false
            dialog.arguments = bundleOf(
                "param_deadline" to deadline
            )
            // The listener is kept only in a field, not in the arguments bundle.
            dialog.onUserEnrolled = onUserEnrolled
            return dialog
        }
    }
}
