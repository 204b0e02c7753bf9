package com.cydaza.rider.presentation.payment.gateway.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * Depends on UserComponent for user-scoped bindings. The builder binds the activity instance for
 * injection.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [AddExternalPaymentMethodGatewayModule::class]
)
interface AddExternalPaymentMethodGatewayActivityComponent :
    ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(
            activity: AppCompatActivity
        ): ActivityComponentBuilder
    }
}
