/*
 * Dagger module that provides Navigator as an AppNavigator built from the injected activity and
 * web navigators.
 */
package navigation.di

import app.navigation2.Navigator2 as ActivityNavigator
import app.navigation2.WebNavigator
import dagger.Module
import dagger.Provides

@Module
internal class NavigationModule {
    @Provides
    internal fun provideNavigator(activityNavigator: ActivityNavigator, webNavigator: WebNavigator): Navigator =
        AppNavigator(activityNavigator, webNavigator)
}
