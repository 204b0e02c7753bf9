/*
 * Dagger component that injects UpdatePhoneNumberActivity using UpdatePhoneNumberModule,
 * UpdatePhoneNumberViewModelModule, the module imported as DataSourceModule, and whatever
 * UserComponent exposes. The builder must be given both the activity instance and the
 * UserComponent before build() is called.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector

import app.di.factories.AppLinkModule as DataSourceModule
import app.di8.UserComponent
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

@Component(
    dependencies = [UserComponent::class],
    modules =
        [UpdatePhoneNumberModule::class,
            UpdatePhoneNumberViewModelModule::class,
            DataSourceModule::class
        ]
)
internal interface UpdatePhoneNumberActivityComponent : ActivityComponent<UpdatePhoneNumberActivity> {

    @Component.Builder
    interface UpdatePhoneNumberActivityComponentBuilder :
        ActivityComponentBuilder<UpdatePhoneNumberActivity, UpdatePhoneNumberActivityComponent, UserComponent> {

        @BindsInstance
        override fun activity(activity: UpdatePhoneNumberActivity): UpdatePhoneNumberActivityComponentBuilder

        fun userComponent(userComponent: UserComponent): UpdatePhoneNumberActivityComponentBuilder

        /**
         * Forwards the generic ActivityComponentBuilder hook to the Dagger setter. Code that holds
         * only the base builder type can still pass in the UserComponent this way.
         */
        override fun dependencyComponent(component: UserComponent) = userComponent(component)

        override fun build(): UpdatePhoneNumberActivityComponent
    }

    override fun inject(activity: UpdatePhoneNumberActivity)
}
