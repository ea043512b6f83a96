/*
 * Registers the app's screen view models with Koin. Each viewModel block is a lambda that Koin
 * runs whenever it must build a new instance, and each get() inside asks the container for an
 * object of the type that constructor parameter declares. No dependency is created here, so this
 * module only works when loaded together with the modules that declare those services. A missing
 * definition surfaces when the affected view model is first requested, not when the module is
 * loaded.
 */
package org.solvarix.dress.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.address.viewmodel.AddressDetailViewModel
import org.solvarix.dress.features.address.viewmodel.AddressListViewModel
import org.solvarix.dress.features.ai.viewmodel.AiChangeClothViewModel
import org.solvarix.dress.features.ai.viewmodel.AiHelperViewModel
import org.solvarix.dress.features.ai.viewmodel.AiReviewViewModel
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.auth.login.ui.SmsLoginViewModel
import org.solvarix.dress.features.cloth.viewmodel.AddClothConfirmViewModel
import org.solvarix.dress.features.cloth.viewmodel.ClothDetailViewModel
import org.solvarix.dress.features.cloth.viewmodel.ClothIndexViewModel
import org.solvarix.dress.features.detail.ui.RecipeDetailViewModel
import org.solvarix.dress.features.diary.viewmodel.DiaryViewModel
import org.solvarix.dress.features.diary.viewmodel.DiaryHistoryViewModel
import org.solvarix.dress.features.faq.viewmodel.FaqViewModel
import org.solvarix.dress.features.favorites.ui.FavoritesScreenViewModel
import org.solvarix.dress.features.feed.ui.FeedViewModel
import org.solvarix.dress.features.feedback.viewmodel.FeedbackListViewModel
import org.solvarix.dress.features.feedback.viewmodel.FeedbackSubmitViewModel
import org.solvarix.dress.features.home.repositories.PageRepository
import org.solvarix.dress.features.home.ui.HomeViewModel
import org.solvarix.dress.features.index.ui.IndexViewModel
import org.solvarix.dress.features.launch.viewmodel.GuideViewModel
import org.solvarix.dress.features.launch.viewmodel.SplashViewModel
import org.solvarix.dress.features.login.ui.LoginViewModel
import org.solvarix.dress.features.order.viewmodel.OrderConfirmViewModel
import org.solvarix.dress.features.order.viewmodel.OrderDetailViewModel
import org.solvarix.dress.features.order.viewmodel.OrderListViewModel
import org.solvarix.dress.features.order.viewmodel.OrderPayViewModel
import org.solvarix.dress.features.outfit.viewmodel.CreateOutfitViewModel
import org.solvarix.dress.features.outfit.viewmodel.OutfitDetailViewModel
import org.solvarix.dress.features.outfit.viewmodel.OutfitViewModel
import org.solvarix.dress.features.post.viewmodel.PostDetailViewModel
import org.solvarix.dress.features.profile.ui.ProfileViewModel
import org.solvarix.dress.features.search.ui.SearchViewModel
import org.solvarix.dress.features.update.viewmodel.UpdateViewModel
import org.solvarix.dress.features.user.viewmodel.MeViewModel
import org.solvarix.dress.features.user.viewmodel.PrivacyPolicyViewModel
import org.solvarix.dress.features.user.viewmodel.SettingsViewModel
import org.solvarix.dress.features.user.viewmodel.UserAgreementViewModel
import org.solvarix.dress.features.user.viewmodel.UserProfileViewModel

/**
 * Builds a new Module on every call, so the result is meant to be handed to the container's module
 * list rather than kept and reused as state.
 */
fun viewModelModule() = module {
    // viewModel ties each instance to its owner's ViewModelStore, so a configuration change reuses
    // the existing SplashViewModel instead of running this lambda again.
    viewModel {
        SplashViewModel(
            get(),
            get(),
            get()
        )
    }

    // Each get() resolves by the parameter type Kotlin infers at that argument position. The four
    // arguments can therefore be different services without being named. Two parameters of the
    // same type would both receive the same definition unless a qualifier is added.
    viewModel {
        GuideViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        FeedViewModel(
            get()
        )
    }

    viewModel {
        RecipeDetailViewModel(
            get()
        )
    }

    viewModel {
        // A single dependency fits on one line; layout differs only in formatting, not in how
        // resolution works.
        FavoritesScreenViewModel(get())
    }

    viewModel {
        MeViewModel(
            get(),
            get()
        )
    }

    viewModel {
        ProfileViewModel(
            get(),
            get(),
            get()
        )
    }

    // Takes no constructor arguments, so this definition never queries the container and cannot
    // fail on a missing dependency.
    viewModel { LoginViewModel() }
    viewModel { SearchViewModel(get()) }
    viewModel {
        SmsLoginViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        UserAgreementViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        PrivacyPolicyViewModel(
            get(),
            get(),
            get()
        )
    }

    // Pulls the dependencies into explicitly typed locals before the call, which pins each get()
    // to a named type. Arguments are still passed positionally, so the navigator, appState,
    // pageRepository order must match HomeViewModel's parameter order.
    viewModel {
        val appState: AppState = get()
        val navigator: AppNavigator = get()
        val pageRepository: PageRepository = get()
        HomeViewModel(
            navigator,
            appState,
            pageRepository
        )
    }

    viewModel {
        IndexViewModel(
            get(),
            get()
        )
    }

    viewModel {
        AddressListViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        AddressDetailViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // If any of these five types has no definition, Koin throws at the moment an
    // OrderConfirmViewModel is requested, not at startup.
    viewModel {
        OrderConfirmViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        OrderDetailViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        OrderListViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        OrderPayViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        ClothIndexViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        AddClothConfirmViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        ClothDetailViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        OutfitViewModel(
            get(),
            get(),
            get()
        )
    }

    // Six positional arguments. Adding or removing a CreateOutfitViewModel constructor parameter
    // means editing this list in step; a count mismatch is a compile error, but a reordering
    // between same-typed parameters would not be caught.
    viewModel {
        CreateOutfitViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        OutfitDetailViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        AiChangeClothViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Resolves six dependencies on each new instance. Any of them declared as a factory elsewhere
    // is created fresh for every AiReviewViewModel, while singletons are shared across screens.
    viewModel {
        AiReviewViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        AiHelperViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        PostDetailViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        DiaryViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Declared separately from DiaryViewModel, so the two screens get independent instances even
    // where their dependencies are shared singletons.
    viewModel {
        DiaryHistoryViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        FeedbackListViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        FeedbackSubmitViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The container supplies only two dependencies here; any further state this screen needs must
    // come through those objects.
    viewModel {
        SettingsViewModel(
            get(),
            get()
        )
    }
    viewModel {
        UserProfileViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        FaqViewModel(
            get(),
            get(),
            get()
        )
    }
    // Definitions in this block do not depend on each other's order, because Koin runs each lambda
    // lazily when that view model is requested.
    viewModel {
        UpdateViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}
