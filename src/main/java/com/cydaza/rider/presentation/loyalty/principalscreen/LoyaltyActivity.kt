package com.cydaza.rider.presentation.loyalty.principalscreen

import theme.AppTheme2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.enableEdgeToEdge
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.loyalty.principalscreen.model.LoyaltyActivityNavSection
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import app.lifecycle2.runOnActivityResume
import app.loyalty.analytics.AnalyticsEvent.AccessSource
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import presentation.base.BaseResultActivity
import app.dismiss.DismissAction
import app.dismiss.LoyaltyPrincipalPresenter
import app.dismiss.LoyaltyScreen

/**
 * Compose host for the loyalty screen, wired to [LoyaltyPrincipalPresenter].
 */
class LoyaltyActivity : BaseResultActivity() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  /** Raw source value from the launch intent, empty when missing. */
  private val sourceStr: String by ReadOnlyProperty<Any, String> { _, _ ->
    intent?.getStringExtra("extra_source") ?: ""
  }

  /** Where the user came from. Decides between the close and back behaviour. */
  private val source: AccessSource? by lazy {
    AccessSource.fromValue(sourceStr)
  }

  /**
   * Section to open inside the loyalty flow, read from the launch intent.
   * Passed to [LoyaltyPrincipalPresenter.navigateToSection] together with [source].
   */
  private val navSection: LoyaltyActivityNavSection? by lazy {
    // Null when the extra is absent or holds another Parcelable type.
    intent.getParcelableExtra<Parcelable>("extra_section") as? LoyaltyActivityNavSection
  }

  /**
   * On-screen close behaviour: opened from HOME it closes, every other source goes back.
   */
  private val backAction: DismissAction by lazy {
    // A null source also falls through to BACK.
    when (source) {
      AccessSource.HOME -> DismissAction.CLOSE
      else -> DismissAction.BACK
    }
  }
  /**
   * After a successful result for request 23 the view model is notified once the activity resumes.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
      // onActivityResult arrives before the activity resumes, so the notification is deferred
      // until it is resumed again.
      runOnActivityResume {
        viewModel.onCreditTapped()
      }
    }
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection must run before the first viewModel access in setupContent, because the factory is
    // lateinit.
    RiderApplication.attachActivity(this)
    super.onCreate(savedInstanceState)
    setupContent()
  }

  /**
   * Resolved lazily on first access, so viewModelFactory has to be injected by then.
   */
  private val viewModel: LoyaltyPrincipalPresenter by viewModels { viewModelFactory }

  /**
   * The loyalty panel is a single Compose host inside [AppTheme2], themed per light/dark mode.
   */
  private fun setupContent() {
    enableEdgeToEdge()
    setContent {
      AppTheme2(booleanResource(R.bool.dark_theme_enabled)) {
        val viewState = viewModel.viewState.collectAsStateWithLifecycle()
        LoyaltyScreen(
          backAction,
          viewState.value,
          ::finish,
          viewModel::onWebUrlOpened,
          viewModel::onRetry,
          viewModel::onBenefitTapped,
          viewModel::onUrlOpened,
          viewModel::openFirstLevel,
          viewModel::openInfoLink,
          viewModel::onChallengesTapped,
          viewModel::onLevelSelected,
        )
        // Opens the requested section once the content is composed.
        LaunchedEffect(Unit) {
          // Keyed on Unit, so recomposition does not repeat it; it runs again only when the
          // content is set anew, for example after the activity is recreated.
          viewModel.navigateToSection(source, navSection)
        }
        // Fires on every resume, including the first one after onCreate, so the state is refreshed
        // on each return to the screen.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onRefresh() }
      }
    }
  }

  companion object {

    /** Launch extras carrying the source and the optional section to open. */
    fun build(source: AccessSource, section: LoyaltyActivityNavSection? = null): Bundle = bundleOf(
      "extra_source" to source.value,
      "extra_section" to section,
    )
  }
}
