/*
 * Dagger component that injects WebActivity, depending on UserComponent and using the bindings
 * from WebActivityModule.
 */
package com.cydaza.rider.web.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.web.WebActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [WebActivityModule::class]
)
interface WebActivityComponent : ActivityComponent<WebActivity> {

    @Component.Builder
    interface WebActivityBuilder : ActivityComponentBuilder<WebActivity, WebActivityComponent, UserComponent> {

        fun parentComponent(parentComponent: UserComponent): WebActivityBuilder

        /**
         * Required by WebActivityModule, whose navigator and permission requester take WebActivity
         * as a parameter.
         */
        @BindsInstance
        override fun activity(activity: WebActivity): WebActivityBuilder

        override fun build(): WebActivityComponent

        /**
         * Generic dependency setter forwarded to parentComponent; the UserComponent must be
         * supplied before build() is called.
         */
        override fun dependencyComponent(component: UserComponent) = parentComponent(component)
    }

    override fun inject(activity: WebActivity)

}
