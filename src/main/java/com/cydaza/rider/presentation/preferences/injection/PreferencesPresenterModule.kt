/*
 * Adds one presenter per dialog fragment into a Dagger map keyed by the fragment class, so a
 * fragment's presenter can be looked up by its class. Each presenter is given the view-state
 * reader and the save Interactor.
 */
package com.cydaza.rider.presentation.preferences.injection

import app.viewstate.ViewStateReader
import presentation.base2.BasePresenter
import preferences.music.PersonalizeMusicFragment
import preferences.music.PersonalizeMusicPresenter
import app.preference.PreferenceSelectorPresenter
import com.cydaza.rider.presentation.preferences.PreferencePickerFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import preferencedomain.Interactor

@Module
class PreferencesPresenterModule {

  /**
   * Builds PersonalizeMusicPresenter under the PersonalizeMusicFragment key; that is the fragment
   * the navigator opens for music preferences.
   */
  @Provides
  @IntoMap
  @ClassKey(PersonalizeMusicFragment::class)
  fun provideLoadPreferencesPresenter(
    viewStateLoader: ViewStateReader,
    savePreferencesUseCase: Interactor,
  ): BasePresenter<*> {
    return PersonalizeMusicPresenter(
      viewStateLoader = viewStateLoader,
      savePreferencesUseCase = savePreferencesUseCase,
    )
  }

  /**
   * Builds PreferenceSelectorPresenter under the PreferencePickerFragment key; the navigator opens
   * that fragment for every non-music preference.
   */
  @Provides
  @IntoMap
  @ClassKey(PreferencePickerFragment::class)
  fun provideSavePreferencesPresenter(
    viewStateLoader: ViewStateReader,
    savePreferencesUseCase: Interactor,
  ): BasePresenter<*> {
    return PreferenceSelectorPresenter(
      viewStateReader = viewStateLoader,
      savePreferencesUseCase = savePreferencesUseCase,
    )
  }
}
