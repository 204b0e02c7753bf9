/*
 * Hosts the meeting point screen: reads the meeting point ID and source from intent extras, builds
 * the view model from an injected factory, and hands rendering to MeetingPointContent in Compose.
 * Callers build the extras with createBundle, whose keys match the ones the property delegates
 * read.
 */
package com.cydaza.rider.presentation.meetingpoint

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.utils.overrideTransition
import com.solvovo.passenger.android.R
import theme.AppTheme
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory
import javax.inject.Inject

class MeetingPointActivity() : BaseResultActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Retrieves the ID of the meeting point from the intent extras.
     */
    val meetingPointId: String by MeetingPointIdExtra(this@MeetingPointActivity, "meeting_point_id_key")

    /**
     * Retrieves the source of the meeting point from the intent extras.
     */
    val source: String by MeetingPointSourceExtra(this, "meeting_point_source_key")

    /**
     * Created lazily on first access, so viewModelFactory must already be injected by the time
     * Compose content touches the view model.
     */
    val viewModel: MeetingPointViewModel by viewModels { viewModelFactory }

    /**
     * The transition override runs after super.finish so the closing slide-out animation applies.
     */
    override fun finish() {
        super.finish()
        this.overrideTransition(R.anim.no_animation, R.anim.pop_slide_out_vertical)
    }

    /**
     * Edge-to-edge and attachActivity run before super.onCreate, so they precede the base class's
     * setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                MeetingPointContent(this).Content()
            }
        }
    }

    companion object {
        /**
         * The keys here must stay identical to the ones passed to the extra delegates, or the
         * screen reads empty strings.
         */
        fun createBundle(meetingPointId: String, sourceValue: String): Bundle {
            return bundleOf(
                "meeting_point_id_key" to meetingPointId, "meeting_point_source_key" to sourceValue
            )
        }
    }
}
