/*
 * Dagger graph for the add-credit-code screen: it joins AddCreditCodeModule with the bindings
 * UserComponent exposes, takes the activity through its builder and injects that activity's
 * fields.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import dagger.BindsInstance
import dagger.Component

@Component(modules = [AddCreditCodeModule::class], dependencies = [UserComponent::class])
interface AddCreditCodeActivityComponent : ActivityComponent<AddCreditCodeActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AddCreditCodeActivity, AddCreditCodeActivityComponent, UserComponent> {
        /**
         * Puts the activity into the graph, which AddCreditCodeModule needs to build Navigator2.
         */
        @BindsInstance
        override fun activity(activity: AddCreditCodeActivity): Builder
    }

    override fun inject(activity: AddCreditCodeActivity)
}
