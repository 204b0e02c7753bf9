/*
 * Dagger graph for the native credit history screen, joining CreditHistoryNativeModule with the
 * bindings UserComponent exposes; the activity enters through the builder and inject fills its
 * fields.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [CreditHistoryNativeModule::class],
    dependencies = [UserComponent::class]
)
interface CreditHistoryNativeActivityComponent :
    ActivityComponent<CreditHistoryNativeActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<CreditHistoryNativeActivity, CreditHistoryNativeActivityComponent, UserComponent> {

        /**
         * The bound activity is what provideActivityNavigator wraps in ActivityNavigator2.
         */
        @BindsInstance
        override fun activity(activity: CreditHistoryNativeActivity): Builder
    }

    override fun inject(activity: CreditHistoryNativeActivity)
}
