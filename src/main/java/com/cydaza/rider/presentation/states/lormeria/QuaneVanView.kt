/*
 * Screen contract that merges many shared view roles, such as markers, dialogs, menus, region
 * selection, tracking, floating banners and the game screen, with commands specific to this state.
 * Presenters drive it through these calls. showSheet and showAcceptedAction take callbacks, so the
 * view reports back when a sheet shows or is dismissed and when the accepted action appears.
 * makeGameVisible animates unless told otherwise.
 */
package com.cydaza.rider.presentation.states.lormeria

import app.journey.navigation.FloatingBannerView
import app.journey.navigation.GameScreen
import app.journey.navigation.JourneyMarker
import app.journey.navigation.MenuStateListener
import app.journey.navigation.RegionSelectionView
import app.journey.navigation.WrappedButtonListener
import app.threading.ExecutorStatus
import banner.BannerConfig
import journey.ui2.DialogView
import presentation.base.StatefulScreen
import appdistribution.TrackingView
import whisper.WhisperViewContent

interface QuaneVanView :
  StatefulScreen,
  JourneyMarker,
  DialogView,
  MenuStateListener,
  RegionSelectionView,
  WrappedButtonListener,
  TrackingView,
  FloatingBannerView,
  GameScreen {

  fun setPanelVisible(show: Boolean)
  fun makeGameVisible(animated: Boolean = true)
  fun showContent(content: WhisperViewContent)
  fun hideContent()
  fun showMessage(text: String)
  fun isFullScreen(): Boolean
  fun showSheet(onShow: () -> Unit, onDismiss: () -> Unit)

  fun closeScreen()

  fun showError()
  fun showBanner(config: BannerConfig)
  fun updateStatus(status: ExecutorStatus)

  fun showAcceptedAction(onShowAccepted: () -> Unit)
  fun reloadContent()
}
