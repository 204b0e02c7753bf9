package com.cydaza.rider.presentation.renveno.screen.injector;

import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import dagger.internal.Factory;
import nd0.e_2;
import dagger.internal.Provider;
import app.session2.ChatImageLoader;

/**
 * Despite the class name, this supplies a ChatImageLoader, which provideBitmapLoader builds from
 * the activity.
 */
public final class SafetyTrackerFactory implements Factory<ChatImageLoader> {
  public final SafetyActivityModule module;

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
   * The activity is passed straight to the module. The result goes through e_2.e.
   */
  public static ChatImageLoader provideSafetyTracker(SafetyActivityModule instance,
      SafetyActivity activity) {
    return e_2.e(instance.provideBitmapLoader(activity));
  }

  /**
   * The activity is requested on every call.
   */
  @Override
  public ChatImageLoader get() {
    return provideSafetyTracker(module, activityProvider.get());
  }
}
