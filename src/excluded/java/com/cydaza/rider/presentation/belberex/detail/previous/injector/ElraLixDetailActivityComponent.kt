package com.cydaza.rider.presentation.belberex.detail.previous.injector

import androidx.appcompat.app.AppCompatActivity
import app.di7.HelpModule
import app.di8.UserComponent
import app.rating.RatingFragmentModule
import app.rating.RatingModule
import com.cydaza.rider.presentation.belberex.detail.injector.JourneyMapDependenciesModule
import dagger.BindsInstance
import dagger.Component
import activityinjection.ActivityComponent
import activityinjection.ActivityComponentBuilder

/**
 * Only bindings that UserComponent exposes through its own methods are visible here. The listed
 * modules supply the rest of the detail screen graph.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [
        RatingFragmentModule::class,
        HelpModule::class,
        RatingModule::class,
        ElraLixDetailDependenciesModule::class,
        JourneyMapDependenciesModule::class,
        ElraLixDetailViewModelModule::class
    ]
)
interface ElraLixDetailActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Puts the activity into the graph as AppCompatActivity at build time, so no module has to
        // construct it.
        @BindsInstance
        override fun setActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
