/*
 * Supplies the fixed content of the onboarding guide: a hard-coded list of four GuidePageData
 * entries, each pairing a title, a multi-line description and a remote image address.
 */
package org.solvarix.dress.features.launch.model

/**
 * 引导页数据提供者
 */
object GuidePageProvider {
    
    /**
     * Builds a new list on every call and caches nothing, so two calls give equal but separate
     * lists.
     */
    fun getGuidePages(): List<GuidePageData> {
        // List order is the page order, and each description uses \n to break its lines.
        return listOf(
            GuidePageData(
                title = "衣橱管理-免费无限制",
                description = "快速上传衣服照片、自动抠图、设置各种属性\n让衣物信息一目了然，提升收纳和穿搭效率\n大约只需十分钟，便可创建自己的电子衣橱",
                image = "https://static.example/guide1.png"
            ),
            GuidePageData(
                title = "AI顾问-最懂穿搭的ai助手",
                description = "可以把你的衣服拍照发给她，然后询问任何问题\n也可以直接向她提问，让她给你推荐穿搭方案\n 还支持生成穿搭效果图，方便快捷",
                image = "https://static.example/guide2.png"
            ),
            GuidePageData(
                title = "AI试衣-接入最强大模型",
                description = "选择模特或者上传照片+选择衣物，即可完成试衣\n让您在线“穿上”心仪衣物，告别网购盲选\n生成效果遥遥领先，快来试试吧",
                image = "https://static.example/guide3.png"
            ),
            GuidePageData(
                title = "穿搭日记-记录风格，更记录心情",
                description = "轻松记录每天的穿衣搭配\n形成个人专属的穿搭日记，方便回顾与总结\n后续还会推出更多功能",
                image = "https://static.example/guide4.png"
            )
        )
    }
}
