/*
 * Declares the Dagger component that injects ContactDriverActivity, taking its bindings from
 * ContactDriverModule and the rest from UserComponent as a component dependency. The builder must
 * receive the activity and the UserComponent before build(). The generic dependencyComponent entry
 * point forwards to userComponent, so shared code can supply the dependency without knowing this
 * builder type.
 */
package com.cydaza.rider.presentation.contactdriver.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [ContactDriverModule::class],
    dependencies = [UserComponent::class]
)
interface ContactDriverActivityComponent : ActivityComponent<ContactDriverActivity> {

    /**
     * Dagger generates the field injection for the activity from this declaration.
     */
    override fun inject(instance: ContactDriverActivity)

    @Component.Builder
    interface ContactDriverComponentBuilder : ActivityComponentBuilder<ContactDriverActivity, ContactDriverActivityComponent, UserComponent> {
        fun userComponent(userComponent: UserComponent): ContactDriverComponentBuilder

        // The activity passed to the builder is bound as itself, so the graph can inject it
        // without any module providing it.
        @BindsInstance
        override fun activity(activity: ContactDriverActivity): ContactDriverComponentBuilder

        override fun build(): ContactDriverActivityComponent

        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
