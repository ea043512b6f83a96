/*
 * Immutable service-page state; defaults give a preset location and tab with an empty query and
 * empty lists.
 */
package org.solvarix.dress.features.model

data class HomeService(
    val location: String = "上海",
    val searchQuery: String = "",
    val mainServices: List<MainService> = emptyList(),
    val serviceCategories: List<ServiceCategory> = emptyList(),
    val serviceProviders: List<ServiceProvider> = emptyList(),
    val selectedTab: String = "推荐"
)
