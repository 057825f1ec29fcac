/*
 * Declares Koin modules that build the page and cache view models, gathered in one list.
 */
package app.di.modules

import com.app.viewmodel.CacheDetailViewModel
import com.app.viewmodel.CacheViewModel
import com.app.viewmodel.PageDetailViewModel
import com.app.viewmodel.PageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val pageViewModelDefinition: Module = module() {
    // get() looks up the constructor argument in the Koin graph when the view model is created, so
    // a loaded module must provide its type.
    viewModel { PageViewModel(get()) }
    viewModel { PageDetailViewModel(get()) }
}

val cacheViewModelDefinition: Module = module() {
    viewModel { CacheViewModel(get()) }
    viewModel { CacheDetailViewModel(get()) }
}

val viewModelDefinitions: List<Module> = listOf(
    pageViewModelDefinition,
    cacheViewModelDefinition,
)
