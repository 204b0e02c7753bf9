package com.cydaza.rider.presentation.states.contactinfo.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import app.di8.UserComponent

/**
 * Three modules feed this graph. User-level bindings come from UserComponent.
 */
@Component(
    modules = [
        ContactInfoModule::class,
        ContactInfoJourneyModule::class,
        ContactInfoPresenterModule::class
    ],
    dependencies = [UserComponent::class]
)
interface ContactInfoActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
