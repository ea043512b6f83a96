/*
 * Composes the app root: theme, Koin context, navigation host, login bottom sheet, update checker
 * and a privacy-policy gate. AppState is fetched from Koin and initialized once, and its login
 * flow reaches the nav host as a lambda. Screens ask for login through showLoginSheet with a
 * follow-up action, which is held until onLoginSuccess hides the sheet, sets the logged-in flag,
 * resets LoginViewModel and runs it. While acceptance is pending, a dialog or the full policy
 * screen is drawn over the nav host. Accepting stores the choice and calls initApp; declining
 * calls exitApp.
 */
package org.solvarix.dress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.KoinContext
import org.koin.compose.viewmodel.koinViewModel
import org.koin.mp.KoinPlatform
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.app.navigation.AppNavHost
import org.solvarix.dress.features.designSystem.theme.RecipeAppCMPTheme
import org.solvarix.dress.features.login.ui.LoginScreenModalBottomSheet
import org.solvarix.dress.features.login.ui.LoginViewModel
import org.solvarix.dress.features.privacy.PrivacyPolicyDialog
import org.solvarix.dress.features.privacy.PrivacyPolicyManager
import org.solvarix.dress.features.update.ui.UpdateChecker
import org.solvarix.dress.features.user.ui.PrivacyPolicyScreen

@Composable
@Preview
fun App(model: LoginViewModel = koinViewModel()) {

    RecipeAppCMPTheme {
        KoinContext {
            val navController = rememberNavController()
            // Resolved from Koin on first composition; remember keeps this instance across
            // recompositions, which also keeps the LaunchedEffect key below stable.
            val appState = remember {
                KoinPlatform.getKoin().get<AppState>()
            }

            // Keyed on appState, so initialize runs once and reruns only if a different AppState
            // instance were remembered.
            LaunchedEffect(appState) {
                appState.initialize()
            }

            // Get the PrivacyPolicyManager
            val privacyPolicyManager = remember { KoinPlatform.getKoin().get<PrivacyPolicyManager>() }

            // State to track if the user has accepted the privacy policy
            val showPrivacyPolicy = remember {
                // Read only on first composition; afterwards this flag changes only when onAccept
                // sets it to false.
                mutableStateOf(!privacyPolicyManager.hasAcceptedPrivacyPolicy())
            }

            // State to control whether to show the full privacy policy screen
            val showPrivacyScreen = remember { mutableStateOf(false) }

            val loginSheetVisible = remember { mutableStateOf(false) }

            val loggedIn = appState.isLoggedIn().collectAsState()
            // Passes a lambda instead of a Boolean so the nav host reads the current login value
            // whenever it calls it, not a value captured here.
            val isLoggedIn = remember(loggedIn) { { loggedIn.value } }

            // Action to run after a successful login; it starts as a no-op and is replaced on
            // every onShowLoginSheet call.
            val pendingCallback = remember { mutableStateOf<() -> Unit>({}) }

            val onShowLoginSheet = remember {
                { later: () -> Unit ->
                    loginSheetVisible.value = true
                    pendingCallback.value = later
                }
            }

            // Order matters: the stored action runs last, after the sheet is hidden, the app state
            // is told the user is logged in and the login view model is reset.
            val onLoginSuccess = remember(appState, model) {
                {
                    println("onLoginSuccess")
                    loginSheetVisible.value = false
                    appState.updateIsLoggedIn(true)
                    model.resetState()
                    pendingCallback.value()
                }
            }

            val onLogout = remember(appState, model) {
                {
                    appState.onLogout()
                    model.resetState()
                }
            }

            // Dismissing does not run pendingCallback; it stays stored until the next
            // onShowLoginSheet overwrites it.
            val onDismissLoginSheet = remember(model) {
                {
                    loginSheetVisible.value = false
                    model.resetState()
                }
            }

            LoginScreenModalBottomSheet(
                viewModel = model,
                isVisible = loginSheetVisible.value,
                onDismiss = onDismissLoginSheet,
                onLoginSuccess = onLoginSuccess
            )

            UpdateChecker()

            AppNavHost(
                appState = appState,
                navController = navController,
                isLoggedIn = isLoggedIn,
                showLoginSheet = onShowLoginSheet,
                onLogout = onLogout
            )

            // Show privacy policy dialog if user hasn't accepted it
            if (showPrivacyPolicy.value) {
                // onBack only clears showPrivacyScreen, so going back returns to the dialog while
                // acceptance is still pending.
                if (showPrivacyScreen.value) {
                    val onBack = remember { { showPrivacyScreen.value = false } }
                    // Show full privacy policy screen
                    PrivacyPolicyScreen(
                        onBack = onBack
                    )
                } else {
                    val onAccept = remember(privacyPolicyManager) {
                        {
                            // User accepted the privacy policy
                            privacyPolicyManager.acceptPrivacyPolicy()
                            showPrivacyPolicy.value = false
                            initApp()
                        }
                    }
                    val onDecline = remember {
                        {
                            // User declined the privacy policy
                            // Exit the app
                            exitApp()
                        }
                    }
                    // This opens the full policy screen instead of closing the dialog.
                    val onDismiss = remember {
                        {
                            // User wants to see the full privacy policy
                            showPrivacyScreen.value = true
                        }
                    }
                    // Show privacy policy dialog
                    PrivacyPolicyDialog(
                        onAccept = onAccept,
                        onDecline =onDecline,
                        onDismiss = onDismiss
                    )
                }
            } else {
                // Reached when acceptance is not pending, which includes first composition for
                // users who accepted earlier.
                initApp()
            }
        }

    }
}
