package com.cydaza.rider.presentation.invitations.injector

import androidx.appcompat.app.AppCompatActivity
import components.ActivityComponent
import components.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

/**
 * User-scoped bindings come from UserComponent. The two modules add the activity navigator plus
 * the invitations data and presenters.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [
        InvitationsActivityModule::class,
        InvitationsModule::class,
    ]
)
interface InvitationsActivityComponent : ActivityComponent {
    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        /**
         * Puts the activity instance into the graph when the component is built.
         */
        @BindsInstance
        override fun setActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(instance: AppCompatActivity)
}
