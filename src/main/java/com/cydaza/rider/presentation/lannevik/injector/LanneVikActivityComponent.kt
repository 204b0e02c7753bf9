/*
 * Dagger component that injects LanneVikActivity from the two LanneVik modules plus the bindings
 * that UserComponent exposes. Its builder takes the activity instance and the user component
 * before build.
 */
package com.cydaza.rider.presentation.lannevik.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(
    dependencies = [UserComponent::class],
    modules = [LanneVikScreenModule::class, LanneVikHandlerModule::class]
)
interface LanneVikActivityComponent : ActivityComponent<LanneVikActivity> {

    override fun inject(activity: LanneVikActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LanneVikActivity, LanneVikActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        // The activity given to the builder becomes injectable as LanneVikActivity.
        @BindsInstance
        override fun activity(activity: LanneVikActivity): Builder

        override fun build(): LanneVikActivityComponent

        // Satisfies the generic builder contract by forwarding to userComponent, so generic code
        // can supply the dependency.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
