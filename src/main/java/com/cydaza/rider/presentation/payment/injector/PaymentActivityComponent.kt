package com.cydaza.rider.presentation.payment.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.payment.PaymentActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent
import payment.list.PaymentMethodModule

/**
 * Depends on UserComponent, so only the types that UserComponent exposes through its provision
 * methods can be injected from it.
 * (PaymentPresenterModule stays out: its includes name modules and use cases no file declares.
 * The methods list's bindings come from PaymentMethodModule.)
 */
@Component(modules = [
    PaymentNavigationModule::class,
    PaymentMethodModule::class
], dependencies = [UserComponent::class])
interface PaymentActivityComponent : ActivityComponent<PaymentActivity> {
    override fun inject(activity: PaymentActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PaymentActivity, PaymentActivityComponent, UserComponent> {
        // The activity passed here is bound as a graph instance.
        @BindsInstance
        override fun activity(activity: PaymentActivity): Builder
    }

}
