package com.cydaza.rider.presentation.suggestions.map.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Everything the module needs but does not provide, such as SchedulersProvider or
 * LocationsResource, must come from UserComponent.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [ChooseLocationFromMapModule::class]
)
interface ChooseLocationFromMapActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ChooseLocationFromMapComponentBuilder : ActivityComponentBuilder {
        // The activity is bound under the AppCompatActivity type.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
