/*
 * Dagger component that injects a NewsActivity. Its bindings come from NewsModule and its
 * dependencies from a UserComponent, and the builder needs both the user component and the
 * activity instance before build() can create it.
 */
package com.cydaza.rider.presentation.news.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.news.NewsActivity
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [UserComponent::class], modules = [NewsModule::class])
internal interface NewsActivityComponent : ActivityComponent<NewsActivity> {

  @Component.Builder
  interface Builder : ActivityComponentBuilder<NewsActivity, NewsActivityComponent, UserComponent> {

    fun userComponent(userComponent: UserComponent): Builder

    @BindsInstance
    override fun activity(activity: NewsActivity): Builder

    override fun build(): NewsActivityComponent

    /**
     * Forwards to userComponent, so generic builder code can supply the dependency without knowing
     * the concrete setter name.
     */
    override fun dependencyComponent(component: UserComponent) = userComponent(component)
  }

  override fun inject(newsActivity: NewsActivity)

}
