package com.uughdja.sspaozxk

import android.app.Application
import app.di.modules.CoreModule
import app.di.modules.ModuleDefinitions
import app.di.modules.viewModelDefinitions
import app.location.LocationUtils
import common.privacy.data.PrivacyPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class AppHost : Application() {

    companion object {
        private lateinit var instance: AppHost

        @JvmStatic
        fun getInstance(): AppHost = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@AppHost)
            modules(
                listOf(CoreModule.viewModels, CoreModule.services, module(moduleDeclaration = ModuleDefinitions)) +
                    viewModelDefinitions
            )
        }
        // Consent given on an earlier launch: the SDKs start with the app.
        if (PrivacyPrefs.isAgreed()) {
            initSdk()
        }
    }

    /**
     * Starts what may run only after the user agreed to the privacy policy: the location client,
     * which LocationUtils.instance builds.
     */
    fun initSdk() {
        LocationUtils.instance
    }
}
