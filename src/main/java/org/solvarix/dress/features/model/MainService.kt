/*
 * Immutable value holding a numeric id plus title, icon, route strings and a string list;
 * data-class equality compares all five fields.
 */
package org.solvarix.dress.features.model

data class MainService(
    val id: Long,
    val title: String,
    val icon: String,
    val gradientColors: List<String>,
    val route: String
)
