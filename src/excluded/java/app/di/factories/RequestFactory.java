/*
 * Supplies the AdminFlagResource from AdminModule. That method needs no other dependencies, so the
 * factory holds only the module.
 */
package app.di.factories;

import admin.AdminFlagResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestFactory implements Factory<AdminFlagResource> {
    public final AdminModule source;

    public RequestFactory(AdminModule source) {
        this.source = source;
    }

    public static RequestFactory create(AdminModule source) {
        return new RequestFactory(source);
    }

    /**
     * A null from the module throws NullPointerException rather than reaching the caller.
     */
    public static AdminFlagResource provideRequest(AdminModule source) {
        return Preconditions.checkNotNullFromProvides(source.provideAdminFlagResource());
    }

    @Override
    public AdminFlagResource get() {
        return provideRequest(this.source);
    }
}
