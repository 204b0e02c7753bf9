package factories

import android.content.Context
import datasource.ContextualStringSource
import datasource.PreferencesStringSource
import dagger.Module
import dagger.Provides

/** The device's record of which stored user is the current one. */
@Module
class UserFactoriesModule {

    @Provides
    fun provideContextualStringSource(context: Context): ContextualStringSource<String> =
        PreferencesStringSource(context, CURRENT_USER_ID_KEY, String::class.java)

    private companion object {
        const val CURRENT_USER_ID_KEY = "current_user_id"
    }
}
