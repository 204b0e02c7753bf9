/*
 * Defines the Dagger graph that injects ContactInfoActivity from its screen, journey and presenter
 * modules plus bindings from UserComponent. The builder needs the activity instance and a
 * UserComponent before build().
 */
package com.cydaza.rider.presentation.states.contactinfo.injector

import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent

@Component(
    modules = [
        ContactInfoModule::class,
        ContactInfoJourneyModule::class,
        ContactInfoPresenterModule::class
    ],
    dependencies = [UserComponent::class]
)
interface ContactInfoActivityComponent : ActivityComponent<ContactInfoActivity> {

    override fun inject(activity: ContactInfoActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ContactInfoActivity, ContactInfoActivityComponent, UserComponent> {
        // The bound activity is what ContactInfoModule uses for the navigator and for the
        // asset-backed mobile data provider.
        @BindsInstance
        override fun activity(activity: ContactInfoActivity): Builder

        fun parentComponent(userComponent: UserComponent): Builder

        // This bridges the generic ActivityComponentBuilder contract to the Dagger-visible
        // parentComponent setter.
        override fun dependencyComponent(component: UserComponent) = parentComponent(component)

        override fun build(): ContactInfoActivityComponent
    }
}
