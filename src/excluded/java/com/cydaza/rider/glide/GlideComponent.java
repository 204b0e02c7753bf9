/*
 * Supplies an injector that sets an OkHttpClient, taken from an AppComponent, on a
 * TrustOverrideGlideModule. Callers get a builder, pass the AppComponent, then call build. The
 * setter rejects null, and build throws an IllegalStateException if no AppComponent was given.
 */
package com.cydaza.rider.glide;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import component.AppComponent;

import dagger.internal.Preconditions;

import imageloading.GlideInjector;

import imageloading.TrustOverrideInjector;

public final class GlideComponent {

    public static final class GlideComponentBuilder {
        public AppComponent appComponent;

        private GlideComponentBuilder() {
        }

        public GlideInjector build() {
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new GlideComponentImpl(this.appComponent);
        }

        public GlideComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    public static final class GlideComponentImpl implements GlideInjector {
        public final GlideComponentImpl glideComponentImpl;
        public final AppComponent appComponent;

        public GlideComponentImpl(AppComponent appComponent) {
            this.glideComponentImpl = this;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(TrustOverrideGlideModule trustOverrideGlideModule) {
            injectTrustOverrideGlideModule(trustOverrideGlideModule);
        }

        @CanIgnoreReturnValue
        public final TrustOverrideGlideModule injectTrustOverrideGlideModule(TrustOverrideGlideModule trustOverrideGlideModule) {
            TrustOverrideInjector.injectOkHttpClient(trustOverrideGlideModule, Preconditions.checkNotNullFromComponent(this.appComponent.getOkHttpClient()));
            return trustOverrideGlideModule;
        }
    }

    /**
     * Private, so the class only serves as the holder for builder().
     */
    private GlideComponent() {
    }

    public static GlideComponentBuilder builder() {
        return new GlideComponentBuilder();
    }
}
