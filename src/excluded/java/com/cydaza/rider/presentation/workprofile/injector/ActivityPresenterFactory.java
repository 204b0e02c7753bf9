package com.cydaza.rider.presentation.workprofile.injector;

import app.navigation2.ActivityNavigator;
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity;

public final class ActivityPresenterFactory implements nd0.c_2<ActivityNavigator> {
  /**
   * Static-only. The activity passed in goes straight to provideActivityNavigator, with nothing
   * kept.
   */
  public static ActivityNavigator provide(WorkProfileModule instance, WorkProfileActivity activity) {
    return nd0.e_2.e(instance.provideActivityNavigator(activity));
  }
}
