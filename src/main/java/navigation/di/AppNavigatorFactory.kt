/*
 * Dagger-style factory that builds a Navigator by passing the activity and web navigators, taken
 * from their providers, into NavigationModule.provideNavigator.
 */
package navigation.di

import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import dagger.internal.Preconditions

/** NavigationModule.provideNavigator's factory, in the shape of the generated ones. */
internal class AppNavigatorFactory(
    private val module: NavigationModule,
    private val activityNavigatorProvider: dagger.internal.Provider<Navigator2>,
    private val webNavigatorProvider: dagger.internal.Provider<WebNavigator>,
) : dagger.internal.Factory<Navigator> {

    /**
     * Both providers are queried on every get call, so each Navigator is built from whatever
     * instances they supply at that moment.
     */
    override fun get(): Navigator = provide(module, activityNavigatorProvider.get(), webNavigatorProvider.get())

    companion object {
        @JvmStatic
        fun create(module: NavigationModule, activityNavigatorProvider: dagger.internal.Provider<Navigator2>, webNavigatorProvider: dagger.internal.Provider<WebNavigator>) =
            AppNavigatorFactory(module, activityNavigatorProvider, webNavigatorProvider)

        // checkNotNullFromProvides throws if provideNavigator returns null, so a null Navigator
        // never reaches injection.
        @JvmStatic
        fun provide(module: NavigationModule, activityNavigator: Navigator2, webNavigator: WebNavigator): Navigator =
            Preconditions.checkNotNullFromProvides(module.provideNavigator(activityNavigator, webNavigator))
    }
}
