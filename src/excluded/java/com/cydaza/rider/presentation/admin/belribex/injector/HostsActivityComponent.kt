package com.cydaza.rider.presentation.admin.belribex.injector

import activityinjection.ActivityComponent
import activityinjection.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import components.GlobalRepositoryComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Built on GlobalRepositoryComponent, not UserComponent; the activity arrives only through the
 * builder's withActivity binding.
 */
@Component(
    dependencies = [GlobalRepositoryComponent::class],
    modules = [HostsActivityModule::class, HostsPresenterModule::class]
)
interface HostsActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface HostsActivityComponentBuilder : ActivityComponentBuilder {
        @BindsInstance override fun withActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
