/*
 * Supplies a ViewModelFactory built over a map of view-model creators, and builds
 * AddCommentViewModel from a StateWriter.
 */
package com.cydaza.rider.presentation.addcomment.injector

import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.addcomment.AddCommentViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import viewstate.StateWriter
import viewmodels.ViewModelFactory

@Module
class AddCommentModule {
    @Provides
    fun provideViewModelFactory(creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>): ViewModelFactory =
        ViewModelFactory(creators)

    /**
     * The declared return type is plain ViewModel, so only requests for ViewModel resolve to this
     * binding.
     */
    @Provides
    fun provideAddCommentViewModel(resultStateSaver: StateWriter): ViewModel =
        AddCommentViewModel(resultStateSaver)
}
