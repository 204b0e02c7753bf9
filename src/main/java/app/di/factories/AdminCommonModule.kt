package app.di.factories

import android.content.Context
import app.navigation2.ActivityNavigator
import app.navigation2.SplashNavigator
import dagger.Module
import dagger.Provides

/**
 * Shared by the user session: where a logout leaves the rider, the splash in a new task. It needs
 * only a Context.
 */
@Module
class AdminCommonModule {

    @Provides
    fun provideActivityNavigator(context: Context): ActivityNavigator = SplashNavigator(context)
}
