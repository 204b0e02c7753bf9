package com.cydaza.rider.presentation.zensaro

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Combines the screen module with the flow module (ZensaRoModule2, the three label screens'
 * presenters over one funnel). User-scoped bindings come from UserComponent.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [ZensaRoModule::class, ZensaRoModule2::class]
)
interface ZensaRoActivityComponent : ActivityComponent<ZensaRoActivity> {
    @Component.Builder
    interface Builder : ActivityComponentBuilder<ZensaRoActivity, ZensaRoActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: ZensaRoActivity): Builder

        override fun build(): ZensaRoActivityComponent

        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }

    override fun inject(instance: ZensaRoActivity)
}
