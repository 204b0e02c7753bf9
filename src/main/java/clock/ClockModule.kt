/*
 * Binds Clock to SystemClock2; provideClock is open so a subclass can override it.
 */
package clock

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
open class ClockModule {

    @Reusable
    @Provides
    open fun provideClock(): Clock = SystemClock2()
}
