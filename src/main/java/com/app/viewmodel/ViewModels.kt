/*
 * Eight view models that take a Repository but don't keep it and hold no state or methods;
 * building any of them still needs a Repository instance.
 */
package com.app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.source.Repository

class HomeViewModel(repository: Repository) : ViewModel()

class ListViewModel(repository: Repository) : ViewModel()

class DetailViewModel(repository: Repository) : ViewModel()

class SettingsViewModel(repository: Repository) : ViewModel()

class PageViewModel(repository: Repository) : ViewModel()

class PageDetailViewModel(repository: Repository) : ViewModel()

class CacheViewModel(repository: Repository) : ViewModel()

class CacheDetailViewModel(repository: Repository) : ViewModel()
