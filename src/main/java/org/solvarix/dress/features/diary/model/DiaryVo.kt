/*
 * Serializable record holding an id, a numeric img, its imgUrl string and a date that is never
 * null.
 */
package org.solvarix.dress.features.diary.model

import kotlinx.serialization.Serializable

@Serializable
data class DiaryVo(
    val id: Long,
    val img: Long,
    val imgUrl: String,
    val date: String
)
