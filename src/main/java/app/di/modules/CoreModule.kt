package app.di.modules

import app.data.source.Repository
import app.data.source.remote.RemoteSource
import com.app.viewmodel.DetailViewModel
import com.app.viewmodel.HomeViewModel
import com.app.viewmodel.ListViewModel
import com.app.viewmodel.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal object CoreModule {
    val viewModels = module {
        viewModel { HomeViewModel(get()) }
        viewModel { ListViewModel(get()) }
        viewModel { DetailViewModel(get()) }
        viewModel { SettingsViewModel(get()) }
    }

    val services = module {
        // One shared instance; a RemoteSource must be declared in some loaded module, or resolving
        // it throws.
        single { Repository(get<RemoteSource>()) }
    }
}
