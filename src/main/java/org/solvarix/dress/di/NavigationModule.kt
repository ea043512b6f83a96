/*
 * Registers the app navigator and the app state as singletons.
 */
package org.solvarix.dress.di

import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.auth.login.repository.AuthStoreRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreRepository

fun navigationModule() = module {
    single {
        AppNavigator()
    }
    single {
        // AppState takes the three login repositories from whichever module registers them, plus
        // the shared Dispatchers.Default scope from cacheModule. Koin fails when it first builds
        // AppState if any of these is not registered.
        AppState(
            authRepository = get<AuthStoreRepository>(),
            userInfoStoreRepository = get<UserInfoStoreRepository>(),
            userInfoRepository = get<UserInfoRepository>(),
            externalScope = get<CoroutineScope>()
        )
    }
}
