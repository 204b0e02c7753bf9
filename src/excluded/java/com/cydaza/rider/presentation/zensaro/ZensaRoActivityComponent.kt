package com.cydaza.rider.presentation.zensaro

import androidx.appcompat.app.AppCompatActivity
import components.ActivityComponent
import components.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

/**
 * Combines the screen module with the flow module. User-scoped bindings come from UserComponent.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [ZensaRoModule::class, ZensaRoFlowModule::class]
)
interface ZensaRoActivityComponent : ActivityComponent {
    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun setActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(instance: AppCompatActivity)
}
