/*
 * Builds a fixed HomeService sample entirely from literals, with no repository or network access.
 * Each call constructs a fresh object holding a location, two main services with route keys and
 * two-entry gradient lists, four service categories, three service providers, and the selected
 * tab. Ids are distinct within each list and start at 1. Each provider has three workImages, and
 * all three share the same five highlights, so any screen that reads this data shows the same
 * profile details for every provider.
 */
package org.solvarix.dress.features.home.ui

import org.solvarix.dress.features.model.HomeService
import org.solvarix.dress.features.model.MainService
import org.solvarix.dress.features.model.ServiceCategory
import org.solvarix.dress.features.model.ServiceProvider

/**
 * A singleton object, so getMockHomeServiceData can be called without creating an instance, and it
 * keeps no state between calls.
 */
object MockData {
    /**
     * The three providers share every personal field and differ only in id, serviceTags,
     * serviceType, price and description. Provider 2 passes no description, so that parameter
     * keeps the default from ServiceProvider's constructor. Providers 2 and 3 use serviceType
     * values equal to the titles of main services 1 and 2, and provider 1 joins the first two
     * category names with a slash. ServiceCategory is built by position, so its three arguments
     * depend on that constructor's parameter order.
     */
    fun getMockHomeServiceData(): HomeService {
        // selectedTab is "推荐", the recommended tab, and the search query keeps its empty default.
        return HomeService(
            location = "上海",
            mainServices = listOf(
                MainService(
                    id = 1L,
                    title = "上门做饭",
                    icon = "ic_cooking",
                    gradientColors = listOf("#4A90E2", "#7BB3F0"),
                    route = "cooking"
                ),
                MainService(
                    id = 2L,
                    title = "本地伴游",
                    icon = "ic_tour",
                    gradientColors = listOf("#FF9500", "#FFB74D"),
                    route = "tour"
                )
            ),
            serviceCategories = listOf(
                ServiceCategory(1L, "保姆", "ic_nanny"),
                ServiceCategory(2L, "育儿嫂", "ic_maternity"),
                ServiceCategory(3L, "家教", "ic_tutor"),
                ServiceCategory(4L, "家庭司机", "ic_driver")
            ),
            serviceProviders = listOf(
                ServiceProvider(
                    id = 1L,
                    name = "钱阿姨",
                    avatar = "https://example.com/avatar1.jpg",
                    rating = 5.0,
                    orderCount = 100,
                    experience = "5年经验",
                    location = "山东人",
                    age = 36,
                    education = "本科",
                    salary = "5000-6000/月",
                    certificates = listOf("育婴师证", "驾驶证"),
                    serviceTags = listOf("烧饭", "保洁", "宠物照料"),
                    highlights = listOf("家常菜", "湖南菜", "江浙菜", "面食", "煲汤"),
                    workImages = listOf(
                        "https://example.com/work1.jpg",
                        "https://example.com/work2.jpg",
                        "https://example.com/work3.jpg"
                    ),
                    serviceType = "保姆/育儿嫂",
                    price = "120元/次",
                    description = "陪你看风景、吃美食、聊人生——拒绝无聊,全程高能!"
                ),
                ServiceProvider(
                    id = 2L,
                    name = "钱阿姨",
                    avatar = "https://example.com/avatar1.jpg",
                    rating = 5.0,
                    orderCount = 100,
                    experience = "5年经验",
                    location = "山东人",
                    age = 36,
                    education = "本科",
                    salary = "5000-6000/月",
                    certificates = listOf("育婴师证", "驾驶证"),
                    serviceTags = listOf("午餐(3-4个菜)", "湖南菜", "江浙菜", "面食", "煲汤"),
                    highlights = listOf("家常菜", "湖南菜", "江浙菜", "面食", "煲汤"),
                    workImages = listOf(
                        "https://example.com/work1.jpg",
                        "https://example.com/work2.jpg",
                        "https://example.com/work3.jpg"
                    ),
                    serviceType = "上门做饭",
                    price = "120元/次"
                ),
                ServiceProvider(
                    id = 3L,
                    name = "钱阿姨",
                    avatar = "https://example.com/avatar1.jpg",
                    rating = 5.0,
                    orderCount = 100,
                    experience = "5年经验",
                    location = "山东人",
                    age = 36,
                    education = "本科",
                    salary = "5000-6000/月",
                    certificates = listOf("育婴师证", "驾驶证"),
                    serviceTags = listOf("免费跟拍", "帮忙拎包", "规划路线", "带小孩", "看电影", "微醺", "推荐美食"),
                    highlights = listOf("家常菜", "湖南菜", "江浙菜", "面食", "煲汤"),
                    workImages = listOf(
                        "https://example.com/work1.jpg",
                        "https://example.com/work2.jpg",
                        "https://example.com/work3.jpg"
                    ),
                    serviceType = "本地伴游",
                    price = "50元/小时",
                    description = "陪你看风景、吃美食、聊人生——拒绝无聊,全程高能!"
                )
            ),
            selectedTab = "推荐"
        )
    }
}
