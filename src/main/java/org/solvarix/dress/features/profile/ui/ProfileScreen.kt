/*
 * Builds the profile page: a route composable pulls user state from a Koin-provided view model and
 * hands plain values and callbacks to a stateless screen. The screen wraps a scrollable list in
 * the app scaffold. The list has a profile-completion row, a phone-number row and a logout row.
 * Only the route touches the view model, so the screen and its content can be previewed without
 * one.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package org.solvarix.dress.features.profile.ui

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.profile
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.list.AppListItem
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.components.title.TitleWithLine
import org.solvarix.dress.features.designSystem.component.VerticalList
import org.solvarix.dress.features.designSystem.theme.AppTheme
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalLarge
import org.solvarix.dress.features.designSystem.theme.spaceVerticalLarge
import org.solvarix.dress.features.designSystem.theme.spaceVerticalSmall
import org.solvarix.dress.features.profile.data.User

/**
 * Entry point used by navigation; the transition scopes come from the caller and are forwarded
 * unchanged.
 */
@Composable
fun ProfileRoute(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    model: ProfileViewModel = koinViewModel()
) {

    val loginStatus by model.isLoggedIn.collectAsStateWithLifecycle()

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value, so
    // the phone row reflects the current user when the page becomes visible.
    val userInfo by model.userInfo.collectAsStateWithLifecycle()


    // Each callback is remembered per model instance so recomposition passes the same lambda
    // objects, and they are only rebuilt if a different view model is supplied. routeAvatarUrl is
    // read as a plain property, so it is not observed for changes.
    ProfileScreen(
        onBackClick = remember(model) { { model.navigateBack() } },
        onLogoutClick = remember(model) { model::logout },
        onUserProfileClick = remember(model) { model::navigateToUserProfile },
        sharedTransitionScope = sharedTransitionScope,
        animatedContentScope = animatedContentScope,
        userInfo = userInfo,
        routeAvatarUrl = model.routeAvatarUrl,
    )
}

/**
 * Every parameter has a default so the preview can call this with no arguments; a null userInfo
 * renders the fallback phone text.
 */
@Composable
fun ProfileScreen(
    onBackClick: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onUserProfileClick: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedContentScope: AnimatedContentScope? = null,
    userInfo: User? = null,
    routeAvatarUrl: String? = null,
) {
    // The scaffold's back button invokes onBackClick, which in the route delegates to
    // model.navigateBack.
    AppScaffold(
        title = Res.string.profile,
        onBackClick = onBackClick,
        showBackButton = true,
    ) {
        ProfileContentView(
            onLogoutClick = onLogoutClick,
            onUserProfileClick = onUserProfileClick,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope,
            userInfo = userInfo,
            routeAvatarUrl = routeAvatarUrl
        )
    }
}

@Composable
private fun ProfileContentView(
    onLogoutClick: () -> Unit,
    onUserProfileClick: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedContentScope: AnimatedContentScope? = null,
    userInfo: User? = null,
    routeAvatarUrl: String? = null,
) {


    // rememberScrollState keeps the scroll offset across recompositions, so updates to userInfo do
    // not jump the list back to the top.
    VerticalList(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        TitleWithLine(
            title = "个人信息",
            modifier = Modifier.padding(top = spaceVerticalSmall)
        )

        Card {
            AppListItem(
                headlineText = "完善个人信息",
                verticalPadding = spaceVerticalLarge,
                horizontalPadding = spaceHorizontalLarge,
                showArrow = true,
                onClick = onUserProfileClick
            )
        }

        TitleWithLine(
            title = "账号信息",
            modifier = Modifier.padding(top = spaceVerticalSmall)
        )

        Card {
            // Without an arrow or click handler this row is display-only; its trailing text uses
            // the fallback string when userInfo is null or has no phonenumber.
            AppListItem(
                headlineText = "手机号",
                verticalPadding = spaceVerticalLarge,
                horizontalPadding = spaceHorizontalLarge,
                showArrow = false,
                trailingContent = {
                    AppText(
                        text = userInfo?.phonenumber ?: "未绑定",
                        type = TextType.TERTIARY
                    )
                }
            )
        }

        Card {
            // Tapping calls onLogoutClick, bound in the route to model.logout.
            AppListItem(
                headlineText = "退出登录",
                verticalPadding = spaceVerticalLarge,
                horizontalPadding = spaceHorizontalLarge,
                onClick = onLogoutClick
            )
        }

    }

}

@Preview
@Composable
fun ProfileScreenPreview() {
    // Wrapping in AppTheme supplies the theme the components rely on, so the preview renders with
    // app styling.
    AppTheme {
        ProfileScreen()
    }
}
