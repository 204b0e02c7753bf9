package com.cydaza.rider.presentation.ralnorio.injector

import activityinjection.ActivityComponent
import activityinjection.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Builds the guest rider details graph. Anything RalnoRioDetailsModule needs but does not
 * provide must come from UserComponent.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [RalnoRioDetailsModule::class]
)
interface RalnoRioDetailsActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    /**
     * The activity passed to the builder is bound as AppCompatActivity.
     */
    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
