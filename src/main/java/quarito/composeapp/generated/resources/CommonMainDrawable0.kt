/*
 * Holds one DrawableResource property per drawable, each backed by Kotlin's lazy delegate, which
 * calls the matching init function the first time the property is read. Loading the object creates
 * nothing. Each init function runs at most once on success, under lazy's default synchronized
 * mode, and every later read returns the cached instance. A property that is never read never
 * calls its init function.
 */
package quarito.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource

/**
 * The object is internal, so only code in this module can reach these properties even though each
 * one is declared public.
 */
internal object CommonMainDrawable0 {
  /**
   * Adding a drawable means adding a property in this shape plus an init function with the same
   * suffix. Callers refer to the property name, so renaming one breaks every reference to it.
   */
  public val avatar: DrawableResource by
      lazy { init_avatar() }

  /**
   * Selected and unselected variants are separate properties with their own lazy holders, so the
   * first read of the other state triggers a second init call.
   */
  public val bookmark_selected: DrawableResource by
      lazy { init_bookmark_selected() }

  public val bookmark_unselected: DrawableResource by
      lazy { init_bookmark_unselected() }

  public val cloth_active: DrawableResource by
      lazy { init_cloth_active() }

  public val cloth_inactive: DrawableResource by
      lazy { init_cloth_inactive() }

  public val compose_multiplatform: DrawableResource by
      lazy { init_compose_multiplatform() }

  public val home_selected: DrawableResource by
      lazy { init_home_selected() }

  public val home_unselected: DrawableResource by
      lazy { init_home_unselected() }

  /**
   * Names run in ordinal alphabetical order throughout, which makes a missing entry easy to spot;
   * a duplicate name would not compile at all.
   */
  public val ic_add: DrawableResource by
      lazy { init_ic_add() }

  public val ic_alipay: DrawableResource by
      lazy { init_ic_alipay() }

  public val ic_arrow_left: DrawableResource by
      lazy { init_ic_arrow_left() }

  public val ic_arrow_right: DrawableResource by
      lazy { init_ic_arrow_right() }

  public val ic_bankcard: DrawableResource by
      lazy { init_ic_bankcard() }

  public val ic_circle: DrawableResource by
      lazy { init_ic_circle() }

  public val ic_coupon: DrawableResource by
      lazy { init_ic_coupon() }

  public val ic_coupon_fill: DrawableResource by
      lazy { init_ic_coupon_fill() }

  public val ic_delete_fill: DrawableResource by
      lazy { init_ic_delete_fill() }

  public val ic_edit_fill: DrawableResource by
      lazy { init_ic_edit_fill() }

  public val ic_empty_cart: DrawableResource by
      lazy { init_ic_empty_cart() }

  public val ic_empty_data: DrawableResource by
      lazy { init_ic_empty_data() }

  public val ic_empty_error: DrawableResource by
      lazy { init_ic_empty_error() }

  public val ic_empty_network: DrawableResource by
      lazy { init_ic_empty_network() }

  public val ic_footprint_fill: DrawableResource by
      lazy { init_ic_footprint_fill() }

  public val ic_github: DrawableResource by
      lazy { init_ic_github() }

  public val ic_launcher: DrawableResource by
      lazy { init_ic_launcher() }

  public val ic_loading: DrawableResource by
      lazy { init_ic_loading() }

  public val ic_location_fill: DrawableResource by
      lazy { init_ic_location_fill() }

  public val ic_logistics: DrawableResource by
      lazy { init_ic_logistics() }

  public val ic_logo: DrawableResource by
      lazy { init_ic_logo() }

  public val ic_menu: DrawableResource by
      lazy { init_ic_menu() }

  public val ic_menu_delete: DrawableResource by
      lazy { init_ic_menu_delete() }

  public val ic_menu_edit: DrawableResource by
      lazy { init_ic_menu_edit() }

  public val ic_menu_list: DrawableResource by
      lazy { init_ic_menu_list() }

  public val ic_message: DrawableResource by
      lazy { init_ic_message() }

  public val ic_my_fill: DrawableResource by
      lazy { init_ic_my_fill() }

  public val ic_order_fill: DrawableResource by
      lazy { init_ic_order_fill() }

  public val ic_pay: DrawableResource by
      lazy { init_ic_pay() }

  public val ic_receipt: DrawableResource by
      lazy { init_ic_receipt() }

  public val ic_reduce: DrawableResource by
      lazy { init_ic_reduce() }

  public val ic_refund: DrawableResource by
      lazy { init_ic_refund() }

  public val ic_search: DrawableResource by
      lazy { init_ic_search() }

  public val ic_service_fill: DrawableResource by
      lazy { init_ic_service_fill() }

  public val ic_set_fill: DrawableResource by
      lazy { init_ic_set_fill() }

  public val ic_shop: DrawableResource by
      lazy { init_ic_shop() }

  public val ic_success_circle: DrawableResource by
      lazy { init_ic_success_circle() }

  public val ic_time: DrawableResource by
      lazy { init_ic_time() }

  public val ic_vip_fill: DrawableResource by
      lazy { init_ic_vip_fill() }

  public val ic_wechat: DrawableResource by
      lazy { init_ic_wechat() }

  /**
   * The icon_ names sort after every ic_ name because '_' orders before 'o', which is why they
   * follow ic_wechat.
   */
  public val icon_home_ai: DrawableResource by
      lazy { init_icon_home_ai() }

  public val icon_home_calendar: DrawableResource by
      lazy { init_icon_home_calendar() }

  public val icon_home_cloth: DrawableResource by
      lazy { init_icon_home_cloth() }

  public val icon_home_report: DrawableResource by
      lazy { init_icon_home_report() }

  public val outfit_active: DrawableResource by
      lazy { init_outfit_active() }

  public val outfit_inactive: DrawableResource by
      lazy { init_outfit_inactive() }

  /**
   * If an init function throws, the read rethrows that exception. Because lazy caches no value on
   * failure, the next read calls init again.
   */
  public val profile_dummy: DrawableResource by
      lazy { init_profile_dummy() }

  public val profile_selected: DrawableResource by
      lazy { init_profile_selected() }

  public val profile_unselected: DrawableResource by
      lazy { init_profile_unselected() }

  /**
   * Properties differ only in name and in the init function they call, so reading one never loads
   * another.
   */
  public val recipe_app_logo: DrawableResource by
      lazy { init_recipe_app_logo() }
}
