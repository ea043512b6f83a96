/*
 * Holds the clothing filter selections as sets of ids, brand names and an optional purchase date
 * range, and can be stored or sent through kotlinx.serialization. Two queries read these fields:
 * one reports whether any filter is set, the other counts the filter groups in use; neither reads
 * isLocationMode.
 */
package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input that leaves a key out decodes to an empty set or null.
 */
@Serializable
data class ClothFilterState(
    val categoryIds: Set<Long> = emptySet(),
    val primaryCategoryIds: Set<Long> = emptySet(),
    val colorIds: Set<Long> = emptySet(),
    val statusIds: Set<Long> = emptySet(),
    val seasonIds: Set<Long> = emptySet(),
    val thicknessIds: Set<Long> = emptySet(),
    val materialIds: Set<Long> = emptySet(),
    val brands: Set<String> = emptySet(),
    val purchaseChannelIds: Set<Long> = emptySet(),
    val purchaseDateStart: String? = null,
    val purchaseDateEnd: String? = null,
    val isLocationMode: Boolean = false
) {
    /**
     * A date counts as set whenever it is non-null; its text is not checked.
     */
    fun hasActiveFilters(): Boolean = categoryIds.isNotEmpty() ||
        primaryCategoryIds.isNotEmpty() ||
        colorIds.isNotEmpty() ||
        statusIds.isNotEmpty() ||
        seasonIds.isNotEmpty() ||
        thicknessIds.isNotEmpty() ||
        materialIds.isNotEmpty() ||
        brands.isNotEmpty() ||
        purchaseChannelIds.isNotEmpty() ||
        purchaseDateStart != null ||
        purchaseDateEnd != null

    /**
     * Paired fields add one between them: category {1}, primary category {2}, one brand and only a
     * start date give 3.
     */
    fun getActiveFilterCount(): Int {
        var count = 0
        // Category and primary category together count as a single filter
        if (categoryIds.isNotEmpty() || primaryCategoryIds.isNotEmpty()) count++
        if (colorIds.isNotEmpty()) count++
        if (statusIds.isNotEmpty()) count++
        if (seasonIds.isNotEmpty()) count++
        if (thicknessIds.isNotEmpty()) count++
        if (materialIds.isNotEmpty()) count++
        if (brands.isNotEmpty()) count++
        if (purchaseChannelIds.isNotEmpty()) count++
        if (purchaseDateStart != null || purchaseDateEnd != null) count++
        return count
    }
}
