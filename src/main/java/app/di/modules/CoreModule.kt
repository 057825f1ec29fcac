/*
 * Koin modules register five view models, each built from one injected dependency, plus a shared
 * repository backed by a shared remote source.
 */
package app.di.modules

import app.data.source.Repository
import app.data.source.remote.RemoteSource
import com.app.viewmodel.DetailViewModel
import com.app.viewmodel.HomeViewModel
import com.app.viewmodel.ListViewModel
import com.app.viewmodel.SettingsViewModel
import com.viewmodel.feedback.FeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal object CoreModule {
    val viewModels = module {
        // Each get() is resolved from the constructor's parameter type only when the view model is
        // requested.
        viewModel { HomeViewModel(get()) }
        viewModel { ListViewModel(get()) }
        viewModel { DetailViewModel(get()) }
        viewModel { SettingsViewModel(get()) }
        viewModel { FeedbackViewModel(get()) }
    }

    val services = module {
        // One shared instance of each.
        single { Repository(get<RemoteSource>()) }
        // Listed after Repository, yet still found, because Koin resolves get() when an instance
        // is created, not when the module is declared.
        single { RemoteSource() }
    }
}
