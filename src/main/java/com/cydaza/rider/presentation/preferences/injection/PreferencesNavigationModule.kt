/*
 * Provides the activity-level navigators and includes the data module, so its bindings join the
 * component graph. Both providers use the activity that the component builder binds.
 */
package com.cydaza.rider.presentation.preferences.injection

import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import com.cydaza.rider.presentation.preferences.PreferencesNavigator
import dagger.Module
import dagger.Provides

@Module(
  includes = [
    PreferencesDataModule::class
  ]
)
class PreferencesNavigationModule {
  /**
   * Navigator2 is an ActivityNavigator2 for this activity, built with the app-link saver and the
   * view-state store.
   */
  @Provides
  fun provideAppLinkHelper(
    appLinkStateSaver: AppLinkSaver,
    publicViewStateSaver: ViewStateStore,
    activity: PreferencesActivity
  ): Navigator2 = ActivityNavigator2(
    activity,
    appLinkStateSaver,
    publicViewStateSaver
  )

  /**
   * Uses the activity's support fragment manager, so preference dialogs are attached to this
   * activity.
   */
  @Provides
  fun providePreferencesNavigator(viewStateSaver: ViewStateWriter, activity: PreferencesActivity): PreferencesNavigator =
    PreferencesNavigator(activity.supportFragmentManager, viewStateSaver)
}
