package com.cydaza.rider.presentation.nationalid.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * User-scoped bindings come from UserComponent. The screen's navigator and presenters come from
 * the two listed modules.
 */
@Component(dependencies = [UserComponent::class], modules = [NationalIdModule::class, NationalIdPresenterModule::class])
interface NationalIdActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The activity is bound at build time, so modules can receive it as a dependency.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
