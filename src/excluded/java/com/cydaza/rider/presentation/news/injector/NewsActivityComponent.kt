package com.cydaza.rider.presentation.news.injector

import app.di.activity.ActivityComponent
import app.di.activity.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.news.NewsActivity
import dagger.BindsInstance
import dagger.Component

/**
 * Requires a UserComponent instance when built; NewsModule supplies the screen-level bindings.
 */
@Component(dependencies = [UserComponent::class], modules = [NewsModule::class])
interface NewsActivityComponent : ActivityComponent<NewsActivity> {

  @Component.Builder
  interface Builder : ActivityComponentBuilder<NewsActivity> {
    /**
     * Puts the activity into the graph so NewsModule can build the Navigator from it.
     */
    @BindsInstance
    override fun activity(activity: NewsActivity): ActivityComponentBuilder<NewsActivity>
  }

  override fun inject(newsActivity: NewsActivity)

}
