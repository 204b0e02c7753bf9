/*
 * Dagger factory that turns a NotificationRepository into an ActiveNotificationsResource through
 * NotificationModule. get() resolves the repository from its Provider and delegates to the static
 * provide, which calls the module and rejects a null result.
 */
package app.di.factories;

import app.notifications.ActiveNotificationsResource;
import app.notifications.NotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActiveNotificationsResourceFactory implements Factory<ActiveNotificationsResource> {
  public final NotificationModule storageModule;

  public final Provider<NotificationRepository> storeProvider;

  public ActiveNotificationsResourceFactory(
      NotificationModule storageModule, Provider<NotificationRepository> storeProvider) {
    this.storageModule = storageModule;
    this.storeProvider = storeProvider;
  }

  @Override
  public ActiveNotificationsResource get() {
    return provide(storageModule, storeProvider.get());
  }

  public static ActiveNotificationsResourceFactory create(
      NotificationModule storageModule, Provider<NotificationRepository> storeProvider) {
    return new ActiveNotificationsResourceFactory(storageModule, storeProvider);
  }

  public static ActiveNotificationsResource provide(
      NotificationModule instance, NotificationRepository store) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null is not handed to the injected consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideActiveNotificationsResource(store));
  }
}
