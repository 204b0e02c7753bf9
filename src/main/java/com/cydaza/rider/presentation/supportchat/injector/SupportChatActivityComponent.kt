/*
 * Dagger component that injects SupportChatActivity from SupportChatViewModelModule and the
 * bindings UserComponent exposes. The builder binds the activity instance, which is how
 * providePresenter receives it. appComponent sets the parent, and dependencyComponent forwards to
 * it so generic builder code can set the parent too.
 */
package com.cydaza.rider.presentation.supportchat.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [SupportChatViewModelModule::class]
)
interface SupportChatActivityComponent : ActivityComponent<SupportChatActivity> {
    override fun inject(activity: SupportChatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<SupportChatActivity, SupportChatActivityComponent, UserComponent> {

        fun appComponent(userComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: SupportChatActivity): Builder

        override fun build(): SupportChatActivityComponent

        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }
}
