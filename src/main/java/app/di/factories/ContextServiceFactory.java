/*
 * Static helper that builds a UserComponentFactory from a Context through
 * AppModule.provideUserGraphConfigurator and rejects a null result.
 */
package app.di.factories;

import android.content.Context;
import app.session2.UserComponentFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextServiceFactory implements Factory<UserComponentFactory> {
  public static UserComponentFactory create(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserGraphConfigurator(context));
  }
}
