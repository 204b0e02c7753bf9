/*
 * Supplies an AdminResource that AdminModule assembles from four collaborators: an
 * AdminRepository, a LogSink of admin Event values, an AdminFlagResource and a SchedulersProvider.
 * The factory stores one provider for each. On every get() it resolves them all, forwards them in
 * a fixed order to the module and rejects a null result.
 */
package app.di.factories;

import admin.AdminFlagResource;
import admin.AdminResource;
import admin.Event;
import adminremote.AdminRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.SchedulersProvider;
import reactive.LogSink;

public final class UseCaseFactory implements Factory<AdminResource> {
    public final Provider<SchedulersProvider> schedulersProvider;
    public final Provider<AdminFlagResource> first;
    public final Provider<LogSink<Event>> fourth;
    public final AdminModule module;
    public final Provider<AdminRepository> remoteService;

    /**
     * The parameter order here differs from the field declaration order. Callers must pass
     * providers in this parameter order, which is also the order of the module call.
     */
    public UseCaseFactory(AdminModule module, Provider<AdminRepository> remoteService, Provider<LogSink<Event>> fourth, Provider<AdminFlagResource> first, Provider<SchedulersProvider> schedulersProvider) {
        this.module = module;
        this.remoteService = remoteService;
        this.fourth = fourth;
        this.first = first;
        this.schedulersProvider = schedulersProvider;
    }

    public static UseCaseFactory create(AdminModule module, Provider<AdminRepository> remoteService, Provider<LogSink<Event>> fourth, Provider<AdminFlagResource> first, Provider<SchedulersProvider> schedulersProvider) {
        return new UseCaseFactory(module, remoteService, fourth, first, schedulersProvider);
    }

    public static AdminResource provideUseCase(AdminModule module, AdminRepository remoteService, LogSink<Event> fourth, AdminFlagResource first, SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideAdminResource(remoteService, fourth, first, schedulersProvider));
    }

    @Override
    public AdminResource get() {
        // Providers are resolved left to right: repository, event sink, flag resource, then
        // schedulers.
        return provideUseCase(this.module, this.remoteService.get(), this.fourth.get(), this.first.get(), this.schedulersProvider.get());
    }
}
