package com.cydaza.rider.presentation.idverification.injector

import activityinjection.ActivityComponent
import activityinjection.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Builds the id verification graph. Anything IdVerificationModule and its included modules lack
 * must come from UserComponent.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [IdVerificationModule::class]
)
interface IdVerificationActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
