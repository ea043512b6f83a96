/*
 * Enumerates the filter categories, each paired with a fixed Chinese title string in `title`.
 */
package org.solvarix.dress.features.cloth.ui

enum class FilterCategory(val title: String) {
    CATEGORY("分类"),
    COLOR("颜色"),
    STATUS("状态"),
    SEASON("季节"),
    THICKNESS("厚度"),
    MATERIAL("材质"),
    BRAND("品牌"),
    PURCHASE_CHANNEL("购买渠道"),
    PURCHASE_DATE("购买日期"),
}
