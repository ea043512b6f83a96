/*
 * Starts Koin with the caller's setup and every app module.
 */
package org.solvarix.dress.di

import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

fun initKoin(
    additionalModules: List<Module> = emptyList(),
    appDeclaration: KoinAppDeclaration = {}
): KoinApplication {
    // startKoin throws if Koin is already started, so call this once per process. appDeclaration
    // runs before the modules load, so any settings it applies are in place first.
    return startKoin {
        appDeclaration()
        modules(
            additionalModules +
                    cacheModule() +
                    networkModule() +
                    dataModule() +
                    viewModelModule() +
                    navigationModule()
        )
    }
}
