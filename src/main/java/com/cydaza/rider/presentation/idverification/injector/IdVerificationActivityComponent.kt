/*
 * Declares the Dagger component for the ID verification screen, taking UserComponent as a
 * dependency and IdVerificationModule for bindings. Its builder binds the IdVerificationActivity
 * instance, which is how the module's providers can request the activity directly.
 */
package com.cydaza.rider.presentation.idverification.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [IdVerificationModule::class]
)
interface IdVerificationActivityComponent : ActivityComponent<IdVerificationActivity> {
    override fun inject(activity: IdVerificationActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<IdVerificationActivity, IdVerificationActivityComponent, UserComponent> {

        // Dagger requires a setter for each dependency component before build is called.
        fun userComponent(userComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: IdVerificationActivity): Builder

        override fun build(): IdVerificationActivityComponent

        // Lets code that knows only the generic ActivityComponentBuilder pass a UserComponent,
        // routed to the Dagger setter.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
