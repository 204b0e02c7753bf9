/*
 * Shows a user who has been blacklisted an info screen built with Compose, with a contact button
 * that calls the presenter. The presenter is created in onAttach and the composition is set up in
 * onViewCreated, so the presenter already exists when the click handler is captured. The presenter
 * pushes content through showUserBlacklistInfo and can also move the map camera through moveMapTo.
 */
package app.blacklist

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lifecycle2.InjectPresenter
import app.map.MapPoint
import app.map.MapZoomLevel
import base.BaseFragment
import buttons.PrimaryButton
import app.binding.ViewComposeBinding
import com.cydaza.slideup.SliderContainer.SliderConfig
import com.cydaza.slideup.SliderContainer.SliderContainerEvent
import com.solvovo.passenger.android.R
import feedback.FeedbackPrompt
import image.RemoteImage as remoteImage
import app.blacklist.UserBlacklistPresenter as UserBlacklistedInfoPresenter
import theme.AppTheme
import viewbinding.ViewBindingDelegate

class UserBlacklistedInfoFragment : BaseFragment(), BlacklistView {
    private val binding by ViewBindingDelegate(this, ViewComposeBinding::bind)

    @InjectPresenter
    override lateinit var presenter: UserBlacklistedInfoPresenter

    /**
     * Built once and returned as-is by every getSliderConfig call.
     */
    private val sliderConfig = SliderConfig(true, 12f)
    /**
     * Backed by Compose state, so each assignment recomposes whatever reads infoState. It shows an
     * empty default state until the presenter supplies information.
     */
    private var infoState: UserBlacklistInformationState by mutableStateOf(
        UserBlacklistInformationState()
    )

    private fun setupComposedViews() {
        with(binding) {
            composeView.setContent {
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // remember keeps the same function reference across recompositions, so
                    // PrimaryButton gets a stable onClick. The lateinit presenter must already be
                    // assigned when this runs.
                    val onActionClick = remember {
                        presenter::onContactButtonTapped
                    }

                    FeedbackPrompt(
                        image = {
                            remoteImage(
                                model = infoState.icon,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(120.dp),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )
                        },
                        title = infoState.title,
                        description = infoState.message,
                        buttons = {
                            PrimaryButton(
                                text = stringResource(R.string.user_blacklisted_info_contact_button),
                                onClick = onActionClick
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Replacing the whole state object is what triggers recomposition with the new icon, title and
     * message.
     */
    override fun showUserBlacklistInfo(info: UserBlacklistInformationState) {
        infoState = info
    }

    override fun moveMapTo(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel) {
        // Passes the point, zoom level and animation flag straight through to
        // centerMapCameraAtPoint on the controller that withMapController supplies.
        withMapController {
            it.centerMapCameraAtPoint(
                point = mapPoint,
                zoom = zoomLevel,
                animated = animated
            )
        }
    }

    override fun getSliderConfig(): SliderContainerEvent = sliderConfig

    /**
     * The inflated layout must contain composeView, because the binding is created with
     * ViewComposeBinding::bind.
     */
    override fun getLayoutId(): Int = R.layout.view_compose

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned here, before onViewCreated, so the presenter is set by the time
        // setupComposedViews captures it.
        presenter = createPresenter() as UserBlacklistedInfoPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content is set only after the view exists, because the binding reads views from it.
        setupComposedViews()
    }
}
