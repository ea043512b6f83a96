/*
 * Checks that the recipe DAOs, the search and favourite repositories and a raw query through
 * DbHelper all read and write one file-backed app database. The test uses no server rule; every
 * call goes through Koin and runs inside runBlocking.
 */
package org.solvarix.dress.features.recipe

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.dbFactory.DB_FILE_NAME
import org.solvarix.dress.features.common.data.database.daos.FavoriteRecipeDao
import org.solvarix.dress.features.common.domain.entities.RecipeItem
import org.solvarix.dress.features.favorites.domain.FavoriteRecipeRepository
import org.solvarix.dress.features.search.domain.repositories.SearchRecipeRepository
import org.solvarix.dress.features.common.data.database.daos.RecipeDao
import app.cash.sqldelight.async.coroutines.awaitAsList
import org.solvarix.dress.features.common.data.database.DbHelper

@RunWith(RobolectricTestRunner::class)
class RecipeDaoTest {
    private val koin get() = KoinPlatform.getKoin()

    @Test
    fun recipesAreStoredSearchedAndFavouritedInTheAppDatabase() = runBlocking {
        val recipes = koin.get<RecipeDao>()
        recipes.insertRecipe(RecipeItem(1, "番茄炒蛋", ingredients = listOf("番茄", "鸡蛋"), instructions = listOf("炒")))
        // The second recipe is stored without instructions.
        recipes.insertRecipe(RecipeItem(2, "青椒肉丝", ingredients = listOf("青椒")))
        // The ingredient list is expected back whole and in its order.
        assertEquals(listOf("番茄", "鸡蛋"), recipes.getRecipeById(1)!!.ingredients)

        // "番茄" appears only in recipe 1's title and ingredients, so the search should find only id
        // 1.
        val found = koin.get<SearchRecipeRepository>().searchRecipesByText("番茄").getOrThrow()
        assertEquals(listOf(1L), found.map { it.id })

        val favorites = koin.get<FavoriteRecipeRepository>()
        favorites.addFavorite(2)
        assertEquals(listOf("青椒肉丝"), favorites.getAllFavoriteRecipes().getOrThrow().map { it.title })
        assertTrue(koin.get<FavoriteRecipeDao>().isFavorite(2))
        // A direct query sees the favourite the repository added, so both work on the same
        // database.
        assertEquals(listOf(2L), koin.get<DbHelper>().withDatabase { it.favoriteRecipeQueries.selectAllFavoritesRecipeIds().awaitAsList() })
        favorites.removeFavorite(2)
        assertFalse(koin.get<FavoriteRecipeDao>().isFavorite(2))
        // The database must exist as a file under DB_FILE_NAME, not only in memory.
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>().getDatabasePath(DB_FILE_NAME).exists())
    }
}
