/*
 * Dagger component for the invitations activity, built on the user component and the two
 * invitations modules. The builder binds the activity instance, so module methods can take
 * InvitationsActivity as a parameter. dependencyComponent forwards to userComponent, which lets
 * the shared builder contract supply the user dependency. inject fills the activity's @Inject
 * fields.
 */
package com.cydaza.rider.presentation.invitations.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(
    dependencies = [UserComponent::class],
    modules = [
        InvitationsActivityModule::class,
        InvitationsModule::class,
    ]
)
interface InvitationsActivityComponent : ActivityComponent<InvitationsActivity> {
    @Component.Builder
    interface Builder : ActivityComponentBuilder<InvitationsActivity, InvitationsActivityComponent, UserComponent> {
        fun userComponent(userComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: InvitationsActivity): Builder

        override fun build(): InvitationsActivityComponent

        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }

    override fun inject(instance: InvitationsActivity)
}
