/*
 * Semantic categories a Tag receives through its type parameter.
 */
package org.solvarix.dress.features.components.tag

/**
 * 标签类型
 */
enum class TagType {
    DEFAULT,
    PRIMARY,
    WARNING,
    DANGER,
    SUCCESS
}
