/*
 * Dagger component that injects AddExternalPaymentMethodGatewayActivity. It takes broader bindings
 * from UserComponent and screen bindings from AddExternalPaymentMethodGatewayModule.
 */
package com.cydaza.rider.presentation.payment.gateway.injector

import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

@Component(
    dependencies = [UserComponent::class],
    modules = [AddExternalPaymentMethodGatewayModule::class]
)
interface AddExternalPaymentMethodGatewayActivityComponent :
    ActivityComponent<AddExternalPaymentMethodGatewayActivity> {

    override fun inject(activity: AddExternalPaymentMethodGatewayActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AddExternalPaymentMethodGatewayActivity, AddExternalPaymentMethodGatewayActivityComponent, UserComponent> {
        // Binding the activity instance lets the module build CustomTabsLauncher from it. The
        // builder must receive the activity before the component is built.
        @BindsInstance
        override fun activity(
            activity: AddExternalPaymentMethodGatewayActivity
        ): Builder
    }
}
