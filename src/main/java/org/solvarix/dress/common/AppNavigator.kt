package org.solvarix.dress.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.solvarix.dress.features.app.data.Screen

/**
 * What a view model asks of the navigation; the navigation host carries it out.
 */
sealed interface NavigationEvent {
    /**
     * Opens [route]; with [popTo], the back stack is first popped up to that route ([inclusive]
     * drops it too).
     */
    data class NavigateTo(val route: String, val popTo: String? = null, val inclusive: Boolean = false) : NavigationEvent

    /**
     * Goes back one page, handing [result] (e.g. "refresh" to true) to whoever listens.
     */
    data class NavigateBack(val result: Map<String, Any>? = null) : NavigationEvent
}

/**
 * Navigation from outside the composition: every collector of [navigationEvents] (the host and
 * the pages that wait for a result) sees every event.
 */
class AppNavigator {
    /**
     * With room in the 16-slot buffer, emit returns without waiting for slow collectors. With no
     * collector at all, an event is dropped, since nothing is replayed.
     */
    private val _navigationEvents = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 16)
    val navigationEvents: SharedFlow<NavigationEvent> = _navigationEvents.asSharedFlow()

    suspend fun navigateTo(route: String, popTo: String? = null, inclusive: Boolean = false) {
        _navigationEvents.emit(NavigationEvent.NavigateTo(route, popTo, inclusive))
    }

    suspend fun navigateBack(result: Map<String, Any>? = null) {
        _navigationEvents.emit(NavigationEvent.NavigateBack(result))
    }

    /**
     * Opens the add-cloth confirm page without touching the back stack.
     */
    suspend fun navigateToAddClothConfirm() {
        navigateTo(Screen.AddClothConfirm.route)
    }
}
