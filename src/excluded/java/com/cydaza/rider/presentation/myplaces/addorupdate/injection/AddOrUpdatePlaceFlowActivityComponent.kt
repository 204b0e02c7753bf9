package com.cydaza.rider.presentation.myplaces.addorupdate.injection

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import di.ActivityComponent
import di.ActivityComponentBuilder

@Component(
    dependencies = [UserComponent::class],
    modules = [AddOrUpdatePlaceNavigationModule::class, AddOrUpdatePlaceModule::class])
/**
 * Built on top of a UserComponent. The presenters and navigators come from the two listed modules.
 */
interface AddOrUpdatePlaceFlowActivityComponent: ActivityComponent {

    override fun inject(activity: AppCompatActivity?)

    @Component.Builder
    interface Builder: ActivityComponentBuilder {
        // The activity given here is bound into the graph for injection.
        @BindsInstance
        override fun activity(activity: AppCompatActivity?): ActivityComponentBuilder
    }
}
