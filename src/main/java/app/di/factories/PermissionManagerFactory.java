/*
 * Holds only a static provide. AppModule.provideAuthorizationPermissionChecker builds a
 * PermissionRequester from a Context, and checkNotNullFromProvides throws NullPointerException if
 * it returns null.
 */
package app.di.factories;

import android.content.Context;
import com.cydaza.rider.permission.PermissionRequester;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PermissionManagerFactory implements Factory<PermissionRequester> {
    public static PermissionRequester provide(AppModule component, Context contextProvider) {
        return Preconditions.checkNotNullFromProvides(component.provideAuthorizationPermissionChecker(contextProvider));
    }
}
