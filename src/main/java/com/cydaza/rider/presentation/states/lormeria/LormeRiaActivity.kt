/*
 * Runs a map screen with two slide-up containers, action buttons, a tooltip, a game view and a
 * Compose floating banner, and routes most user input and lifecycle events to lormeRiaPresenter.
 * The presenter calls back through the view interfaces to show dialogs, banners, buttons and
 * slider fragments. Each slider movement arrives in onSliderPositionChanged, is stored per slider
 * as a height measured from the bottom, and then drives the dimming view, the map padding and the
 * offsets of the buttons and banner. The shared bottomOffset is written by updateMapPadding and
 * read by moveMapButtons. slideUpCoordinator exists only after onContentReady, and
 * presenter.initialize runs after the first layout that follows.
 */
package com.cydaza.rider.presentation.states.lormeria

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import appdistribution.enrollment.AppDistributionEnrollmentDialogFragment
import appupdate.ForceUpdateDialogFragment
import dralaria.DralaRiaUI as DralaRiaUi
import assets.AssetsMarkerOwner
import assets.AssetsMarkerView
import loyalty2.FloatingBanner
import loyalty2.LoyaltyBanner
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.ServiceType
import presentation.base.StatefulScreen
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView
import com.cydaza.rider.presentation.customviews.map.MapController
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap
import com.cydaza.rider.presentation.toolbar.Toolbar
import com.cydaza.rider.presentation.toolbar.ToolbarView
import com.cydaza.rider.presentation.utils.doWhenActive
import com.cydaza.rider.presentation.utils.removeFragmentState as sanitizeSavedInstanceState
import com.cydaza.rider.rider_game.view.RiderGameView
import banner.BannerConfig
import com.cydaza.slideup.SlideUp
import com.cydaza.slideup.SliderContainer
import com.cydaza.slideup.SliderContent
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.perf.metrics.AddTrace
import com.solvovo.passenger.android.R
import app.journey.navigation.ActionButtonTooltipParams
import app.journey.navigation.EnabledStateListener
import app.journey.navigation.FloatingBannerState
import app.journey.navigation.HeadersProvider
import app.journey.navigation.HeadersProviderHolder
import app.journey.navigation.ViewHostScreen
import common.convertDpToPixels
import common.highestValue
import app.lifecycle2.InjectPresenter
import com.cydaza.rider.presentation.utils.runWhenResumed
import databinding.ActivityJourneyBaseBinding
import app.binding.TooltipBinding
import dialogs2.ImageAlertDialog
import dialogs2.VerticalAlertDialog
import fullscreen.FullScreenSliderContent
import geometry.ChooseLocationModel
import geometry.MarkerFactoryProvider
import geometry.MarkerKeys.MarkerKey
import geometry.MarkerOverlayView
import journey.JourneyListener
import location.LocationProvidersChangedReceiver
import logging.logger
import mapbuttons.MapButtonsHost
import app.map.events.MapEventDispatcher
import app.map.events.MapEventListener
import app.map.events.MapEventSource
import markerrendering.DralaRiaRenderer
import maps.MarkerClickListener
import com.google.android.gms.maps.model.Marker
import markerrendering.DralaRiaRendererProvider
import app.navigation2.SlideUpFragmentController
import presentation.base2.BasePresenter
import dordalio.ResultLauncher
import dordalio.ResultLauncherOwner
import ridergame.RiderGameConfig
import slider.DimmingSliderContent
import slider.OverTheMapScreen
import theme.AppTheme
import app.threading.ExecutorStatus
import tooltip.Tooltip
import tooltip.createToolTip
import viewbinding.ViewBindingDelegate
import viewmodel.ViewModelFactory
import viewmodel.RiderViewModelFactoryProvider as ViewModelFactoryProvider
import app.ui.TextResource as TextWrapper
import views.fade
import app.ui.hide as gone
import app.ui.setImage as loadImage
import app.ui.setVisibility as setVisible
import views.toTextWrapper
import app.ui.show as visible
import viewutils.setOnSafeClickListener
import viewutils.showWithCallbacks
import viewutils.waitForLayout
import viewutils.waitForNextLayout
import whisper.WhisperView
import whisper.WhisperViewContent
import wrappedbutton.WrappedButton
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hosts the journey screen. It owns the map, toolbars, the two slider containers, action buttons,
 * tooltip, rider game and floating banner, and it forwards most user input to
 * lormeRiaPresenter.
 */
class LormeRiaActivity :
  BaseActivity(),
  LormeRiaView,
  PresenterProvider,
  ToolbarView.ToolbarListener,
  SlideUpFragmentController.SliderPositionListener,
  EnabledStateListener,
  MarkerFactoryProvider,
  MapButtonsHost,
  MapEventSource,
  DralaRiaRendererProvider,
  AssetsMarkerView,
  ViewHostScreen,
  ViewModelFactoryProvider,
  ResultLauncherOwner,
  HeadersProviderHolder,
  MarkerClickListener {

  companion object

  /**
   * Must be injected before onCreate runs, because the bound reference
   * lormeRiaPresenter::onRiderGameEvent reads the property when onCreate evaluates it.
   */
  @Inject
  @InjectPresenter
  lateinit var lormeRiaPresenter: LormeRiaPresenter

  @Inject
  lateinit var assetsMarkerOwner: AssetsMarkerOwner

  /**
   * Keyed by screen class, with each value a Provider, so a presenter comes from get() rather than
   * at injection time. getPresenterProviders returns this map unchanged.
   */
  @Inject
  lateinit var presenters: Map<@JvmSuppressWildcards Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

  override fun getPresenterProviders() = presenters

  @Inject
  override lateinit var riderViewModelFactory: ViewModelFactory

  @Inject
  override lateinit var headersProvider: HeadersProvider

  @Inject
  override lateinit var resultLauncher: ResultLauncher

  /**
   * Assigned only in setupSliderCoordinator. sliderContainer, currentSlider, onPause and onDestroy
   * read it directly and throw UninitializedPropertyAccessException if called before
   * onContentReady.
   */
  private lateinit var slideUpCoordinator: SlideUpFragmentController
  /**
   * Holds the map event listeners. updateDralaRia sends to each of them, and assetsMarkerOwner is
   * added in onCreate and removed in onDestroy.
   */
  private val observers = MapEventDispatcher()
  override val binding: ActivityJourneyBaseBinding by ViewBindingDelegate(ActivityJourneyBaseBinding::inflate)
  /**
   * Bound to the looper of the constructing thread, and the !! throws if that thread has none.
   * hideGame clears its whole queue, so any work from postDelayed is dropped too.
   */
  private val handler = Handler(Looper.myLooper()!!)
  private var tooltip: Tooltip? = null
  /**
   * One entry per slider that has reported a position, stored as pixels from the bottom of
   * contentContainer. The banner, buttons and game group follow highestValue() of this map.
   */
  private var sliderPositions = mutableMapOf<SlideUp, Int>()
  /**
   * Set by updateMapPadding and subtracted or added in every moveMapButtons calculation, so a
   * stale value shifts the buttons and map padding.
   */
  var bottomOffset: Float = 0F
  private val locationProvidersReceiver = LocationProvidersChangedReceiver()
  /**
   * The JvmName keeps this property's getter from clashing on the JVM with the getMarkerFactory()
   * override, which has the same name and return type. Lazy creation means binding is inflated
   * before the factory is built.
   */
  @get:JvmName("lazyMarkerFactory")
  private val markerFactory by lazy { createMarkerFactory() }
  /**
   * Lazy because resources cannot be read while the activity is being constructed.
   */
  private val bannerHiddenOffset by lazy { resources.getDimensionPixelSize(R.dimen.banner_hidden_offset) }
  /**
   * Handed to the presenter by registerJourneyCallbacks. A start also informs the current slider
   * content when it is an OverTheMapScreen.
   */
  private val journeyCallbacks = object : JourneyListener {
    override fun onFinished() {
      lormeRiaPresenter.onJourneyFinished()
    }

    override fun onStarted() {
      lormeRiaPresenter.onJourneyStarted()
      notifySliderJourneyStarted()
    }
  }

  /**
   * On end the overlay becomes gone and its alpha goes back to 1, so the next showMapOverlay
   * starts opaque.
   */
  private val fadeOutAnimation = AlphaAnimation(1F, 0F).apply {
    duration = 300L
    setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {}
      override fun onAnimationRepeat(animation: Animation) {}
      override fun onAnimationEnd(animation: Animation) {
        binding.mapOverlay?.gone()
        binding.mapOverlay?.alpha = 1f
      }
    })
  }

  /**
   * Compose state read inside setupComposedViews, so assigning it recomposes the wrapped button.
   */
  private var wrappedButtonText: String by mutableStateOf("")

  /**
   * Placeholder until the first render. render replaces the whole state object rather than single
   * fields.
   */
  private var floatingBannerState: FloatingBannerState by mutableStateOf(
    FloatingBannerState(LoyaltyBanner.ASSET_SHARING, "")
  )

  /**
   * Resolved on every access from whichever slider the coordinator reports as current, so callers
   * must not cache it across slider switches.
   */
  val sliderContainer: SliderContainer get() = slideUpCoordinator.currentSlider().getSliderContainer()
  val sliderContent: SliderContent? get() = sliderContainer.sliderContent

  val contentHeight: Int
    get() = binding.contentContainer.height

  override fun getSliderContainerId(): Int = sliderContainer.contentId

  fun currentSlider(): SlideUp = slideUpCoordinator.currentSlider()

  /**
   * Alpha is reset so a later visible() without an explicit alpha shows nothing.
   */
  fun hideDimmingView() {
    binding.dimmingView.gone()
    binding.dimmingView.alpha = 0F
  }

  /**
   * Fixed alpha used when content forces dimming. updateDimmingView otherwise computes its own
   * alpha.
   */
  fun showDimmingView() {
    binding.dimmingView.visible()
    binding.dimmingView.alpha = 0.32F
  }

  override fun isFullScreen(): Boolean = sliderContent is FullScreenSliderContent

  /**
   * Runs on handler, so a pending call is dropped whenever hideGame runs.
   */
  fun postDelayed(f: () -> Unit, delayInMillis: Long) {
    handler.postDelayed({ f() }, delayInMillis)
  }

  fun markerObservers(): Collection<MapEventListener> = observers.listeners()

  override fun addListener(observer: MapEventListener) {
    observers.addListener(observer)
  }

  override fun removeListener(observer: MapEventListener) {
    observers.removeListener(observer)
  }

  /**
   * Maps the single MarkerKey to an overlay view wrapping simpleMarkerOverMap.
   */
  private fun createMarkerFactory() = ChooseLocationModel(
    mapOf(MarkerKey to MarkerOverlayView(binding.simpleMarkerOverMap))
  )

  override fun getMarkerFactory(): ChooseLocationModel = markerFactory

  override fun getDralaRiaRenderer(): DralaRiaRenderer = assetsMarkerOwner.renderer()

  override fun getAssetsOverlay(): AssetsMarkerOwner = assetsMarkerOwner

  /**
   * Leaves at most one of the two help buttons visible: RideHailing shows the general one, MibeNix
   * shows its own, and None hides both.
   */
  fun showHelpContact(helpContactConfiguration: ServiceType) {
    when (helpContactConfiguration) {
      ServiceType.RideHailing -> {
        showHelpEntryPoint()
        hideMibeNixHelp()
      }

      ServiceType.MibeNix -> {
        showMibeNixHelp()
        hideHelpEntryPoint()
      }

      ServiceType.None -> {
        hideMibeNixHelp()
        hideHelpEntryPoint()
      }
    }
  }

  /**
   * Each call installs a new click listener that replaces the previous one.
   */
  fun showHelpEntryPoint() {
    binding.helpEntryPointButton.visible()
    binding.helpEntryPointButton.setOnClickListener { lormeRiaPresenter.onGoToHelpTap() }
  }

  fun hideHelpEntryPoint() {
    binding.helpEntryPointButton.gone()
  }

  fun showMibeNixHelp() {
    binding.mibeNixHelpEntryPointButton.visible()
    binding.mibeNixHelpEntryPointButton.setOnClickListener { lormeRiaPresenter.onMibeNixHelpTap() }
  }

  fun hideMibeNixHelp() {
    binding.mibeNixHelpEntryPointButton.gone()
  }

  /**
   * The presenter is told first, then the group is faded in or shown at once, and the game view
   * itself is always made visible.
   */
  override fun makeGameVisible(animated: Boolean) {
    lormeRiaPresenter.openGame()
    if (animated) {
      binding.riderGameGroup.fade(true)
    } else {
      binding.riderGameGroup.setVisible(true)
    }

    getGameView().visible()
  }

  override fun showThreadingMonitoring(show: Boolean) {
    binding.threadingMonitoring.threadingMonitoringLayout.setVisible(show)
  }

  /**
   * The negative button and the dialog's cancel callback both lead to onCancel.
   */
  override fun showAddPaymentDialog(body: String, onAddPaymentAccepted: () -> Unit, onCancel: () -> Unit) {
    ImageAlertDialog(
      context = this,
      descriptionResString = body,
      positiveResId = android.R.string.ok,
      negativeResId = android.R.string.cancel,
      cancelable = false,
      onCancel = onCancel,
      onPositive = { onAddPaymentAccepted() },
      onNegative = { onCancel() }
    ).show()
  }

  override fun showContent(content: WhisperViewContent) {
    WhisperView.showWhisper(binding.rootView, content)
  }

  /**
   * The handler queue is cleared even when the game is already gone. The early return then skips
   * the visibility change and the onRiderGameHidden notice, so the presenter hears about a hide
   * only once.
   */
  override fun hideGame(animated: Boolean) {
    handler.removeCallbacksAndMessages(null)

    if (binding.riderGameGroup?.visibility == View.GONE) return

    if (animated) {
      binding.riderGameGroup?.fade(false)
    } else {
      binding.riderGameGroup?.setVisible(false)
    }

    getGameView().gone()
    lormeRiaPresenter.onRiderGameHidden()
  }

  override fun getGameView(): RiderGameView = binding.riderGameView

  override fun configureRiderGame(config: RiderGameConfig) {
    getGameView().configure(config)
  }

  fun pauseRiderGame() {
    getGameView().setPaused(true)
  }

  fun resumeRiderGame() {
    getGameView().setPaused(false)
  }

  fun restartRiderGame() {
    getGameView().restart()
  }

  fun setRiderGameAlpha(alpha: Float) {
    getGameView().alpha = alpha
  }

  /**
   * Goes through render, so the banner fades in and the buttons are repositioned.
   */
  override fun showBanner(style: LoyaltyBanner, title: String, rightImage: Int, action: () -> Unit) {
    render(
      FloatingBannerState(
        style = style,
        title = title,
        rightImage = rightImage,
        onClick = action
      )
    )
  }

  /**
   * The buttons move only after the fade ends, so moveMapButtons sees the banner's final
   * visibility and size when it reserves space.
   */
  override fun render(state: FloatingBannerState) {
    floatingBannerState = state
    binding.floatingBanner.fade(true, onEnd = { moveMapButtons(sliderPositions.highestValue()) })
  }

  override fun hide() {
    binding.floatingBanner.fade(false, onEnd = { moveMapButtons(sliderPositions.highestValue()) })
  }

  /**
   * Called from setActionEnabled(true).
   */
  fun registerJourneyCallbacks() {
    // Hiding the game also cancels pending handler callbacks before the side menu opens.
    hideGame(false)
    lormeRiaPresenter.openMenu(journeyCallbacks)
  }

  fun registerMapLifecycle(lifecycle: Lifecycle, mapView: CydazaGoogleMapView) {
    observers.bindWhenReady(lifecycle, mapView)
  }

  override fun setRegions(regions: List<ASRegion>) {
    binding.map?.showRegions(regions)
  }

  /**
   * Each registered listener gets the same UI object, including assetsMarkerOwner.
   */
  override fun updateDralaRia(dralaRiaUI: DralaRiaUi) {
    for (observer in markerObservers()) {
      observer.onDralaRiaUpdated(dralaRiaUI)
    }
  }

  /**
   * The visibility decision is handed to the presenter instead of toggling the view here.
   */
  override fun setWrappedButtonVisible(shouldShowWrappedButton: Boolean) {
    lormeRiaPresenter.updateWrappedButton(shouldShowWrappedButton)
  }

  override fun onToolbarMenuClicked() {
    lormeRiaPresenter.onToolbarMenuClicked()
  }

  override fun clear() {
    binding.map?.clearMapContent()
  }

  /**
   * Goes through onBackPressed, so the slider content gets the first chance to handle it.
   */
  override fun onPrimaryAction() = onBackPressed()

  /**
   * A false value changes nothing.
   */
  override fun setActionEnabled(enabled: Boolean) {
    if (enabled) {
      registerJourneyCallbacks()
    }
  }

  override fun onEnabledChanged(enabled: Boolean) {
    binding.toolbarView.setMenuEnabled(enabled)
  }

  override fun onMenuClosed() {}

  override fun onMapMoved() {
    sliderContent?.onMapMoved()
  }

  /**
   * The map presenter's marker taps (LormeRiaModule's MapEventHandler). The sheets take marker taps
   * from the map's dispatcher themselves, so the host does nothing more with them.
   */
  override fun onMarkerClick(marker: Marker) = Unit

  /**
   * A model with text gets the text button, and any other model gets the icon button. Each variant
   * hides the other, so one action button shows at a time.
   */
  fun showTextActionButtonFor(actionButtonUI: ButtonModel) {
    if (actionButtonUI.text != null) {
      showTextActionButton(actionButtonUI)
      return
    }
    showIconActionButton(actionButtonUI)
  }

  fun showIconActionButton(actionButtonUI: ButtonModel) {
    binding.journeyTextActionButton.gone()
    binding.journeyActionButton.setBackgroundResource(actionButtonUI.background)
    binding.journeyActionButton.loadImage(actionButtonUI.image, actionButtonUI.placeHolder)
    binding.journeyActionButton.setOnClickListener { lormeRiaPresenter.onActionButtonTap(actionButtonUI) }
    // The model is kept as the tag so hideActionButtons can compare its class.
    binding.journeyActionButton.tag = actionButtonUI
    binding.journeyActionButton.visible()
  }

  fun showTextActionButton(actionButtonUI: ButtonModel) {
    requireNotNull(actionButtonUI.text) { "Text should not be null" }
    binding.journeyActionButton.gone()
    binding.journeyTextActionButtonText.text = actionButtonUI.text.getString(this)
    // With no color resource, the text keeps the color from an earlier call.
    actionButtonUI.textColorRes?.let {
      binding.journeyTextActionButtonText.setTextColor(ContextCompat.getColor(this, it))
    }
    binding.journeyTextActionButton.setOnClickListener { lormeRiaPresenter.onActionButtonTap(actionButtonUI) }
    binding.journeyTextActionButton.tag = actionButtonUI
    binding.journeyTextActionButton.setBackgroundResource(actionButtonUI.background)
    if (actionButtonUI.image != null) {
      binding.journeyTextActionButtonIcon.loadImage(actionButtonUI.image)
      binding.journeyTextActionButtonIcon.visible()
    } else {
      binding.journeyTextActionButtonIcon.gone()
    }
    binding.journeyTextActionButton.visible()
  }

  /**
   * A null type hides both buttons. Otherwise only a button whose tag class is exactly type is
   * hidden, and a subclass does not match. For example, if the icon button holds a model of type A
   * and the text button holds B, hideActionButtons(A) hides only the icon button. The tooltip is
   * hidden in every case.
   */
  fun hideActionButtons(type: Class<out ButtonModel>?) {
    if (type != null) {
      if (binding.journeyActionButton.tag?.javaClass == type) {
        binding.journeyActionButton.gone()
      }
    } else {
      binding.journeyActionButton.gone()
    }
    if (type != null) {
      if (binding.journeyTextActionButton.tag?.javaClass == type) {
        binding.journeyTextActionButton.gone()
      }
    } else {
      binding.journeyTextActionButton.gone()
    }
    hideTooltip()
  }

  fun showTooltip(tooltipParams: ActionButtonTooltipParams) {
    val layout = TooltipBinding.inflate(layoutInflater)
    // 80% of the screen width in dp, plus a fixed margin
    val widthPx = (resources.displayMetrics.widthPixels / resources.displayMetrics.density * 0.8f).toInt() + 32

    // Anchored to the text action button's label, and tied to this activity's lifecycle.
    tooltip = binding.journeyTextActionButtonText.createToolTip(layout) {
      setGravity(Gravity.BOTTOM)
      setPadding(16)
      setCornerRadius(12)
      setMaxWidth(widthPx)
      setLifecycleOwner(this@LormeRiaActivity)
      // The caller's action runs first, then the field is cleared, so hideTooltip and closeTooltip
      // become no-ops.
      onDismiss {
        tooltipParams.onDismissAction.invoke()
        tooltip = null
      }
    }
    tooltip?.show()

    with(layout) {
      // The header row stays visible when either a header or a close button is needed.
      llHeaderContainer.visibility =
        if (tooltipParams.header == null && !tooltipParams.showCloseButton) View.GONE else View.VISIBLE
      tvHeader.text = tooltipParams.header
      tvHeader.visibility =
        if (tooltipParams.header == null) View.GONE else View.VISIBLE
      ivCloseButton.visibility =
        if (!tooltipParams.showCloseButton) View.GONE else View.VISIBLE
      ivCloseButton.setOnClickListener {
        closeTooltip()
      }

      // A fresh layout is inflated on every call, so hiding the body here does not carry over to
      // the next tooltip.
      val body = tooltipParams.body
      if (body != null) {
        tvBody.text = body
      } else {
        tvBody.gone()
      }
    }
  }

  /**
   * Keeps the reference. Only the onDismiss block above clears it.
   */
  fun hideTooltip() {
    tooltip?.hide()
  }

  fun closeTooltip() {
    tooltip?.dismiss()
  }

  override fun updateStatus(status: ExecutorStatus) {
    with(binding.threadingMonitoring) {
      servicesCount.text = status.poolSize.toString()
      queueRequestsCount.text = status.queueTaskSize.toString()
      pendingTasksCount.text = status.activeThreads.toString()
    }
  }

  /**
   * True only while the current slider container is expanded.
   */
  override fun isShown(): Boolean = sliderContainer.isExpanded()

  /**
   * Calls the base class goBack directly, skipping this class's onBackPressed handling.
   */
  override fun reloadContent() = super.goBack()

  /**
   * Slider positions arrive as offsets from the top and are turned into heights from the bottom.
   * For example, with measuredHeight 2000 and sliderPosition 1400.4, the stored value is
   * round(599.6) = 600. The buttons are moved only when the screen is not dimmed, and the game
   * group follows the largest stored height.
   */
  override fun onSliderPositionChanged(slider: SlideUp, contentPosition: Float, sliderPosition: Float) {
    val measuredHeight = binding.contentContainer.measuredHeight
    val contentPositionFromBottom = Math.round(measuredHeight - contentPosition)
    sliderPositions[slider] = Math.round(measuredHeight - sliderPosition)
    updateDimmingView(contentPositionFromBottom, measuredHeight) { dimmed ->
      moveButtonsForSlider(slider, sliderPositions.highestValue(), !dimmed)
    }
    updateSliderTranslation(sliderPositions.highestValue(), contentPositionFromBottom)
  }

  /**
   * Forced dimming wins first. Then missing threshold content means no dimming. Otherwise the
   * dimming scales with height. For example, with threshold 600, activityHeight 2000, sliderHeight
   * 1400 and shadow 20: visible is 1380, which is above 600; minRatio is max(0.5, 0.3) = 0.5;
   * ratio is 0.69; alpha becomes 0.19. With a visible height of 900, the ratio is 0.45, so the
   * view is hidden. The callback always learns the outcome.
   */
  fun updateDimmingView(sliderHeight: Int, activityHeight: Int, onDimmingViewUpdated: (Boolean) -> Unit) {
    val container = sliderContainer
    val dimmingContent = container.sliderContent as? DimmingSliderContent
    val threshold = dimmingContent?.dimmingThreshold()
    if (dimmingContent?.forcesDimming() == true) {
      showDimmingView()
      onDimmingViewUpdated(true)
      return
    }
    if (threshold == null) {
      hideDimmingView()
      onDimmingViewUpdated(false)
      return
    }
    val visibleHeight = sliderHeight - container.shadowHeight()
    val exceedsThreshold = visibleHeight > threshold
    val minRatio = Math.max(0.5F, (threshold.toDouble() / activityHeight.toDouble()).toFloat())
    val ratio = visibleHeight / activityHeight.toDouble()
    if (ratio >= minRatio && exceedsThreshold) {
      binding.dimmingView.alpha = ratio.toFloat() - minRatio
      binding.dimmingView.visible()
      onDimmingViewUpdated(true)
      return
    }
    hideDimmingView()
    onDimmingViewUpdated(false)
  }

  /**
   * The game group moves up by the slider height and back down by bannerHiddenOffset. For example,
   * a height of 600 and an offset of 40 give -560. The content receives both heights minus the
   * shadow.
   */
  private fun updateSliderTranslation(sliderHeight: Int, contentHeight: Int) {
    binding.riderGameGroup.translationY = -sliderHeight.toFloat() + bannerHiddenOffset
    (sliderContent as? OverTheMapScreen)?.onSliderHeightChanged(
      sliderHeight - sliderContainer.shadowHeight(),
      contentHeight - sliderContainer.shadowHeight()
    )
  }

  private fun notifySliderJourneyStarted() {
    (sliderContent as? OverTheMapScreen)?.onJourneyStarted()
  }

  /**
   * Must run before anything reads slideUpCoordinator.
   */
  override fun onContentReady() {
    binding.toolbarView.listener = this
    binding.bottomToolbar.listener = this
    setupSliderCoordinator()
  }

  /**
   * Hiding inactive sliders and initializing the presenter wait for the first layout, so the
   * presenter's first view calls find measured containers.
   */
  fun setupSliderCoordinator() {
    slideUpCoordinator = SlideUpFragmentController(
      binding.oneSliderContainer,
      binding.otherSliderContainer,
      supportFragmentManager,
      binding.contentContainer
    )
    slideUpCoordinator.setListener(this)

    binding.rootView.waitForLayout {
      slideUpCoordinator.hideInactiveSliders()
      lormeRiaPresenter.initialize()
    }
  }

  /**
   * Map padding is updated only after the fragment's view is laid out, and only if the fragment is
   * still visible and moves the map. If fragment.view is null at this point, this call makes no
   * padding update.
   */
  fun <T> showFragment(fragment: T, showImmediate: Boolean, forceReplaceCurrentFragment: Boolean) where T : Fragment, T : OverTheMapScreen {
    logger().debug { "showFragment in LormeRiaActivity called " + fragment.javaClass.name + " showImmediate " + showImmediate }
    slideUpCoordinator.showFragment(fragment, showImmediate, forceReplaceCurrentFragment)
    fragment.view?.waitForLayout {
      if (fragment.isVisible && fragment.movesMap()) {
        updateMapPadding(fragment.sliderHeight())
      }
    }
  }

  /**
   * The text is set before showing, so the first frame has the new label.
   */
  override fun showWrappedButton(text: String) {
    wrappedButtonText = text
    binding.myWrappedButton.visible()
  }

  override fun hideWrappedButton() {
    binding.myWrappedButton.gone()
  }

  override fun showSecondaryActionButton() {
    binding.secondaryActionLayout.button.visible()
  }

  override fun hideSecondaryActionButton() {
    binding.secondaryActionLayout.button.gone()
  }

  fun hideBottomToolbar() {
    binding.bottomToolbar.gone()
  }

  fun showBottomToolbar() {
    binding.bottomToolbar.visible()
  }

  /**
   * clearAnimation cancels any running fade, and alpha and visibility are set after it, so a fade
   * still ending cannot leave the overlay hidden or translucent.
   */
  fun showMapOverlay() {
    binding.mapOverlay.clearAnimation()
    binding.mapOverlay.alpha = 1F
    binding.mapOverlay.visible()
  }

  /**
   * Nothing happens unless the overlay is visible, and the toolbar is refreshed only in that case.
   */
  fun hideMapOverlay() {
    val overlay = binding.mapOverlay
    if (overlay.visibility == View.VISIBLE) {
      overlay.startAnimation(fadeOutAnimation)
      refreshToolbar()
    }
  }

  fun refreshToolbar() {
    binding.toolbarView.refresh()
  }

  fun refreshState() {
    lormeRiaPresenter.refreshState()
  }

  override fun getToolbar(): Toolbar = binding.toolbarView

  override fun getRootView(): View = binding.rootView

  override fun getSimpleMarkerOverMap(): SimpleMarkerOverMap = binding.simpleMarkerOverMap

  override fun getView(): View = binding.mapBlockingSoftDimOverlay

  override fun getTextView(): TextView = binding.mapFloatingBubble

  override fun getIconView(): ImageView = binding.fitMapLayout.fitMapButton

  override val map: MapController get() = binding.map

  override fun showExitWarning(onShow: () -> Unit, onDismiss: () -> Unit) {
    val snackbar = Snackbar.make(binding.map, R.string.exit_warning, Snackbar.LENGTH_SHORT)
    snackbar.showWithCallbacks(onShow, onDismiss)
  }

  override fun logActiveJourneysError() {
    logger().error {
      "Can not fetch showActiveJourneysError. This is pretty serious because if the socket fails too, the user wont see it journeys"
    }
  }

  /**
   * The dialog waits until the activity is active and then runs on the UI thread. The class name
   * serves as the fragment tag.
   */
  override fun showForceUpdateDialog(versionName: String, deadline: Long) {
    doWhenActive {
      runOnUiThread {
        ForceUpdateDialogFragment.newInstance(versionName, deadline)
          .show(supportFragmentManager, ForceUpdateDialogFragment::class.java.name)
      }
    }
  }

  override fun showAppDistributionEnrollment(deadline: Long) {
    doWhenActive {
      runOnUiThread {
        AppDistributionEnrollmentDialogFragment.newInstance(deadline, lormeRiaPresenter::onUserEnrolled)
          .show(supportFragmentManager, AppDistributionEnrollmentDialogFragment::class.java.name)
      }
    }
  }

  /**
   * A null body falls back to the generic journey creation error text.
   */
  override fun showNordaVanError(body: String?) {
    val message = body ?: getString(R.string.journey_creation_error_unknown)
    ImageAlertDialog(
      context = this,
      descriptionResString = message,
      positiveResId = android.R.string.ok,
      cancelable = false
    ).show()
  }

  override fun showAcceptedAction(onShowAccepted: () -> Unit) {
    ImageAlertDialog(
      context = this,
      titleResId = R.string.journey_new_active_dialog_title,
      descriptionResId = R.string.journey_new_active_dialog_content,
      positiveResId = android.R.string.ok,
      negativeResId = android.R.string.cancel,
      onPositive = { onShowAccepted() }
    ).show()
  }

  override fun showConfirmationDialog(
    title: String,
    imageUrl: String,
    body: String,
    positiveText: String,
    negativeText: TextWrapper,
    onPositive: () -> Unit,
    onNegative: () -> Unit
  ) {
    // Each button dismisses the dialog before running its callback.
    VerticalAlertDialog(
      context = this,
      imageResUrl = imageUrl,
      titleText = title?.toTextWrapper(),
      descriptionText = body!!.toTextWrapper(),
      acceptButtonText = positiveText?.toTextWrapper(),
      cancelButtonText = negativeText,
      acceptListener = {
        it.dismiss()
        onPositive()
      },
      cancelListener = {
        it.dismiss()
        onNegative()
      },
      acceptButtonColor = R.color.default_action_primary
    ).show()
  }

  /**
   * Undoes what onCreate registered: the location receiver, the assets listener and the view
   * lifecycles. The slider listener is cleared before super.onDestroy.
   */
  override fun onDestroy() {
    unregisterReceiver(locationProvidersReceiver)
    removeListener(assetsMarkerOwner)
    binding.map?.onDestroy()
    binding.toolbarView.onDestroy()
    binding.bottomToolbar.onDestroy()
    binding.categoryBarView.onDestroy()
    slideUpCoordinator.clearListener()
    super.onDestroy()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    binding.map?.onLowMemory()
  }

  /**
   * Sliders get their disappear callbacks and the game is hidden, which also clears handler work,
   * all before super.onPause.
   */
  override fun onPause() {
    binding.map?.onPause()
    binding.toolbarView.onPause()
    binding.bottomToolbar.onPause()
    binding.categoryBarView.onPause()
    slideUpCoordinator.dispatchDisappearAll()
    hideGame(false)
    super.onPause()
  }

  /**
   * The map and toolbars resume at once, while slider appear callbacks and the presenter's resume
   * notice wait for the next layout.
   */
  override fun onResume() {
    super.onResume()
    binding.rootView.waitForNextLayout {
      slideUpCoordinator.dispatchAppearAll()
      lormeRiaPresenter.onViewResumed()
    }
    binding.map?.onResume()
    binding.toolbarView.onResume()
    binding.bottomToolbar.onResume()
    binding.categoryBarView.onResume()
  }

  /**
   * The map starts before the base class and stops before it in onStop.
   */
  override fun onStart() {
    binding.map?.onStart()
    super.onStart()
  }

  override fun onStop() {
    binding.map?.onStop()
    super.onStop()
  }

  @AddTrace(name = "LormeRiaActivityOnCreateTrace", enabled = true)
  override fun onCreate(savedInstanceState: Bundle?) {
    RiderApplication.attachActivity(this)
    super.onCreate(sanitizeSavedInstanceState(savedInstanceState))
    binding.map.onCreate(savedInstanceState)
    registerMapLifecycle(lifecycle, binding.map)
    addListener(assetsMarkerOwner)
    getToolbar().container = this
    getToolbar().onCreate(savedInstanceState)
    binding.bottomToolbar.container = this
    binding.bottomToolbar.onCreate(savedInstanceState)
    // The category bar finds its presenter in the home's map, then loads its items and shows.
    binding.categoryBarView.container = this
    binding.categoryBarView.onCreate(savedInstanceState)
    // The category bar is stopped right after its own onCreate.
    binding.categoryBarView.onStop()

    lifecycle.addObserver(getGameView())
    getGameView().setEventListener(lormeRiaPresenter::onRiderGameEvent)

    binding.secondaryActionLayout.button.setOnSafeClickListener {
      lormeRiaPresenter.onSecondaryActionClicked()
    }
    setupDimmingTouch()
    // Listens for the platform's location providers change broadcast, and is unregistered in
    // onDestroy.
    registerReceiver(locationProvidersReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
    setupComposedViews()
  }

  override fun onBackPressed() {
    // Slider content that returns true consumes the back press, so the presenter never sees it.
    if (sliderContent?.handleBackPressed() == true) return
    lormeRiaPresenter.onBackPressed()
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // Request code 16 waits until the activity is resumed and reports false. Request code 17
    // reports true at once. Any other code is passed to every fragment in supportFragmentManager.
    // super is called in all cases.
    when (requestCode) {
      16 -> runWhenResumed { lormeRiaPresenter.onLocationResult(false) }
      17 -> lormeRiaPresenter.onLocationResult(true)

      else -> for (fragment in supportFragmentManager.fragments) {
        fragment.onActivityResult(requestCode, resultCode, data)
      }
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  fun setupDimmingTouch() {
    // Touches on the dimming view are consumed; releasing collapses the slider
    binding.dimmingView.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_UP) {
        // Stop 0 is the first stop, the same stop showSheet treats as dismissed.
        currentSlider().scrollToStop(0)
      }
      true
    }
  }

  /**
   * If the active slider's content moves the map, map padding is updated and the buttons move only
   * when moveButtons is true. Otherwise only the buttons may move.
   */
  private fun moveButtonsForSlider(
    activeSlider: SlideUp,
    sliderHeight: Int,
    moveButtons: Boolean
  ) {
    val sliderFragment = activeSlider.getSliderContainer().sliderContent as? OverTheMapScreen
    if (sliderFragment != null && sliderFragment.movesMap()) {
      updateMapPadding(sliderHeight, moveButtons)
      return
    }
    if (moveButtons) {
      moveMapButtons(sliderHeight)
    }
  }

  /**
   * For example, with sliderHeight 600, bottomOffset 0 and a visible banner 120 high with a bottom
   * margin of 16, bannerSpace is 136. The map bottom padding is then 736, the buttons'
   * translationY is -736 and the banner's is -600. With bottomOffset 600, these become 136, -136
   * and 0.
   */
  fun moveMapButtons(sliderHeight: Int) {
    val movementOffset = -sliderHeight
    val banner = binding.floatingBanner.takeIf { it.visibility == View.VISIBLE }
    var bannerSpace = 0
    if (banner != null) {
      bannerSpace = ((banner.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + banner.height
    }
    binding.map.setBottomPadding(-movementOffset - bottomOffset.toInt() + bannerSpace)
    binding.mapButtonsContainer.translationY = bottomOffset + movementOffset - bannerSpace
    binding.secondaryActionLayout.button.translationY = bottomOffset + movementOffset - bannerSpace
    binding.floatingBanner.translationY = movementOffset + bottomOffset
  }

  /**
   * The height is run through convertDpToPixels before use. The map is shifted up by it, with
   * coerceAtMost keeping the shift from going downward. The same value becomes bottomOffset and
   * the map's top padding, and then the buttons are moved.
   */
  fun updateMapPadding(sliderHeight: Int, moveMapButtons: Boolean = true) {
    val movementOffset = -sliderHeight.convertDpToPixels()
    binding.map.translationY = movementOffset.coerceAtMost(0F)
    bottomOffset = sliderHeight.convertDpToPixels()
    binding.map.setTopPadding(sliderHeight.convertDpToPixels().toInt())

    if (moveMapButtons) moveMapButtons(sliderHeight)
  }

  /**
   * Both composables read the mutableStateOf properties, so writing wrappedButtonText or
   * floatingBannerState redraws them. The theme follows the dark_theme_enabled resource.
   */
  private fun setupComposedViews() {
    binding.myWrappedButton.setContent {
      AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
        WrappedButton(
          text = wrappedButtonText,
          onClick = lormeRiaPresenter::onClickWrappedButton
        )
      }
    }
    binding.floatingBanner.setContent {
      AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
        FloatingBanner(
          style = floatingBannerState.style,
          title = floatingBannerState.title,
          description = floatingBannerState.description,
          imageUrl = floatingBannerState.leftImage,
          iconRes = floatingBannerState.rightImage,
          buttonText = floatingBannerState.actionText,
          onClick = floatingBannerState.onClick
        )
      }
    }
  }

  override fun onMenuOpened() {}

  override fun closeScreen() = finish()

  override fun finishGame() = hideGame(true)

  override fun showGame() = lormeRiaPresenter.observeAdvertisements()

  override fun hideContent() = WhisperView.dismissCurrent()

  private var connectionError: Snackbar? = null

  /**
   * The snackbar stays up until it is dismissed. Retry asks the presenter to reconnect, and the
   * field lets hideConnectionError dismiss it.
   */
  override fun showConnectionError() {
    connectionError = Snackbar.make(binding.map, R.string.generic_error_retry_message, Snackbar.LENGTH_INDEFINITE)
      .setAction(R.string.generic_error_retry_button) { lormeRiaPresenter.reconnect() }
      .also { it.show() }
  }

  override fun hideConnectionError() {
    connectionError?.dismiss()
    connectionError = null
  }

  override fun showMessage(text: String) {
    Snackbar.make(binding.map, text, Snackbar.LENGTH_SHORT).show()
  }

  override fun showBody(body: String) {
    ImageAlertDialog(context = this, descriptionResString = body, positiveResId = android.R.string.ok).show()
  }

  override fun showError() {
    ImageAlertDialog(context = this, descriptionResId = R.string.journey_creation_error_unknown, positiveResId = android.R.string.ok).show()
  }

  /**
   * Goes through render, like the other overload, passing only style, title and description.
   */
  override fun showBanner(config: BannerConfig) {
    render(FloatingBannerState(style = config.style, title = config.title, description = config.description))
  }

  /**
   * Shows or hides the slider panel over the map.
   */
  override fun setPanelVisible(show: Boolean) {
    sliderContainer.setVisible(show)
  }

  /**
   * Raises the current slider to its last stop; onShow runs once it is there and onDismiss once
   * it is back on its first stop.
   */
  override fun showSheet(onShow: () -> Unit, onDismiss: () -> Unit) {
    val slider = currentSlider()
    // Only a sheet that has been shown is dismissed, and only once; the raise itself starts on the
    // first stop.
    var shown = false
    slider.scrollToStop(Int.MAX_VALUE) { shown = true; onShow() }
    // Drag and hide both go through dismiss, so onDismiss runs once per show.
    slider.addListener(object : SlideUp.SlideUpListener {
      override fun onShown(slideUp: SlideUp) {}
      override fun onHidden(slideUp: SlideUp) = dismiss()
      override fun onDrag(slideUp: SlideUp, contentPosition: Float, sliderPosition: Float) {
        if (slideUp.isAtStop(0)) dismiss()
      }
      private fun dismiss() {
        if (shown) {
          shown = false
          onDismiss()
        }
      }
    })
  }

  /** The journey being set up is on the slider: a sheet shows and the setup has reached a screen (restoreUIState's). */
  override fun isShowingJourneyFlow(): Boolean =
    ::slideUpCoordinator.isInitialized && slideUpCoordinator.currentFragment() != null && lormeRiaPresenter.isJourneyReached()
}
