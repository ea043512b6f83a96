/*
 * Runs the SMS login over one LoginUiState flow. Edits are cleaned on entry, and phone and code
 * are checked against regexes only when sending or logging in. Each request's outcome becomes
 * either an error message or the next step: a 60-second countdown after a code is sent, or stored
 * auth and isLoginSuccess after a login. The repositories come from Koin unless they are passed
 * in.
 */
package org.solvarix.dress.features.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.koin.mp.KoinPlatform
import org.solvarix.dress.features.auth.login.repository.AuthRepository
import org.solvarix.dress.features.auth.login.repository.AuthStoreRepository
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.invalid_phone_number
import quarito.composeapp.generated.resources.invalid_verification_code

data class LoginUiState(
    val phone: String = "",
    val code: String = "",
    /** Seconds until another code may be asked for; 0 when it may. */
    val countdown: Int = 0,
    val isSendingCode: Boolean = false,
    val isLoggingIn: Boolean = false,
    val error: String? = null,
    val isLoginSuccess: Boolean = false,
)

/**
 * 短信验证码登录：手机号 → 获取验证码 → 登录，成功后保存令牌
 */
open class LoginViewModel(
    private val authRepository: AuthRepository = KoinPlatform.getKoin().get(),
    private val authStoreRepository: AuthStoreRepository = KoinPlatform.getKoin().get(),
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Kept so that a new countdown or resetState cancels the old one, and no two tickers write
     * countdown.
     */
    private var countdownJob: Job? = null

    fun updatePhone(phone: String) {
        _uiState.update { it.copy(phone = phone.filter(Char::isDigit).take(11), error = null) }
    }

    fun updateCode(code: String) {
        _uiState.update { it.copy(code = code.filter(Char::isDigit).take(6), error = null) }
    }

    fun sendCode() {
        val state = _uiState.value
        // Guards on the snapshot before launching. Checks that need getString run inside the
        // coroutine because getString suspends.
        if (state.countdown > 0 || state.isSendingCode) return
        viewModelScope.launch {
            if (!PHONE.matches(state.phone)) {
                _uiState.update { it.copy(error = getString(Res.string.invalid_phone_number)) }
                return@launch
            }
            _uiState.update { it.copy(isSendingCode = true, error = null) }
            // Only the first response is used, and a throw becomes a failed Result.
            val response = runCatching { authRepository.sendSmsCode(state.phone).first() }
            // A throw gives the network message. A response that is not succeeded gives its msg,
            // or 发送失败 when msg is null. A success gives null.
            val failure = response.exceptionOrNull()?.let { "网络请求失败" }
                ?: response.getOrNull()?.takeUnless { it.isSucceeded() }?.let { it.msg ?: "发送失败" }
            _uiState.update { it.copy(isSendingCode = false, error = failure) }
            if (failure == null) startCountdown()
        }
    }

    fun login() {
        val state = _uiState.value
        if (state.isLoggingIn) return
        viewModelScope.launch {
            val invalid = when {
                !PHONE.matches(state.phone) -> getString(Res.string.invalid_phone_number)
                !CODE.matches(state.code) -> getString(Res.string.invalid_verification_code)
                else -> null
            }
            if (invalid != null) {
                _uiState.update { it.copy(error = invalid) }
                return@launch
            }
            _uiState.update { it.copy(isLoggingIn = true, error = null) }
            val response = runCatching { authRepository.smsLogin(state.phone, state.code).first() }
            // auth needs both a succeeded response and non-null data.
            val auth = response.getOrNull()?.takeIf { it.isSucceeded() }?.data
            if (auth != null) {
                // Saved before the flag flips, so the screen reacts only once the auth is stored.
                authStoreRepository.saveAuth(auth)
                _uiState.update { it.copy(isLoggingIn = false, isLoginSuccess = true) }
            } else {
                // The message is chosen in this order: the response's msg, then the network
                // message if the call threw, otherwise 登录失败. For example, a succeeded response
                // with no data and no msg ends as 登录失败.
                val message = response.getOrNull()?.msg ?: if (response.isFailure) "网络请求失败" else "登录失败"
                _uiState.update { it.copy(isLoggingIn = false, error = message) }
            }
        }
    }

    fun resetState() {
        countdownJob?.cancel()
        // Cancels first so the ticker cannot write countdown into the fresh state. Phone and code
        // are cleared too.
        _uiState.value = LoginUiState()
    }

    private fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // Counts 60 down to 1, showing each value for about a second. Then 0 re-enables
            // sending, about 60 s after the code was sent.
            for (left in 60 downTo 1) {
                _uiState.update { it.copy(countdown = left) }
                delay(1000)
            }
            _uiState.update { it.copy(countdown = 0) }
        }
    }

    private companion object {
        /**
         * The whole string must be 1 followed by ten digits, so 1380013800 (ten digits) fails and
         * 13800138000 passes.
         */
        val PHONE = Regex("1\\d{10}")
        /**
         * Exactly six digits, nothing else.
         */
        val CODE = Regex("\\d{6}")
    }
}
