package org.solvarix.dress.features.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.common.NavigationEvent
import org.solvarix.dress.features.app.data.AppState

/**
 * 页面ViewModel基类：导航与应用状态
 */
abstract class BaseViewModel(
    protected val navigator: AppNavigator,
    protected val appState: AppState,
) : ViewModel() {

    /**
     * Opens [route]. A map of [args] is added as its query ("route?key=value"), any other value as
     * one more path segment ("route/42").
     */
    fun toPage(route: String, args: Any? = null) {
        // Values are not URL-encoded. mapOf("id" to 5) gives "route?id=5", and an empty map gives
        // "route?".
        val target = when (args) {
            null -> route
            is Map<*, *> -> route + args.entries.joinToString("&", prefix = "?") { "${it.key}=${it.value}" }
            else -> "$route/$args"
        }
        viewModelScope.launch { navigator.navigateTo(target) }
    }

    /**
     * Opens [route] and drops every page up to and including [popTo], so back doesn't return here.
     */
    fun toPageAndCloseCurrent(route: String, popTo: String) {
        viewModelScope.launch { navigator.navigateTo(route, popTo, inclusive = true) }
    }

    fun navigateBack(result: Map<String, Any>? = null) {
        viewModelScope.launch { navigator.navigateBack(result) }
    }

    /** Runs [reload] each time a page goes back with `refresh` set to true. */
    protected fun reloadOnRefreshResult(reload: () -> Unit) {
        viewModelScope.launch {
            // Collects for the ViewModel's whole life; each call adds another collector. Only a
            // Boolean true matches, not the string "true".
            navigator.navigationEvents.filterIsInstance<NavigationEvent.NavigateBack>().collect { event ->
                if (event.result?.get("refresh") == true) reload()
            }
        }
    }
}
