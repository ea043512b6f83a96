package org.solvarix.dress.features.cloth.model

import org.solvarix.dress.features.cloth.ui.CommonOption

/**
 * 衣物属性选项：id 为服务端保存的值，label 为显示文字
 */
interface ClothOption {
    val id: Long
    val label: String
}

/**
 * What each option enum's companion offers: its options for the pickers, and the option a label
 * names.
 */
abstract class ClothOptions<E : ClothOption>(private val all: () -> List<E>) {
    fun toCommonOptions() = all().map { CommonOption(it.id, it.label) }
    fun fromLabel(label: String) = all().firstOrNull { it.label == label }
}

enum class ClothStatus(override val id: Long, override val label: String) : ClothOption {
    OFTEN(1, "常穿"), SOMETIMES(2, "偶尔穿"), IDLE(3, "闲置");

    companion object : ClothOptions<ClothStatus>({ entries })
}

enum class Season(override val id: Long, override val label: String) : ClothOption {
    SPRING(1, "春"), SUMMER(2, "夏"), AUTUMN(3, "秋"), WINTER(4, "冬");

    companion object : ClothOptions<Season>({ entries })
}

enum class Thickness(override val id: Long, override val label: String) : ClothOption {
    THIN(1, "薄"), MEDIUM(2, "适中"), THICK(3, "厚");

    companion object : ClothOptions<Thickness>({ entries })
}

enum class Material(override val id: Long, override val label: String) : ClothOption {
    COTTON(1, "棉"), LINEN(2, "麻"), SILK(3, "丝"), WOOL(4, "羊毛"), POLYESTER(5, "涤纶"), DENIM(6, "牛仔"), LEATHER(7, "皮革"), OTHER(8, "其他");

    companion object : ClothOptions<Material>({ entries })
}

enum class PurchaseChannel(override val id: Long, override val label: String) : ClothOption {
    ONLINE(1, "网购"), STORE(2, "实体店"), SECOND_HAND(3, "二手"), GIFT(4, "礼物");

    companion object : ClothOptions<PurchaseChannel>({ entries })
}
