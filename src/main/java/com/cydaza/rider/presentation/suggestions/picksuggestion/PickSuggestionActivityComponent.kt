/*
 * Dagger component that injects PickSuggestionActivity from UserComponent, PickSuggestionModule
 * and PickSuggestionRepositoryModule. The builder needs both the activity and UserComponent before
 * build() can create it.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [PickSuggestionModule::class, PickSuggestionRepositoryModule::class]
)
interface PickSuggestionActivityComponent : ActivityComponent<PickSuggestionActivity> {

    override fun inject(activity: PickSuggestionActivity)

    @Component.Builder
    interface PickSuggestionComponentBuilder : ActivityComponentBuilder<PickSuggestionActivity, PickSuggestionActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): PickSuggestionComponentBuilder

        // The bound activity gives the modules their navigator, their FragmentManager and the
        // FragmentPlaceFlowView's fragment manager.
        @BindsInstance
        override fun activity(activity: PickSuggestionActivity): PickSuggestionComponentBuilder

        override fun build(): PickSuggestionActivityComponent

        // Forwards the generic dependency setter to the Dagger-visible userComponent setter.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
