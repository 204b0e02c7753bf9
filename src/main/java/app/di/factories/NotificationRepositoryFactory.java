/*
 * Builds the NotificationRepository from a ContextualStringSource of Integer-to-String maps
 * through NotificationModule.provideNotificationRepository. get() resolves the source on every
 * call; NotificationStringSourceFactory produces this source type.
 * ActiveNotificationsResourceFactory takes the resulting repository type.
 */
package app.di.factories;

import app.notifications.NotificationRepository;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datasource.ContextualStringSource;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  public final NotificationModule storageModule;

  public final Provider<ContextualStringSource<Map<Integer, String>>> mapProvider;

  public NotificationRepositoryFactory(
      NotificationModule storageModule,
      Provider<ContextualStringSource<Map<Integer, String>>> mapProvider) {
    this.storageModule = storageModule;
    this.mapProvider = mapProvider;
  }

  @Override
  public NotificationRepository get() {
    return provide(storageModule, mapProvider.get());
  }

  public static NotificationRepositoryFactory create(
      NotificationModule storageModule,
      Provider<ContextualStringSource<Map<Integer, String>>> mapProvider) {
    return new NotificationRepositoryFactory(storageModule, mapProvider);
  }

  public static NotificationRepository provide(
      NotificationModule instance, ContextualStringSource<Map<Integer, String>> map) {
    // The map source is passed on as given; a null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(map));
  }
}
