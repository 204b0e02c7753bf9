/*
 * Builds the ContextualStringSource of Integer-to-String maps that NotificationRepositoryFactory
 * takes. It calls NotificationModule.provideNotificationDataSource with a Context that get()
 * resolves from its Provider on each call.
 */
package app.di.factories;

import android.content.Context;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datasource.ContextualStringSource;

public final class NotificationStringSourceFactory
    implements Factory<ContextualStringSource<Map<Integer, String>>> {
  public final NotificationModule storageModule;

  public final Provider<Context> contextProvider;

  public NotificationStringSourceFactory(NotificationModule storageModule, Provider<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextualStringSource<Map<Integer, String>> get() {
    return provide(storageModule, contextProvider.get());
  }

  public static NotificationStringSourceFactory create(
      NotificationModule storageModule, Provider<Context> contextProvider) {
    return new NotificationStringSourceFactory(storageModule, contextProvider);
  }

  public static ContextualStringSource<Map<Integer, String>> provide(
      NotificationModule instance, Context context) {
    // Each call asks the module for a source using the current Context; a null result throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDataSource(context));
  }
}
