package com.cydaza.mibenix.presentation.jalnoria.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import app.injection.ActivityComponent
import app.injection.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

/**
 * UserComponent must already exist, since its exposed bindings feed this module.
 */
@Component(
  dependencies = [UserComponent::class],
  modules = [MibeNixJalnoRiaModule::class],
)
interface MibeNixJalnoRiaActivityComponent : ActivityComponent {

  override fun inject(activity: AppCompatActivity)

  @Component.Builder
  interface Builder : ActivityComponentBuilder {
    // The activity passed here becomes injectable as AppCompatActivity.
    @BindsInstance
    override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
  }
}
