package userflows

import android.content.Context
import app.journey.events.NordaVanUIModule
import app.navigation2.ActivityNavigator
import app.navigation2.SplashNavigator
import dagger.Module
import dagger.Provides

/**
 * The rider's flows through the app: the journey creation model (NordaVanUIModule) and where a
 * logout leaves the rider, the splash in a new task.
 */
@Module(includes = [NordaVanUIModule::class])
class UserFlowModule {

    @Provides
    fun provideActivityNavigator(context: Context): ActivityNavigator = SplashNavigator(context)
}
