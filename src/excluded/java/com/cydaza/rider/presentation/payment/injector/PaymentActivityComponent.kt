package com.cydaza.rider.presentation.payment.injector

import activityscope.ActivityComponent
import activityscope.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

/**
 * Depends on UserComponent, so only the types that UserComponent exposes through its provision
 * methods can be injected from it.
 */
@Component(modules = [
    PaymentNavigationModule::class,
    PaymentPresenterModule::class
], dependencies = [UserComponent::class])
interface PaymentActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The activity passed here is bound as a graph instance.
        @BindsInstance
        override fun bindActivity(paymentActivity: AppCompatActivity): ActivityComponentBuilder
    }

}
