/*
 * Loads the FAQ list by giving the repository's flow to BaseNetWorkViewModel, which also receives
 * the navigator and app state.
 */
package org.solvarix.dress.features.faq.viewmodel

import kotlinx.coroutines.flow.Flow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkViewModel
import org.solvarix.dress.features.faq.service.FaqRepository
import org.solvarix.dress.features.model.Faq
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

class FaqViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val faqRepository: FaqRepository,
) : BaseNetWorkViewModel<NetworkListData<Faq>>(navigator, appState) {
    init {
        // Starts the request as soon as the view model is built. faqRepository is a constructor
        // property, so it is already set when this init block runs.
        executeRequest()
    }

    /**
     * executeRequest in the base class calls this; each call defers to getFaqList.
     */
    override fun requestApiFlow(): Flow<NetworkResponse<NetworkListData<Faq>>> = faqRepository.getFaqList()
}
