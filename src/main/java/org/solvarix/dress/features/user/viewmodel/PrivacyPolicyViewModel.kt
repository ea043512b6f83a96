/*
 * Loads the privacy policy text as a String for BaseNetWorkViewModel, which expects its request
 * through requestApiFlow; this class only picks the parameter key passed to
 * CommonRepository.getParam.
 */
package org.solvarix.dress.features.user.viewmodel

import kotlinx.coroutines.flow.Flow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkViewModel
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.repository.CommonRepository

class PrivacyPolicyViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val commonRepository: CommonRepository
) : BaseNetWorkViewModel<String>(navigator, appState) {

    override fun requestApiFlow(): Flow<NetworkResponse<String>> {
        return commonRepository.getParam("privacyPolicy")
    }
}
