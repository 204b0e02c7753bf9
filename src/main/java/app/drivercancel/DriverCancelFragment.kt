/*
 * Shows a driver-cancellation prompt in a Compose view hosted by a fragment. On attach, the
 * fragment gets its view-model factory from the component provider. Once the view is created, it
 * asks the view model to load and renders the view state as a prompt with an image, title,
 * description and action buttons. Tapped actions go back to the view model with their id and URL.
 * Each size change of the prompt sets the slide-up to settle again.
 */
package app.drivercancel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.binding.ViewComposeBinding
import app.map.action.UpperStateFragment
import views.onLayoutChange
import feedback.FeedbackPrompt
import di.ComponentProvider
import viewmodel.ViewModelFactory
import image.RemoteImage
import viewbinding.ViewBindingProperty
import theme.AppTheme
import com.solvovo.passenger.android.R

class DriverCancelFragment : UpperStateFragment() {

    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)

    /**
     * Assigned in onAttach, and it must be set before viewModel is first read in onViewCreated,
     * because reading an unset lateinit throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    override val viewModel: DriverCancelViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider
            .get(this)
            .viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.view_compose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time the view is created, so a view rebuilt from the back stack loads
        // again.
        viewModel.load()

        setupComposedViews()
    }

    private fun setupComposedViews() {
        binding.composeView.apply {
            setContent {
                // The dark theme comes from a boolean resource, so its value follows whichever
                // resource qualifiers match the current configuration.
                AppTheme(isDarkTheme = this@DriverCancelFragment.resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // Collection is tied to the lifecycle, so updates are gathered only while the
                    // fragment is at least started.
                    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

                    // Remembered so the same lambda survives recomposition. A null id reaches the
                    // view model as an empty string, but the URL stays nullable.
                    val onActionTapped = remember { { id: String?, url: String? -> viewModel.onActionSelected(id.orEmpty(), url) } }
                    // Each size change of the prompt runs updateSlider again.
                    val sliderUpdater = remember { this@DriverCancelFragment::updateSlider }
                    FeedbackPrompt(
                        modifier = Modifier.onSizeChanged {
                            sliderUpdater()
                        },
                        icon = {
                            DriverCancelImage(
                                imageUrl = viewState.imageUrl,
                                useDefaultImage = viewState.useDefaultImage
                            )
                        },
                        title = viewState.title.orEmpty(),
                        description = viewState.description.orEmpty(),
                        content = {
                            viewState.actions.forEach { action ->
                                action.assembleComposable(modifier = Modifier.fillMaxWidth(), onActionTapped)
                            }
                        }
                    )
                }
            }
        }
    }

    // Once the composed view is laid out again, its stops are measured again and the slide-up
    // rests on its first stop.
    private fun updateSlider() {
        val sliderView = binding.composeView
        sliderView.onLayoutChange {
            onMapDetached()
            // The safe call skips scrolling when slideUp is null.
            slideUp?.scrollToStop(0)
        }
    }

    @Composable
    fun DriverCancelImage(
        modifier: Modifier = Modifier,
        imageUrl: String?, useDefaultImage: Boolean
    ) {
        // When useDefaultImage is true, the bundled drawable is shown and imageUrl is ignored.
        // Otherwise a null URL draws nothing, and a URL loads a full-width, 120 dp tall image,
        // fitted and centred.
        when {
            useDefaultImage -> Image(
                modifier = modifier,
                painter = painterResource(id = R.drawable.il_journey_canceled),
                contentDescription = null,
            )

            else -> imageUrl?.let { url ->
                RemoteImage(
                    model = url,
                    contentDescription = null,
                    modifier = modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
