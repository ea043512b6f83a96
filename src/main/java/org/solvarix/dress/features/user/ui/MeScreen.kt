/*
 * Builds the profile tab. MeRoute ties MeViewModel to the screen's lifecycle, collects the login
 * state and user info, and wraps the pages that show the user's own data in a login check before
 * passing plain callbacks to MeScreen. MeScreen is stateless and draws a tappable header, an order
 * card whose status row comes from OrderSectionItems, and a list of service links. OrderStatusItem
 * renders one icon-and-label entry.
 */
package org.solvarix.dress.features.user.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.image.Avatar
import org.solvarix.dress.features.components.list.AppListItem
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.components.title.TitleWithLine
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalLarge
import org.solvarix.dress.features.designSystem.theme.spaceVerticalMedium
import org.solvarix.dress.features.profile.data.User
import org.solvarix.dress.features.user.viewmodel.MeViewModel
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.go_login
import quarito.composeapp.generated.resources.order_list

/**
 * 我的：用户信息（或登录入口）、订单、地址、意见反馈、常见问题、设置
 */
@Composable
fun MeRoute(
    isUserLoggedIn: () -> Boolean,
    viewModel: MeViewModel = koinViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The view model observes the lifecycle owner while this effect lives, and a new owner or view
    // model registers it again. The block's last expression is the dispose result Compose runs at
    // those times and when the screen leaves composition.
    DisposableEffect(lifecycleOwner, viewModel) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
        MeRouteOnDispose(lifecycleOwner, viewModel)
    }
    // The header follows the view model's isLoggedIn, while the login gate asks the caller's
    // isUserLoggedIn at tap time.
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    val userInfo by viewModel.userInfo.collectAsState()
    // Pages that show the user's own data open the login first.
    val withLogin = { open: () -> Unit -> if (isUserLoggedIn()) open() else viewModel.toLoginPage() }
    // FAQ and settings open without the login check; the head, order, address and feedback entries
    // go through withLogin.
    MeScreen(
        isLoggedIn = isLoggedIn,
        userInfo = userInfo,
        onHeadClick = { withLogin(viewModel::onHeadClick) },
        toOrderListPage = { withLogin(viewModel::toOrderListPage) },
        toOrderListByTab = { tab -> withLogin { viewModel.toOrderListPage(tab) } },
        toAddressListPage = { withLogin(viewModel::toAddressListPage) },
        toFeedbackPage = { withLogin(viewModel::toFeedbackPage) },
        toFaqPage = viewModel::toFaqPage,
        toSettingsPage = viewModel::toSettingsPage,
    )
}

@Composable
fun MeScreen(
    isLoggedIn: Boolean = false,
    userInfo: User? = null,
    onHeadClick: () -> Unit = {},
    toOrderListPage: () -> Unit = {},
    toOrderListByTab: (Int) -> Unit = {},
    toAddressListPage: () -> Unit = {},
    toFeedbackPage: () -> Unit = {},
    toFaqPage: () -> Unit = {},
    toSettingsPage: () -> Unit = {},
) {
    // The order row object is rebuilt only when a different toOrderListByTab is passed.
    val orderRow = remember(toOrderListByTab) { OrderSectionItems(toOrderListByTab) }
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState())
            .padding(horizontal = spaceHorizontalLarge),
        verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium),
    ) {
        // The whole header row is tappable, whether it shows the user or the login prompt.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onHeadClick).padding(vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Avatar(link = userInfo?.avatar, size = 64.dp)
            if (isLoggedIn) {
                Column {
                    // Only a null nickName falls back: a user with no nickName shows userName, and
                    // a user with neither shows an empty line.
                    AppText(text = userInfo?.nickName ?: userInfo?.userName.orEmpty(), size = TextSize.TITLE_LARGE)
                    AppText(text = userInfo?.phonenumber.orEmpty(), type = TextType.SECONDARY)
                }
            } else {
                // When logged out, the header shows the go-login text in place of the name and
                // phone.
                AppText(text = stringResource(Res.string.go_login), size = TextSize.TITLE_LARGE)
            }
        }
        Card {
            AppListItem(headlineText = stringResource(Res.string.order_list), onClick = toOrderListPage)
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                // Content is called with orderRow as its receiver, inside this Row.
                with(orderRow) { Content() }
            }
        }
        TitleWithLine(title = "更多服务")
        Card {
            AppListItem(headlineText = "收货地址", onClick = toAddressListPage)
            AppListItem(headlineText = "意见反馈", onClick = toFeedbackPage)
            AppListItem(headlineText = "常见问题", onClick = toFaqPage)
            AppListItem(headlineText = "设置", onClick = toSettingsPage)
        }
    }
}

/**
 * One order status of the orders row: its icon above its name.
 */
@Composable
fun OrderStatusItem(
    modifier: Modifier = Modifier,
    resource: DrawableResource,
    text: String,
    onTap: () -> Unit,
) {
    // The caller's modifier gets clickable appended, so the whole icon-and-text column is the tap
    // target.
    Column(
        modifier = modifier.clickable(onClick = onTap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icons take the primary tint, and the text is also used as the content description.
        Icon(painter = painterResource(resource), contentDescription = text, modifier = Modifier.size(24.dp), tint = primary)
        AppText(text = text, size = TextSize.BODY_SMALL)
    }
}
