/*
 * Outfit occasions, each pairing a fixed id with a display label, looked up by either.
 */
package org.solvarix.dress.features.outfit.model

import org.solvarix.dress.features.cloth.ui.CommonOption

/** 穿搭场景 */
enum class OutfitOccasion(val id: Long, val label: String) {
    LEISURE(1L, "休闲"),
    COMMUTE(2L, "通勤"),
    DATE(3L, "约会"),
    SPORT(4L, "运动"),
    TRAVEL(5L, "旅行");

    companion object {
        /**
         * Requires an exact label match; an unknown label returns null.
         */
        fun fromLabel(label: String): OutfitOccasion? = values().find { it.label == label }
        /**
         * A null or unknown id matches no entry and yields null.
         */
        fun fromId(id: Long?): OutfitOccasion? = values().find { it.id == id }

        /** 转成 [CommonOption] 列表 */
        fun toCommonOptions(): List<CommonOption> = values().map { CommonOption(it.id, it.label) }
    }
}
