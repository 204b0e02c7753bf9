package app.banner.di

import dagger.Module

/** BannerModule's include; nothing asks it for a binding yet. */
@Module
class BannerSupportModule
