/*
 * Declares a Koin module that wires the app's data layer. Each entry binds one type to a single
 * shared instance, created the first time that type is requested, so every consumer receives the
 * same object. Constructor arguments are filled by get(), which looks up another binding by the
 * parameter's type at the moment the instance is built. A repository therefore pulls in its data
 * source, which pulls in whatever that needs from the loaded modules. Because lookup waits until
 * first use, the order of entries does not matter, but a type with no binding anywhere fails only
 * when it is first requested, not when the module loads.
 */
package org.solvarix.dress.di

import org.koin.dsl.module
import org.solvarix.dress.api.common.CommonNetworkDataSource
import org.solvarix.dress.api.common.CommonNetworkDataSourceImpl
import org.solvarix.dress.chatcat.repository.PersistentPreferencesRepository
import org.solvarix.dress.chatcat.repository.PreferencesRepository
import org.solvarix.dress.chatcat.repository.SettingsFactory
import org.solvarix.dress.chatcat.service.ChatService
import org.solvarix.dress.chatcat.service.OpenAIClientChatService
import org.solvarix.dress.features.address.service.AddressNetworkDataSource
import org.solvarix.dress.features.address.service.AddressNetworkDataSourceImpl
import org.solvarix.dress.features.address.service.AddressRepository
import org.solvarix.dress.features.ai.service.AiNetworkDataSource
import org.solvarix.dress.features.ai.service.AiNetworkDataSourceImpl
import org.solvarix.dress.features.ai.service.AiRepository
import org.solvarix.dress.features.auth.login.repository.AuthNetworkDataSource
import org.solvarix.dress.features.auth.login.repository.AuthNetworkDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.AuthRepository
import org.solvarix.dress.features.auth.login.repository.AuthStoreDataSource
import org.solvarix.dress.features.auth.login.repository.AuthStoreDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.AuthStoreRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoNetworkDataSource
import org.solvarix.dress.features.auth.login.repository.UserInfoNetworkDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.UserInfoRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreDataSource
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreRepository
import org.solvarix.dress.features.cloth.service.ClothCategoryRepository
import org.solvarix.dress.features.detail.data.datasources.RecipeDetailLocalDataSource
import org.solvarix.dress.features.detail.data.datasources.RecipeDetailLocalDataSourceImpl
import org.solvarix.dress.features.detail.data.datasources.RecipeDetailRemoteDataSource
import org.solvarix.dress.features.detail.data.datasources.RecipeDetailRemoteDataSourceImpl
import org.solvarix.dress.features.detail.data.repositories.RecipeDetailRepositoryImpl
import org.solvarix.dress.features.detail.repositories.RecipeDetailRepository
import org.solvarix.dress.features.diary.service.DiaryApiService
import org.solvarix.dress.features.diary.service.DiaryApiServiceImpl
import org.solvarix.dress.features.diary.service.DiaryRepository
import org.solvarix.dress.features.faq.service.FaqNetworkDataSource
import org.solvarix.dress.features.faq.service.FaqNetworkDataSourceImpl
import org.solvarix.dress.features.faq.service.FaqRepository
import org.solvarix.dress.features.favorites.data.FavoriteRecipeLocalDataSource
import org.solvarix.dress.features.favorites.data.FavoriteRecipeLocalDataSourceImpl
import org.solvarix.dress.features.favorites.data.FavoriteRecipeRepositoryImpl
import org.solvarix.dress.features.favorites.domain.FavoriteRecipeRepository
import org.solvarix.dress.features.feed.data.datasources.FeedLocalDataSource
import org.solvarix.dress.features.feed.data.datasources.FeedLocalDataSourceImpl
import org.solvarix.dress.features.feed.data.datasources.FeedRemoteDataSource
import org.solvarix.dress.features.feed.data.datasources.FeedRemoteDataSourceImpl
import org.solvarix.dress.features.feed.data.repositories.FeedRepositoryImpl
import org.solvarix.dress.features.feed.domain.repositories.FeedRepository
import org.solvarix.dress.features.feedback.service.FeedbackNetworkDataSource
import org.solvarix.dress.features.feedback.service.FeedbackNetworkDataSourceImpl
import org.solvarix.dress.features.feedback.service.FeedbackRepository
import org.solvarix.dress.features.home.repositories.PageNetworkDataSource
import org.solvarix.dress.features.home.repositories.PageNetworkDataSourceImpl
import org.solvarix.dress.features.home.repositories.PageRepository
import org.solvarix.dress.features.order.repositories.CartDataSource
import org.solvarix.dress.features.order.repositories.CartRepository
import org.solvarix.dress.features.order.repositories.OrderNetworkDataSource
import org.solvarix.dress.features.order.repositories.OrderNetworkDataSourceImpl
import org.solvarix.dress.features.order.repositories.OrderRepository
import org.solvarix.dress.features.outfit.service.OutfitNetworkDataSource
import org.solvarix.dress.features.outfit.service.OutfitNetworkDataSourceImpl
import org.solvarix.dress.features.outfit.service.OutfitRepository
import org.solvarix.dress.features.post.service.PostNetworkDataSource
import org.solvarix.dress.features.post.service.PostNetworkDataSourceImpl
import org.solvarix.dress.features.post.service.PostRepository
import org.solvarix.dress.features.privacy.PrivacyPolicyManager
import org.solvarix.dress.features.search.data.datasources.SearchRecipeLocalDataSource
import org.solvarix.dress.features.search.data.datasources.SearchRecipeLocalDataSourceImpl
import org.solvarix.dress.features.search.data.repositories.SearchRecipeRepositoryImpl
import org.solvarix.dress.features.search.domain.repositories.SearchRecipeRepository
import org.solvarix.dress.preferences.AppPreferences
import org.solvarix.dress.preferences.AppPreferencesImpl
import org.solvarix.dress.preferences.MultiplatformSettingsFactory
import org.solvarix.dress.repository.CommonRepository

/**
 * Each call returns a new module definition, which must be loaded together with modules that
 * supply the types not declared here, such as MultiplatformSettingsFactory and the constructor
 * dependencies of the network data sources.
 */
fun dataModule() = module {

    // The binding is typed to AppPreferences, so only that type is registered, and asking Koin for
    // AppPreferencesImpl directly finds no definition; the same holds for every interface-typed
    // entry below.
    single<AppPreferences> {
        // The explicit type argument fixes which binding is looked up, regardless of how the
        // constructor parameter is declared; MultiplatformSettingsFactory has no entry in this
        // module, so another loaded module must provide it.
        AppPreferencesImpl(get<MultiplatformSettingsFactory>())
    }

    // Here the registered type and the constructed class are the same, so callers request
    // PrivacyPolicyManager itself.
    single<PrivacyPolicyManager> {
        PrivacyPolicyManager(get())
    }

    single<FeedLocalDataSource> {
        FeedLocalDataSourceImpl(get())
    }

    single<FeedRemoteDataSource> {
        FeedRemoteDataSourceImpl(get())
    }

    single<RecipeDetailLocalDataSource> {
        // The two get() calls are resolved separately, each by the type of its constructor
        // parameter; if both parameters shared a type they would receive the same shared instance.
        RecipeDetailLocalDataSourceImpl(get(), get())
    }

    single<RecipeDetailRemoteDataSource> {
        RecipeDetailRemoteDataSourceImpl(get())
    }

    single<FavoriteRecipeLocalDataSource> {
        FavoriteRecipeLocalDataSourceImpl(get())
    }

    single<FeedRepository> {
        // Reordering this constructor's parameters needs no change here as long as their types
        // differ, since get() matches by type rather than by position.
        FeedRepositoryImpl(get(),get())
    }

    single<RecipeDetailRepository> {
        RecipeDetailRepositoryImpl(get(),get())
    }

    single<FavoriteRecipeRepository> {
        FavoriteRecipeRepositoryImpl(get())
    }

    single<SearchRecipeLocalDataSource> {
        SearchRecipeLocalDataSourceImpl(get())
    }

    single<SearchRecipeRepository> {
        SearchRecipeRepositoryImpl(get())
    }


    // AuthRepository is declared before the AuthNetworkDataSource it may depend on, which works
    // because get() runs only when the repository is first built.
    single<AuthRepository> {
        AuthRepository(get())
    }

    single<AuthNetworkDataSource> {
        AuthNetworkDataSourceImpl(get())
    }

    single<AuthStoreRepository> {
        AuthStoreRepository(get())
    }

    single<AuthStoreDataSource> {
        // This store data source takes no constructor arguments, so creating it pulls nothing else
        // from the graph.
        AuthStoreDataSourceImpl()
    }

    // UserInfo Data Layer
    single<UserInfoNetworkDataSource> {
        UserInfoNetworkDataSourceImpl(get())
    }

    single<UserInfoStoreDataSource> {
        // Like AuthStoreDataSourceImpl, this is built with no dependencies, so it can be resolved
        // even if no network bindings are loaded.
        UserInfoStoreDataSourceImpl()
    }

    // UserInfo Repositories
    single<UserInfoRepository> {
        UserInfoRepository(get())
    }

    single<UserInfoStoreRepository> {
        UserInfoStoreRepository(get())
    }


    single<PageRepository> {
        // PageRepository needs two dependencies, each matched by its parameter type when the
        // repository is first requested.
        PageRepository(get(),get())
    }

    single<PageNetworkDataSource> {
        PageNetworkDataSourceImpl(get())
    }

    single<OrderRepository> {
        OrderRepository(get())
    }

    single<OrderNetworkDataSource> {
        OrderNetworkDataSourceImpl(get())
    }

    single<AddressRepository> {
        AddressRepository(get())
    }

    single<AddressNetworkDataSource> {
        AddressNetworkDataSourceImpl(get())
    }

    // Local/cart-related repositories
    single<CartRepository> {
        CartRepository(get())
    }

    single<CartDataSource>{
        // CartDataSource is registered as its own class, so the entry for CartRepository above
        // resolves it under that exact type.
        CartDataSource(get())
    }

    // Outfit
    single<OutfitRepository> {
        OutfitRepository(get())
    }

    single<OutfitNetworkDataSource> {
        OutfitNetworkDataSourceImpl(get())
    }

    // Cloth layer (category repository)
    single<ClothCategoryRepository> {
        ClothCategoryRepository(get())
    }

    // AI layer
    single<AiRepository> {
        AiRepository(get())
    }
    single<AiNetworkDataSource> {
        // Two separate bindings for the AI layer, each created once on first request.
        AiNetworkDataSourceImpl(get())
    }

    // Post and Diary layer
    single<PostRepository> { PostRepository(get()) }
    // The one-line entries behave exactly like the multi-line ones and still yield one shared
    // instance each.
    single<PostNetworkDataSource> { PostNetworkDataSourceImpl(get()) }
    single<DiaryRepository> { DiaryRepository(get()) }
    // DiaryApiService is registered by its interface type, so code asking for DiaryApiServiceImpl
    // finds nothing.
    single<DiaryApiService> { DiaryApiServiceImpl(get()) }

    // Common data layer
    single<CommonRepository> {
        CommonRepository(get())
    }

    single<CommonNetworkDataSource> {
        CommonNetworkDataSourceImpl(get())
    }

    // ChatCat data layer
    single<PreferencesRepository> {
        // Unlike the other entries, the settings store is made directly through SettingsFactory
        // rather than taken from the graph, under the fixed name "chatcat_preferences"; as the
        // binding is single, that store is created only once, on first request, and shared by
        // every user of PreferencesRepository.
        PersistentPreferencesRepository(
            SettingsFactory.createFlowSettings("chatcat_preferences")
        )
    }

    single<ChatService> {
        // OpenAIClientChatService takes its one dependency by type from the graph, the same way
        // the network data sources above do.
        OpenAIClientChatService(get())
    }

    // Feedback and FAQs layer
    single<FeedbackRepository> {
        FeedbackRepository(get())
    }

    single<FeedbackNetworkDataSource> {
        FeedbackNetworkDataSourceImpl(get())
    }

    single<FaqRepository> {
        FaqRepository(get())
    }

    single<FaqNetworkDataSource> {
        // The final data source follows the same pattern: one dependency resolved by type, one
        // shared instance registered under the FaqNetworkDataSource interface.
        FaqNetworkDataSourceImpl(get())
    }
}
