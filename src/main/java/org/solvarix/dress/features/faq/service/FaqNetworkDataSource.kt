/*
 * Declares the suspend call that fetches the FAQ list, wrapped in the shared network response and
 * list types.
 */
package org.solvarix.dress.features.faq.service

import org.solvarix.dress.features.model.Faq
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

interface FaqNetworkDataSource {
    suspend fun getFaqList(): NetworkResponse<NetworkListData<Faq>>
}
