/*
 * Registers the shared coroutine context and scope, the database helper and the DAOs as Koin
 * singletons, each built once on first request.
 */
package org.solvarix.dress.di

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import org.solvarix.dress.features.common.data.database.DbHelper
import org.solvarix.dress.features.common.data.database.daos.CartDao
import org.solvarix.dress.features.common.data.database.daos.FavoriteRecipeDao
import org.solvarix.dress.features.common.data.database.daos.RecipeDao

fun cacheModule() = module {
    single<CoroutineContext> { Dispatchers.Default }
    // This scope runs on Dispatchers.Default and is the same instance that AppState receives as
    // its external scope.
    single<CoroutineScope> { CoroutineScope(get<CoroutineContext>()) }
    single { DbHelper(get()) }
    single { RecipeDao(get()) }
    single { FavoriteRecipeDao(get()) }
    single { CartDao(get()) }
}
