/*
 * Dagger module that supplies an Int taken from LimitConstants and the activity's support
 * FragmentManager, which needs an AppCompatActivity available in the component.
 */
package app.auth.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import config.LimitConstants
import dagger.Module
import dagger.Provides

@Module
class ActivityModule {

    @Provides
    fun provideLimit(): Int = LimitConstants.LIMIT

    @Provides
    fun provideFragmentManager(
        activity: AppCompatActivity,
    ): FragmentManager = activity.supportFragmentManager
}
