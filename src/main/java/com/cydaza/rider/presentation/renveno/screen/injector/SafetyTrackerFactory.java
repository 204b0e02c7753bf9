/*
 * Produces a ChatImageLoader from SafetyActivityModule.provideBitmapLoader, built around the
 * SafetyActivity; ChatImageLoader is also one of the eight input types SafetyMainViewModelFactory
 * reads. get() reads the activity provider on each call and runs the module method anew, holding
 * no loader itself.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.session2.ChatImageLoader;

public final class SafetyTrackerFactory implements Factory<ChatImageLoader> {
  public final SafetyActivityModule module;

  /**
   * Supplies the activity that the loader is built around.
   */
  public final Provider<SafetyActivity> activityProvider;

  public SafetyTrackerFactory(SafetyActivityModule module,
      Provider<SafetyActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SafetyTrackerFactory create(SafetyActivityModule module,
      Provider<SafetyActivity> activityProvider) {
    return new SafetyTrackerFactory(module, activityProvider);
  }

  /**
   * The activity is passed straight to the module. The result goes through Preconditions.checkNotNullFromProvides.
   */
  public static ChatImageLoader provideSafetyTracker(SafetyActivityModule instance,
      SafetyActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideBitmapLoader(activity));
  }

  @Override
  public ChatImageLoader get() {
    return provideSafetyTracker(module, activityProvider.get());
  }
}
