package org.solvarix.dress.features.cloth.model

import org.solvarix.dress.features.cloth.ui.CommonOption

/**
 * 衣物属性选项：id 为服务端保存的值，label 为显示文字
 */
enum class ClothStatus(val id: Long, val label: String) {
    OFTEN(1, "常穿"), SOMETIMES(2, "偶尔穿"), IDLE(3, "闲置");

    companion object {
        fun toCommonOptions() = entries.map { CommonOption(it.id, it.label) }
        fun fromLabel(label: String) = entries.firstOrNull { it.label == label }
    }
}

enum class Season(val id: Long, val label: String) {
    SPRING(1, "春"), SUMMER(2, "夏"), AUTUMN(3, "秋"), WINTER(4, "冬");

    companion object {
        fun toCommonOptions() = entries.map { CommonOption(it.id, it.label) }
        fun fromLabel(label: String) = entries.firstOrNull { it.label == label }
    }
}

enum class Thickness(val id: Long, val label: String) {
    THIN(1, "薄"), MEDIUM(2, "适中"), THICK(3, "厚");

    companion object {
        fun toCommonOptions() = entries.map { CommonOption(it.id, it.label) }
        fun fromLabel(label: String) = entries.firstOrNull { it.label == label }
    }
}

enum class Material(val id: Long, val label: String) {
    COTTON(1, "棉"), LINEN(2, "麻"), SILK(3, "丝"), WOOL(4, "羊毛"), POLYESTER(5, "涤纶"), DENIM(6, "牛仔"), LEATHER(7, "皮革"), OTHER(8, "其他");

    companion object {
        fun toCommonOptions() = entries.map { CommonOption(it.id, it.label) }
        fun fromLabel(label: String) = entries.firstOrNull { it.label == label }
    }
}

enum class PurchaseChannel(val id: Long, val label: String) {
    ONLINE(1, "网购"), STORE(2, "实体店"), SECOND_HAND(3, "二手"), GIFT(4, "礼物");

    companion object {
        fun toCommonOptions() = entries.map { CommonOption(it.id, it.label) }
        fun fromLabel(label: String) = entries.firstOrNull { it.label == label }
    }
}
