package userflows;

import android.content.Context;
import app.navigation2.ActivityNavigator;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies ActivityNavigator from UserFlowModule.provideActivityNavigator. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ActivityNavigatorFactory implements c_2<ActivityNavigator> {
  public final UserFlowModule module;

  public final f<Context> contextProvider;

  public ActivityNavigatorFactory(UserFlowModule module, f<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityNavigator get() {
    return provideActivityNavigator(module, contextProvider.get());
  }

  public static ActivityNavigatorFactory create(UserFlowModule module, f<Context> contextProvider) {
    return new ActivityNavigatorFactory(module, contextProvider);
  }

  public static ActivityNavigator provideActivityNavigator(UserFlowModule instance, Context context) {
    return e_2.e(instance.provideActivityNavigator(context));
  }
}
