/*
 * Builds the injector for PublicWebActivity. builder() returns a builder that must be given both a
 * parent AppComponent2 and the activity before build(), which then creates a fresh WebModule and
 * component. The component's inject() fills the activity's presenter field from that WebModule,
 * and its constructor keeps only the WebModule.
 */
package com.cydaza.rider.web.injector;

import com.cydaza.rider.web.PublicWebActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.AppComponent2;

public final class DaggerPublicWebActivityComponent {
    private DaggerPublicWebActivityComponent() {
    }

    public static PublicWebActivityComponent.PublicWebActivityBuilder builder() {
        // The null marker only selects the public constructor, which delegates to the private
        // no-argument one; the value is never read.
        return new PublicWebActivityComponentBuilder(null);
    }

    public static final class PublicWebActivityComponentBuilder implements PublicWebActivityComponent.PublicWebActivityBuilder {
        public AppComponent2 parentComponent;
        public PublicWebActivity activity;

        public PublicWebActivityComponentBuilder(PublicWebActivityBuilderMarker marker) {
            this();
        }

        @Override
        public PublicWebActivityComponentBuilder activity(PublicWebActivity activity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public PublicWebActivityComponent build() {
            // Both checks throw IllegalStateException naming the missing type if its setter was
            // not called. The setters reject null themselves, so a field that was set is never
            // null here.
            dagger.internal.Preconditions.checkBuilderRequirement(this.parentComponent, AppComponent2.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.activity, PublicWebActivity.class);
            return new PublicWebActivityComponentImpl(new WebModule(), this.parentComponent, this.activity);
        }

        @Override
        public PublicWebActivityComponentBuilder parentComponent(AppComponent2 parentComponent) {
            this.parentComponent = dagger.internal.Preconditions.checkNotNull(parentComponent);
            return this;
        }

        private PublicWebActivityComponentBuilder() {
        }
    }

    public static final class PublicWebActivityComponentImpl implements PublicWebActivityComponent {
        public final PublicWebActivityComponentImpl self = this;
        public final WebModule webModule;

        public PublicWebActivityComponentImpl(WebModule webModule, AppComponent2 parentComponent, PublicWebActivity activity) {
            this.webModule = webModule;
        }

        @CanIgnoreReturnValue
        public final PublicWebActivity injectPublicWebActivity(PublicWebActivity instance) {
            // Each injection calls provideWebPresenter again, so two injected activities get
            // whatever two separate calls return.
            instance.presenter = this.webModule.provideWebPresenter();
            return instance;
        }

        @Override
        public void inject(PublicWebActivity activity) {
            injectPublicWebActivity(activity);
        }
    }
}
