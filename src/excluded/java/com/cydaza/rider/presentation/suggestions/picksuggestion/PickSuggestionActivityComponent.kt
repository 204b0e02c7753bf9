package com.cydaza.rider.presentation.suggestions.picksuggestion

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

/**
 * PickSuggestionModule provides the Navigator2 and FragmentManager that
 * PickSuggestionRepositoryModule uses, so the two modules must stay together.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [PickSuggestionModule::class, PickSuggestionRepositoryModule::class]
)
interface PickSuggestionActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface PickSuggestionComponentBuilder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
