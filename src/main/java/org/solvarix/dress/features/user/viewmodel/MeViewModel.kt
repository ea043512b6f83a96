/*
 * Feeds the "me" screen with login status and the cached user, both shared from AppState as
 * StateFlows, and sends each button to a route through BaseViewModel's toPage. The flows start as
 * false and null until AppState emits. At construction it asks AppState to refresh user info once
 * if logged in with nothing cached. toProfilePage reads userInfo's current value, so the avatar is
 * only passed once something has collected that flow.
 */
package org.solvarix.dress.features.user.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.profile.data.User

class MeViewModel(navigator: AppNavigator, appState: AppState) : BaseViewModel(navigator, appState), DefaultLifecycleObserver {

    /**
     * WhileSubscribed(5000) keeps the upstream collection alive for 5 seconds after the last
     * collector leaves, so a brief gap such as a configuration change does not restart it; with no
     * collector, value keeps its last or initial state.
     */
    val isLoggedIn: StateFlow<Boolean> = appState.isLoggedIn()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    val userInfo: StateFlow<User?> = appState.userInfo.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )


    /**
     * Reads AppState's own values, which are current whether or not anything collects the flows
     * above, so a logged-in user without cached info is fetched.
     */
    init {
        viewModelScope.launch {
            if(appState.isLoggedIn().value && appState.userInfo.value == null) {
                appState.refreshUserInfo()
            }
        }
    }

    fun toAddressListPage() {
        toPage("user/address-list")
    }

    fun toOrderListPage() {
        toPage("order/list")
    }
    
    fun toOrderListPage(tabIndex: Int) {
        toPage("order/list?tab=$tabIndex")
    }

    fun toLoginPage() {
        toPage("auth/sms_login")
    }

    fun onHeadClick() {
        toProfilePage()
    }

    fun toFeedbackPage() {
        toPage("feedback/list")
    }

    fun toFaqPage() {
        toPage("common/faq")
    }

    fun toSettingsPage() {
        toPage("common/settings")
    }

    fun toProfilePage() {
        // A null user and an empty avatar string both take the plain route; for example avatar ""
        // gives "user/profile", while a non-empty avatar is appended unencoded as the avatar_url
        // query value.
        if(userInfo.value?.avatar.isNullOrEmpty())
            toPage("user/profile")
        else
            toPage("user/profile?avatar_url=${userInfo.value?.avatar}")
    }
  
}
