/*
 * Dagger component that fills AddCommentActivity's @Inject fields from AddCommentModule and from
 * what UserComponent exposes. Its builder takes the activity and the UserComponent, and both must
 * be set before build.
 */
package com.cydaza.rider.presentation.addcomment.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.addcomment.AddCommentActivity
import dagger.BindsInstance
import dagger.Component

/**
 * Only bindings exposed by UserComponent are visible here; the activity itself enters through the
 * builder's activity instance binding.
 */
@Component(dependencies = [UserComponent::class], modules = [AddCommentModule::class])
interface AddCommentActivityComponent : ActivityComponent<AddCommentActivity> {
    override fun inject(activity: AddCommentActivity)

    @Component.Builder
    interface AddCommentActivityComponentBuilder : ActivityComponentBuilder<AddCommentActivity, AddCommentActivityComponent, UserComponent> {
        // Required dependency; Dagger's generated build() throws IllegalStateException if it was
        // never set.
        fun userComponent(userComponent: UserComponent): AddCommentActivityComponentBuilder

        @BindsInstance override fun activity(activity: AddCommentActivity): AddCommentActivityComponentBuilder

        override fun build(): AddCommentActivityComponent

        // Lets generic code that only knows ActivityComponentBuilder set the dependency; it
        // forwards to userComponent, so both routes set the same field.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
