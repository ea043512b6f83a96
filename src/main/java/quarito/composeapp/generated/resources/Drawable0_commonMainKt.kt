/*
 * Registers and exposes the app's common drawable images by name. One function copies all 58
 * drawables into a map the caller passes in, keyed by plain name. Each public extension property
 * on Res.drawable reads the matching value from CommonMainDrawable0. Each init_ function builds a
 * DrawableResource whose id is "drawable:" plus the name, with a single ResourceItem that points
 * at one file under composeResources. The map keys, the properties and the init functions share
 * one naming scheme, so adding, renaming or removing a drawable means changing all three places
 * and the file path together. No state is held here; the only mutation is the put calls on the
 * caller's map.
 */
@file:OptIn(InternalResourceApi::class)

package quarito.composeapp.generated.resources

import kotlin.collections.setOf
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are written in alphabetical order. With an insertion-ordered map, such as the one
  // mutableMapOf returns, iterating the map follows that order.
  map.put("avatar", CommonMainDrawable0.avatar)
  // Selected and unselected states are separate keys. Nothing in the map pairs them, so the caller
  // chooses one of the two names from its own state.
  map.put("bookmark_selected", CommonMainDrawable0.bookmark_selected)
  map.put("bookmark_unselected", CommonMainDrawable0.bookmark_unselected)
  map.put("cloth_active", CommonMainDrawable0.cloth_active)
  map.put("cloth_inactive", CommonMainDrawable0.cloth_inactive)
  // The key uses an underscore even though the file on disk is compose-multiplatform.xml, because
  // a hyphen cannot appear in a Kotlin identifier. Name lookups must use the underscore form.
  map.put("compose_multiplatform", CommonMainDrawable0.compose_multiplatform)
  map.put("home_selected", CommonMainDrawable0.home_selected)
  map.put("home_unselected", CommonMainDrawable0.home_unselected)
  map.put("ic_add", CommonMainDrawable0.ic_add)
  // The value side reads CommonMainDrawable0 just as the matching property getter below does. A
  // key and its property therefore resolve to the same object as long as that object hands back a
  // stable instance.
  map.put("ic_alipay", CommonMainDrawable0.ic_alipay)
  map.put("ic_arrow_left", CommonMainDrawable0.ic_arrow_left)
  map.put("ic_arrow_right", CommonMainDrawable0.ic_arrow_right)
  map.put("ic_bankcard", CommonMainDrawable0.ic_bankcard)
  map.put("ic_circle", CommonMainDrawable0.ic_circle)
  map.put("ic_coupon", CommonMainDrawable0.ic_coupon)
  map.put("ic_coupon_fill", CommonMainDrawable0.ic_coupon_fill)
  map.put("ic_delete_fill", CommonMainDrawable0.ic_delete_fill)
  map.put("ic_edit_fill", CommonMainDrawable0.ic_edit_fill)
  map.put("ic_empty_cart", CommonMainDrawable0.ic_empty_cart)
  map.put("ic_empty_data", CommonMainDrawable0.ic_empty_data)
  map.put("ic_empty_error", CommonMainDrawable0.ic_empty_error)
  map.put("ic_empty_network", CommonMainDrawable0.ic_empty_network)
  map.put("ic_footprint_fill", CommonMainDrawable0.ic_footprint_fill)
  map.put("ic_github", CommonMainDrawable0.ic_github)
  map.put("ic_launcher", CommonMainDrawable0.ic_launcher)
  map.put("ic_loading", CommonMainDrawable0.ic_loading)
  map.put("ic_location_fill", CommonMainDrawable0.ic_location_fill)
  map.put("ic_logistics", CommonMainDrawable0.ic_logistics)
  map.put("ic_logo", CommonMainDrawable0.ic_logo)
  map.put("ic_menu", CommonMainDrawable0.ic_menu)
  map.put("ic_menu_delete", CommonMainDrawable0.ic_menu_delete)
  map.put("ic_menu_edit", CommonMainDrawable0.ic_menu_edit)
  map.put("ic_menu_list", CommonMainDrawable0.ic_menu_list)
  map.put("ic_message", CommonMainDrawable0.ic_message)
  map.put("ic_my_fill", CommonMainDrawable0.ic_my_fill)
  map.put("ic_order_fill", CommonMainDrawable0.ic_order_fill)
  map.put("ic_pay", CommonMainDrawable0.ic_pay)
  map.put("ic_receipt", CommonMainDrawable0.ic_receipt)
  map.put("ic_reduce", CommonMainDrawable0.ic_reduce)
  map.put("ic_refund", CommonMainDrawable0.ic_refund)
  map.put("ic_search", CommonMainDrawable0.ic_search)
  map.put("ic_service_fill", CommonMainDrawable0.ic_service_fill)
  map.put("ic_set_fill", CommonMainDrawable0.ic_set_fill)
  map.put("ic_shop", CommonMainDrawable0.ic_shop)
  map.put("ic_success_circle", CommonMainDrawable0.ic_success_circle)
  map.put("ic_time", CommonMainDrawable0.ic_time)
  map.put("ic_vip_fill", CommonMainDrawable0.ic_vip_fill)
  map.put("ic_wechat", CommonMainDrawable0.ic_wechat)
  // Sorting puts every ic_ key before the icon_ keys because '_' (0x5F) sorts before 'o' (0x6F).
  // For example, "ic_wechat" comes before "icon_home_ai".
  map.put("icon_home_ai", CommonMainDrawable0.icon_home_ai)
  map.put("icon_home_calendar", CommonMainDrawable0.icon_home_calendar)
  map.put("icon_home_cloth", CommonMainDrawable0.icon_home_cloth)
  map.put("icon_home_report", CommonMainDrawable0.icon_home_report)
  map.put("outfit_active", CommonMainDrawable0.outfit_active)
  map.put("outfit_inactive", CommonMainDrawable0.outfit_inactive)
  map.put("profile_dummy", CommonMainDrawable0.profile_dummy)
  map.put("profile_selected", CommonMainDrawable0.profile_selected)
  map.put("profile_unselected", CommonMainDrawable0.profile_unselected)
  // This is the last of the 58 puts. A new drawable also needs its own put here; otherwise a
  // lookup by name misses it even though Res.drawable.<name> still compiles.
  map.put("recipe_app_logo", CommonMainDrawable0.recipe_app_logo)
}

/**
 * An extension property with only a getter cannot have a backing field, so every read goes through
 * to CommonMainDrawable0.avatar and this file keeps no copy. Call sites write Res.drawable.avatar.
 */
public val Res.drawable.avatar: DrawableResource
  get() = CommonMainDrawable0.avatar

/**
 * Builds the avatar resource with the id "drawable:avatar" and one ResourceItem. The empty
 * qualifier set makes this the single default variant, used whatever the locale, theme or screen
 * density. The path is relative to the packaged resources root and ends in .webp, unlike its PNG
 * and XML neighbours. The two -1 arguments supply no offset or size. Each call returns a new
 * object.
 */
internal fun init_avatar(): DrawableResource = DrawableResource(
  "drawable:avatar",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/avatar.webp", -1, -1),
    )
)

public val Res.drawable.bookmark_selected: DrawableResource
  get() = CommonMainDrawable0.bookmark_selected

/**
 * The bookmark pair are two independent resources backed by two PNG files. Switching the icon
 * means switching which property is read, not changing a qualifier.
 */
internal fun init_bookmark_selected(): DrawableResource = DrawableResource(
  "drawable:bookmark_selected",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/bookmark_selected.png", -1, -1),
    )
)

public val Res.drawable.bookmark_unselected: DrawableResource
  get() = CommonMainDrawable0.bookmark_unselected

internal fun init_bookmark_unselected(): DrawableResource = DrawableResource(
  "drawable:bookmark_unselected",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/bookmark_unselected.png", -1, -1),
    )
)

public val Res.drawable.cloth_active: DrawableResource
  get() = CommonMainDrawable0.cloth_active

/**
 * The id, the property name and the file stem all spell cloth_active. If any one of them changes
 * without the others, the name-keyed map and the typed property stop matching.
 */
internal fun init_cloth_active(): DrawableResource = DrawableResource(
  "drawable:cloth_active",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/cloth_active.png", -1, -1),
    )
)

public val Res.drawable.cloth_inactive: DrawableResource
  get() = CommonMainDrawable0.cloth_inactive

internal fun init_cloth_inactive(): DrawableResource = DrawableResource(
  "drawable:cloth_inactive",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/cloth_inactive.png", -1, -1),
    )
)

public val Res.drawable.compose_multiplatform: DrawableResource
  get() = CommonMainDrawable0.compose_multiplatform

/**
 * This is the only entry whose path differs from its name: the file keeps its hyphen, while the id
 * and the property use an underscore. A lookup for "drawable:compose-multiplatform" would match
 * nothing here.
 */
internal fun init_compose_multiplatform(): DrawableResource = DrawableResource(
  "drawable:compose_multiplatform",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/compose-multiplatform.xml", -1, -1),
    )
)

public val Res.drawable.home_selected: DrawableResource
  get() = CommonMainDrawable0.home_selected

internal fun init_home_selected(): DrawableResource = DrawableResource(
  "drawable:home_selected",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/home_selected.png", -1, -1),
    )
)

public val Res.drawable.home_unselected: DrawableResource
  get() = CommonMainDrawable0.home_unselected

internal fun init_home_unselected(): DrawableResource = DrawableResource(
  "drawable:home_unselected",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/home_unselected.png", -1, -1),
    )
)

public val Res.drawable.ic_add: DrawableResource
  get() = CommonMainDrawable0.ic_add

/**
 * An .xml path like this one points to a vector drawable rather than a bitmap. A vector scales to
 * any size, which suits having only one qualifier-free item.
 */
internal fun init_ic_add(): DrawableResource = DrawableResource(
  "drawable:ic_add",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_add.xml", -1, -1),
    )
)

public val Res.drawable.ic_alipay: DrawableResource
  get() = CommonMainDrawable0.ic_alipay

internal fun init_ic_alipay(): DrawableResource = DrawableResource(
  "drawable:ic_alipay",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_alipay.xml", -1, -1),
    )
)

public val Res.drawable.ic_arrow_left: DrawableResource
  get() = CommonMainDrawable0.ic_arrow_left

/**
 * The left and right arrows are separate files. Neither is produced by mirroring the other, so the
 * two assets must be kept visually in step by hand.
 */
internal fun init_ic_arrow_left(): DrawableResource = DrawableResource(
  "drawable:ic_arrow_left",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_arrow_left.xml", -1, -1),
    )
)

public val Res.drawable.ic_arrow_right: DrawableResource
  get() = CommonMainDrawable0.ic_arrow_right

internal fun init_ic_arrow_right(): DrawableResource = DrawableResource(
  "drawable:ic_arrow_right",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_arrow_right.xml", -1, -1),
    )
)

public val Res.drawable.ic_bankcard: DrawableResource
  get() = CommonMainDrawable0.ic_bankcard

internal fun init_ic_bankcard(): DrawableResource = DrawableResource(
  "drawable:ic_bankcard",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_bankcard.xml", -1, -1),
    )
)

public val Res.drawable.ic_circle: DrawableResource
  get() = CommonMainDrawable0.ic_circle

internal fun init_ic_circle(): DrawableResource = DrawableResource(
  "drawable:ic_circle",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_circle.xml", -1, -1),
    )
)

public val Res.drawable.ic_coupon: DrawableResource
  get() = CommonMainDrawable0.ic_coupon

internal fun init_ic_coupon(): DrawableResource = DrawableResource(
  "drawable:ic_coupon",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_coupon.xml", -1, -1),
    )
)

public val Res.drawable.ic_coupon_fill: DrawableResource
  get() = CommonMainDrawable0.ic_coupon_fill

internal fun init_ic_coupon_fill(): DrawableResource = DrawableResource(
  "drawable:ic_coupon_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_coupon_fill.xml", -1, -1),
    )
)

public val Res.drawable.ic_delete_fill: DrawableResource
  get() = CommonMainDrawable0.ic_delete_fill

internal fun init_ic_delete_fill(): DrawableResource = DrawableResource(
  "drawable:ic_delete_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_delete_fill.xml", -1, -1),
    )
)

public val Res.drawable.ic_edit_fill: DrawableResource
  get() = CommonMainDrawable0.ic_edit_fill

internal fun init_ic_edit_fill(): DrawableResource = DrawableResource(
  "drawable:ic_edit_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_edit_fill.xml", -1, -1),
    )
)

/**
 * This is one of four ic_empty_* resources (cart, data, error, network). They differ only in name
 * and file, and each is its own DrawableResource rather than a variant of a shared one.
 */
public val Res.drawable.ic_empty_cart: DrawableResource
  get() = CommonMainDrawable0.ic_empty_cart

internal fun init_ic_empty_cart(): DrawableResource = DrawableResource(
  "drawable:ic_empty_cart",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_empty_cart.xml", -1, -1),
    )
)

public val Res.drawable.ic_empty_data: DrawableResource
  get() = CommonMainDrawable0.ic_empty_data

internal fun init_ic_empty_data(): DrawableResource = DrawableResource(
  "drawable:ic_empty_data",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_empty_data.xml", -1, -1),
    )
)

public val Res.drawable.ic_empty_error: DrawableResource
  get() = CommonMainDrawable0.ic_empty_error

internal fun init_ic_empty_error(): DrawableResource = DrawableResource(
  "drawable:ic_empty_error",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_empty_error.xml", -1, -1),
    )
)

public val Res.drawable.ic_empty_network: DrawableResource
  get() = CommonMainDrawable0.ic_empty_network

internal fun init_ic_empty_network(): DrawableResource = DrawableResource(
  "drawable:ic_empty_network",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_empty_network.xml", -1, -1),
    )
)

public val Res.drawable.ic_footprint_fill: DrawableResource
  get() = CommonMainDrawable0.ic_footprint_fill

internal fun init_ic_footprint_fill(): DrawableResource = DrawableResource(
  "drawable:ic_footprint_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_footprint_fill.xml", -1, -1),
    )
)

public val Res.drawable.ic_github: DrawableResource
  get() = CommonMainDrawable0.ic_github

internal fun init_ic_github(): DrawableResource = DrawableResource(
  "drawable:ic_github",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_github.xml", -1, -1),
    )
)

public val Res.drawable.ic_launcher: DrawableResource
  get() = CommonMainDrawable0.ic_launcher

/**
 * Unlike the surrounding ic_ entries, this one is a PNG, so it is a fixed-size bitmap. With only
 * one qualifier-free item, no density-specific alternative is available to pick from.
 */
internal fun init_ic_launcher(): DrawableResource = DrawableResource(
  "drawable:ic_launcher",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_launcher.png", -1, -1),
    )
)

public val Res.drawable.ic_loading: DrawableResource
  get() = CommonMainDrawable0.ic_loading

internal fun init_ic_loading(): DrawableResource = DrawableResource(
  "drawable:ic_loading",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_loading.xml", -1, -1),
    )
)

public val Res.drawable.ic_location_fill: DrawableResource
  get() = CommonMainDrawable0.ic_location_fill

internal fun init_ic_location_fill(): DrawableResource = DrawableResource(
  "drawable:ic_location_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_location_fill.xml", -1, -1),
    )
)

public val Res.drawable.ic_logistics: DrawableResource
  get() = CommonMainDrawable0.ic_logistics

internal fun init_ic_logistics(): DrawableResource = DrawableResource(
  "drawable:ic_logistics",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_logistics.xml", -1, -1),
    )
)

public val Res.drawable.ic_logo: DrawableResource
  get() = CommonMainDrawable0.ic_logo

internal fun init_ic_logo(): DrawableResource = DrawableResource(
  "drawable:ic_logo",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_logo.xml", -1, -1),
    )
)

public val Res.drawable.ic_menu: DrawableResource
  get() = CommonMainDrawable0.ic_menu

internal fun init_ic_menu(): DrawableResource = DrawableResource(
  "drawable:ic_menu",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_menu.xml", -1, -1),
    )
)

public val Res.drawable.ic_menu_delete: DrawableResource
  get() = CommonMainDrawable0.ic_menu_delete

/**
 * ic_menu_delete and ic_menu_edit are PNG files while ic_menu_list below is XML. The shared prefix
 * does not imply a shared format, so the path ending must be checked per entry.
 */
internal fun init_ic_menu_delete(): DrawableResource = DrawableResource(
  "drawable:ic_menu_delete",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_menu_delete.png", -1, -1),
    )
)

public val Res.drawable.ic_menu_edit: DrawableResource
  get() = CommonMainDrawable0.ic_menu_edit

internal fun init_ic_menu_edit(): DrawableResource = DrawableResource(
  "drawable:ic_menu_edit",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_menu_edit.png", -1, -1),
    )
)

public val Res.drawable.ic_menu_list: DrawableResource
  get() = CommonMainDrawable0.ic_menu_list

/**
 * The XML member of the ic_menu_ group; its path ends in .xml, unlike the two PNG entries just
 * above it.
 */
internal fun init_ic_menu_list(): DrawableResource = DrawableResource(
  "drawable:ic_menu_list",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_menu_list.xml", -1, -1),
    )
)

public val Res.drawable.ic_message: DrawableResource
  get() = CommonMainDrawable0.ic_message

internal fun init_ic_message(): DrawableResource = DrawableResource(
  "drawable:ic_message",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_message.xml", -1, -1),
    )
)

/**
 * The *_fill suffix is part of the name only; this file attaches no meaning to it. ic_coupon and
 * ic_coupon_fill, for example, are two unrelated resources with separate XML files.
 */
public val Res.drawable.ic_my_fill: DrawableResource
  get() = CommonMainDrawable0.ic_my_fill

internal fun init_ic_my_fill(): DrawableResource = DrawableResource(
  "drawable:ic_my_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_my_fill.xml", -1, -1),
    )
)

public val Res.drawable.ic_order_fill: DrawableResource
  get() = CommonMainDrawable0.ic_order_fill

internal fun init_ic_order_fill(): DrawableResource = DrawableResource(
  "drawable:ic_order_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_order_fill.xml", -1, -1),
    )
)

public val Res.drawable.ic_pay: DrawableResource
  get() = CommonMainDrawable0.ic_pay

internal fun init_ic_pay(): DrawableResource = DrawableResource(
  "drawable:ic_pay",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_pay.xml", -1, -1),
    )
)

public val Res.drawable.ic_receipt: DrawableResource
  get() = CommonMainDrawable0.ic_receipt

internal fun init_ic_receipt(): DrawableResource = DrawableResource(
  "drawable:ic_receipt",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_receipt.xml", -1, -1),
    )
)

public val Res.drawable.ic_reduce: DrawableResource
  get() = CommonMainDrawable0.ic_reduce

internal fun init_ic_reduce(): DrawableResource = DrawableResource(
  "drawable:ic_reduce",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_reduce.xml", -1, -1),
    )
)

public val Res.drawable.ic_refund: DrawableResource
  get() = CommonMainDrawable0.ic_refund

internal fun init_ic_refund(): DrawableResource = DrawableResource(
  "drawable:ic_refund",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_refund.xml", -1, -1),
    )
)

public val Res.drawable.ic_search: DrawableResource
  get() = CommonMainDrawable0.ic_search

internal fun init_ic_search(): DrawableResource = DrawableResource(
  "drawable:ic_search",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_search.xml", -1, -1),
    )
)

public val Res.drawable.ic_service_fill: DrawableResource
  get() = CommonMainDrawable0.ic_service_fill

internal fun init_ic_service_fill(): DrawableResource = DrawableResource(
  "drawable:ic_service_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_service_fill.xml", -1, -1),
    )
)

public val Res.drawable.ic_set_fill: DrawableResource
  get() = CommonMainDrawable0.ic_set_fill

internal fun init_ic_set_fill(): DrawableResource = DrawableResource(
  "drawable:ic_set_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_set_fill.xml", -1, -1),
    )
)

public val Res.drawable.ic_shop: DrawableResource
  get() = CommonMainDrawable0.ic_shop

internal fun init_ic_shop(): DrawableResource = DrawableResource(
  "drawable:ic_shop",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_shop.xml", -1, -1),
    )
)

public val Res.drawable.ic_success_circle: DrawableResource
  get() = CommonMainDrawable0.ic_success_circle

/**
 * The id string "drawable:ic_success_circle" must match the key written into the map minus its
 * prefix. Here "ic_success_circle" does, so a name lookup and this resource agree.
 */
internal fun init_ic_success_circle(): DrawableResource = DrawableResource(
  "drawable:ic_success_circle",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_success_circle.xml", -1, -1),
    )
)

public val Res.drawable.ic_time: DrawableResource
  get() = CommonMainDrawable0.ic_time

internal fun init_ic_time(): DrawableResource = DrawableResource(
  "drawable:ic_time",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_time.xml", -1, -1),
    )
)

public val Res.drawable.ic_vip_fill: DrawableResource
  get() = CommonMainDrawable0.ic_vip_fill

internal fun init_ic_vip_fill(): DrawableResource = DrawableResource(
  "drawable:ic_vip_fill",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_vip_fill.xml", -1, -1),
    )
)

public val Res.drawable.ic_wechat: DrawableResource
  get() = CommonMainDrawable0.ic_wechat

internal fun init_ic_wechat(): DrawableResource = DrawableResource(
  "drawable:ic_wechat",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/ic_wechat.xml", -1, -1),
    )
)

/**
 * The icon_home_ group uses the prefix icon_ rather than ic_, and all four of its files are PNG.
 */
public val Res.drawable.icon_home_ai: DrawableResource
  get() = CommonMainDrawable0.icon_home_ai

/**
 * This path follows the same layout as every other one: "composeResources/", then the package name
 * as a folder, then "drawable/", then the file name with its extension.
 */
internal fun init_icon_home_ai(): DrawableResource = DrawableResource(
  "drawable:icon_home_ai",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/icon_home_ai.png", -1, -1),
    )
)

public val Res.drawable.icon_home_calendar: DrawableResource
  get() = CommonMainDrawable0.icon_home_calendar

internal fun init_icon_home_calendar(): DrawableResource = DrawableResource(
  "drawable:icon_home_calendar",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/icon_home_calendar.png", -1, -1),
    )
)

public val Res.drawable.icon_home_cloth: DrawableResource
  get() = CommonMainDrawable0.icon_home_cloth

internal fun init_icon_home_cloth(): DrawableResource = DrawableResource(
  "drawable:icon_home_cloth",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/icon_home_cloth.png", -1, -1),
    )
)

public val Res.drawable.icon_home_report: DrawableResource
  get() = CommonMainDrawable0.icon_home_report

internal fun init_icon_home_report(): DrawableResource = DrawableResource(
  "drawable:icon_home_report",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/icon_home_report.png", -1, -1),
    )
)

public val Res.drawable.outfit_active: DrawableResource
  get() = CommonMainDrawable0.outfit_active

/**
 * The outfit_active and outfit_inactive pair mirrors the cloth_ pair: two PNG files and two ids,
 * with no qualifier linking the active and inactive forms.
 */
internal fun init_outfit_active(): DrawableResource = DrawableResource(
  "drawable:outfit_active",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/outfit_active.png", -1, -1),
    )
)

public val Res.drawable.outfit_inactive: DrawableResource
  get() = CommonMainDrawable0.outfit_inactive

internal fun init_outfit_inactive(): DrawableResource = DrawableResource(
  "drawable:outfit_inactive",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/outfit_inactive.png", -1, -1),
    )
)

public val Res.drawable.profile_dummy: DrawableResource
  get() = CommonMainDrawable0.profile_dummy

/**
 * An ordinary PNG resource like its profile_ neighbours; nothing here marks it as different from
 * the other entries.
 */
internal fun init_profile_dummy(): DrawableResource = DrawableResource(
  "drawable:profile_dummy",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/profile_dummy.png", -1, -1),
    )
)

public val Res.drawable.profile_selected: DrawableResource
  get() = CommonMainDrawable0.profile_selected

internal fun init_profile_selected(): DrawableResource = DrawableResource(
  "drawable:profile_selected",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/profile_selected.png", -1, -1),
    )
)

/**
 * The profile_selected and profile_unselected pair follows the same two-resource pattern as the
 * home_ and bookmark_ pairs.
 */
public val Res.drawable.profile_unselected: DrawableResource
  get() = CommonMainDrawable0.profile_unselected

internal fun init_profile_unselected(): DrawableResource = DrawableResource(
  "drawable:profile_unselected",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/profile_unselected.png", -1, -1),
    )
)

/**
 * This is the last of 58 property and init pairs, one for each put in the map function, and all
 * three lists must stay in step.
 */
public val Res.drawable.recipe_app_logo: DrawableResource
  get() = CommonMainDrawable0.recipe_app_logo

/**
 * The path embeds the package name quarito.composeapp.generated.resources as a folder, so the PNG
 * must sit under that folder in the packaged resources for this path to reach it.
 */
internal fun init_recipe_app_logo(): DrawableResource = DrawableResource(
  "drawable:recipe_app_logo",
    setOf(
      ResourceItem(setOf(), "composeResources/quarito.composeapp.generated.resources/drawable/recipe_app_logo.png", -1, -1),
    )
)
