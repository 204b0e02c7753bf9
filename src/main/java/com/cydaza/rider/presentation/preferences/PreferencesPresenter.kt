/*
 * Loads the preference list for the closest region and shows it. On attach it asks for the closest
 * region. On success it keeps the region id; on failure it logs and goes on with a null id; either
 * way it then calls loadPreferences. Each load puts the view in a short-lived state, maps domain
 * data to options, caches them, and then shows either the items or an empty state. A change
 * request converts the cached options to models and passes them to the navigator. Every
 * subscription is added to the base presenter's subscriptions.
 */
package com.cydaza.rider.presentation.preferences

import io.reactivex.rxkotlin.subscribeBy
import disposables.addTo
import app.preference.PreferenceLoaderView
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.region.Region
import presentation.base.TtlState
import presentation.base2.BasePresenter
import preferencedomain.FeatureUseCase
import logging.Logger
import preferencemodel.PreferenceModel
import preferencedomain.PreferenceData
import app.reachability.Reachability
import closestregion.RegionUseCase

class PreferencesPresenter(
  private val getPreferencesUseCase: FeatureUseCase,
  private val getClosestRegion: RegionUseCase,
  private val preferencesNavigator: PreferencesNavigator,
  private val threadScheduler: SchedulersProvider,
  reachability: Reachability
) : BasePresenter<PreferenceLoaderView>() {
  /**
   * Replaced on every loaded emission. onPreferenceChanged reads it, so calling that before the
   * first load throws UninitializedPropertyAccessException.
   */
  private lateinit var preferences: List<PreferenceOption>
  /**
   * Null until the closest region loads, and stays null if that lookup fails; it is passed as is
   * to the fetch use case.
   */
  private var regionId: String? = null

  init {
    setReachability(reachability)
  }

  override fun onResume2() {
    super.onResume2()
    // Starts watching reachability again on every resume.
    subscribeReachability()
  }

  /**
   * A retry reloads using whatever regionId is currently held.
   */
  override fun retryLoad() = loadPreferences()

  /**
   * The clicked item is not used; a click only reloads the whole list.
   */
  fun onPreferenceClicked(item: PreferenceModel) {
    loadPreferences()
  }

  fun onPreferenceChanged(item: PreferenceOption, listener: PreferencesNavigator.PreferenceChangeListener) {
    val selectedItem = item.toPreferenceModel()
    // The whole cached list is converted so the navigator can store it next to the selected item.
    val modelPreferences = preferences.map { it.toPreferenceModel() }
    preferencesNavigator.openPreference(selectedItem, modelPreferences, listener)
  }

  fun loadPreferences() {
    view?.state = TtlState.ShortLivedState()
    // storePreferences runs in doOnNext, ahead of applyObservableScheduler and onNext, so the
    // cache is already set when the view gets the items.
    getPreferencesUseCase.execute(regionId)
      .map { it.toPreferenceModels() }
      .doOnNext { it.storePreferences() }
      .applyObservableScheduler(threadScheduler)
      .subscribeBy(
        onError = { onPreferencesError(it) },
        onNext = { this.onPreferencesLoaded(it) }
      )
      .addTo(subscriptions)
  }

  override fun onAttachedHook() {
    super.onAttachedHook()
    view?.state = TtlState.ShortLivedState()
    // Unlike loadPreferences, no scheduler is applied to this stream here.
    getClosestRegion.execute()
      .subscribeBy(
        onError = { this.onClosestRegionError(it) },
        onSuccess = { this.onClosestRegionLoaded(it) }
      )
      .addTo(subscriptions)
  }

  private fun onClosestRegionLoaded(region: Region) {
    this.regionId = region.id
    loadPreferences()
  }

  private fun List<PreferenceOption>.storePreferences() {
    preferences = this
  }

  private fun onPreferencesLoaded(items: List<PreferenceOption>) {
    view?.state = TtlState.LongLivedState()
    // toMutableList hands the view a new list, not the cached one.
    view?.setItems(items.toMutableList())
  }

  private fun onPreferencesError(error: Throwable) {
    // The error is not logged; the view just shows its empty state.
    view?.state = TtlState.EmptyState()
  }

  // Without a region the preferences are still loaded
  private fun onClosestRegionError(error: Throwable) {
    Logger.forClass(this).logError(error) { "Error loading the closest region for preferences" }
    loadPreferences()
  }

  private fun List<PreferenceData>.toPreferenceModels(): List<PreferenceOption> {
    return map { it.toSectionItem() }
  }
}
