package com.cydaza.rider.presentation.accessibility.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent
import injection.ActivityComponent
import injection.ActivityComponentBuilder

@Component(
    modules = [AccessibilityPresenterModule::class],
    dependencies = [UserComponent::class]
)
interface AccessibilityActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    /**
     * The activity is bound when the component is built, so modules can depend on
     * AppCompatActivity without providing it.
     */
    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
