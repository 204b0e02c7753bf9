/*
 * Dagger graph for the credit history screen, joining CreditHistoryModule with the bindings
 * UserComponent exposes; the builder receives the activity and inject fills its fields.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import dagger.BindsInstance
import dagger.Component

@Component(modules = [CreditHistoryModule::class], dependencies = [UserComponent::class])
interface CreditHistoryActivityComponent : ActivityComponent<CreditHistoryActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<CreditHistoryActivity, CreditHistoryActivityComponent, UserComponent> {
        /**
         * Binds the activity so CreditHistoryModule can wrap it in ActivityNavigator2.
         */
        @BindsInstance
        override fun activity(activity: CreditHistoryActivity): Builder
    }

    override fun inject(activity: CreditHistoryActivity)
}
