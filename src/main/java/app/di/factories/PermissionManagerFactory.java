package app.di.factories;

import android.content.Context;
import com.cydaza.rider.permission.PermissionRequester;
import dagger.internal.Factory;
import nd0.e_2;

public abstract class PermissionManagerFactory implements Factory<PermissionRequester> {
    /**
     * Builds the permission requester from a Context via provideAuthorizationPermissionChecker.
     */
    public static PermissionRequester provide(AppModule component, Context contextProvider) {
        return e_2.e(component.provideAuthorizationPermissionChecker(contextProvider));
    }
}
