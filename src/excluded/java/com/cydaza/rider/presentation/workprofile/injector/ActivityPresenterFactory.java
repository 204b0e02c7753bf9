/*
 * Supplies the work profile's ActivityNavigator by taking the WorkProfileActivity from
 * activityProvider and passing it, with the WorkProfileModule, to provideActivityNavigator; the
 * module's result goes through nd0.e_2.e before it is returned.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import app.navigation2.ActivityNavigator;
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity;

public final class ActivityPresenterFactory implements nd0.c_2<ActivityNavigator> {
  private final WorkProfileModule module;

  private final nd0.c_2<WorkProfileActivity> activityProvider;

  public ActivityPresenterFactory(
      WorkProfileModule module, nd0.c_2<WorkProfileActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityNavigator get() {
    // The activity is fetched when get() runs, not at construction, and nothing is cached, so
    // every call asks the module for a navigator again.
    return provide(module, activityProvider.get());
  }

  /**
   * Static entry point. The activity passed in goes straight to provideActivityNavigator, with nothing
   * kept.
   */
  public static ActivityNavigator provide(WorkProfileModule instance, WorkProfileActivity activity) {
    return nd0.e_2.e(instance.provideActivityNavigator(activity));
  }
}
