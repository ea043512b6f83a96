/*
 * Maps each of 103 string keys to a StringResource that points at a byte slice of one shared file,
 * strings.commonMain.cvr, under composeResources. Each key has a public extension property on
 * Res.string that returns the CommonMainString0 member of the same name. Each key also has an
 * internal init_ function that builds a fresh StringResource with id "string:<key>", the key
 * itself, and one unqualified ResourceItem giving the slice's offset and size.
 * _collectCommonMainString0Resources puts those same CommonMainString0 members into a map supplied
 * by the caller, keyed by name, so a string can be found by its key text as well as by property.
 * The file-level opt-in lets these declarations use the InternalResourceApi-marked types.
 */
@file:OptIn(InternalResourceApi::class)

package quarito.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This annotation passes the opt-in requirement on to callers, so any code calling this function
 * must also opt in to InternalResourceApi. The function only adds entries. It never reads or
 * clears the map, so keys already present under other names stay. A key equal to one of the 103
 * names here is overwritten by put. Nothing is returned, because the filled map is the result.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each key text equals the key field built by the matching init_ function. Each value is read
  // from the same CommonMainString0 member that the Res.string accessor below returns, so a lookup
  // by text and a lookup by property reach the same member. The calls run in ascending key order,
  // which only shows for a map that keeps insertion order.
  map.put("account_login", CommonMainString0.account_login)
  map.put("add_address", CommonMainString0.add_address)
  map.put("address_add_new", CommonMainString0.address_add_new)
  map.put("address_detail_title", CommonMainString0.address_detail_title)
  map.put("address_edit", CommonMainString0.address_edit)
  map.put("address_list_title", CommonMainString0.address_list_title)
  map.put("address_management", CommonMainString0.address_management)
  map.put("alipay", CommonMainString0.alipay)
  map.put("and", CommonMainString0.and)
  map.put("app_name", CommonMainString0.app_name)
  map.put("cancel", CommonMainString0.cancel)
  map.put("chef", CommonMainString0.chef)
  map.put("click_retry", CommonMainString0.click_retry)
  map.put("cloth", CommonMainString0.cloth)
  map.put("complete_verification", CommonMainString0.complete_verification)
  map.put("confirm_new_password", CommonMainString0.confirm_new_password)
  map.put("confirm_password", CommonMainString0.confirm_password)
  map.put("contact_person", CommonMainString0.contact_person)
  // Map order follows the key, not the position in the file. default_address comes before
  // default_address_tip here, yet its slice at offset 721 lies after the tip's slice at 653.
  map.put("default_address", CommonMainString0.default_address)
  map.put("default_address_tip", CommonMainString0.default_address_tip)
  map.put("delete_address", CommonMainString0.delete_address)
  map.put("delete_address_confirm", CommonMainString0.delete_address_confirm)
  map.put("detail", CommonMainString0.detail)
  map.put("detail_address", CommonMainString0.detail_address)
  map.put("dish", CommonMainString0.dish)
  map.put("edit_address", CommonMainString0.edit_address)
  map.put("empty_cart", CommonMainString0.empty_cart)
  map.put("empty_cart_btn", CommonMainString0.empty_cart_btn)
  map.put("empty_cart_subtitle", CommonMainString0.empty_cart_subtitle)
  map.put("empty_data", CommonMainString0.empty_data)
  map.put("empty_data_subtitle", CommonMainString0.empty_data_subtitle)
  map.put("empty_error", CommonMainString0.empty_error)
  map.put("empty_error_subtitle", CommonMainString0.empty_error_subtitle)
  map.put("empty_network", CommonMainString0.empty_network)
  map.put("empty_network_subtitle", CommonMainString0.empty_network_subtitle)
  map.put("favorites", CommonMainString0.favorites)
  map.put("feed", CommonMainString0.feed)
  map.put("forgot_password", CommonMainString0.forgot_password)
  map.put("get_verification_code", CommonMainString0.get_verification_code)
  map.put("go_login", CommonMainString0.go_login)
  map.put("go_register", CommonMainString0.go_register)
  map.put("have_account", CommonMainString0.have_account)
  map.put("hide_password", CommonMainString0.hide_password)
  map.put("home", CommonMainString0.home)
  map.put("image_captcha_description", CommonMainString0.image_captcha_description)
  map.put("image_captcha_hint", CommonMainString0.image_captcha_hint)
  map.put("index", CommonMainString0.index)
  map.put("invalid_phone_number", CommonMainString0.invalid_phone_number)
  map.put("invalid_verification_code", CommonMainString0.invalid_verification_code)
  map.put("login", CommonMainString0.login)
  map.put("login_agreement_prefix", CommonMainString0.login_agreement_prefix)
  map.put("login_success", CommonMainString0.login_success)
  map.put("ok", CommonMainString0.ok)
  map.put("order_confirm", CommonMainString0.order_confirm)
  map.put("order_detail", CommonMainString0.order_detail)
  map.put("order_list", CommonMainString0.order_list)
  map.put("order_pay", CommonMainString0.order_pay)
  map.put("order_status_closed", CommonMainString0.order_status_closed)
  map.put("order_status_completed", CommonMainString0.order_status_completed)
  map.put("order_status_pending_comment", CommonMainString0.order_status_pending_comment)
  map.put("order_status_pending_payment", CommonMainString0.order_status_pending_payment)
  map.put("order_status_pending_receipt", CommonMainString0.order_status_pending_receipt)
  map.put("order_status_pending_shipment", CommonMainString0.order_status_pending_shipment)
  map.put("order_status_refunded", CommonMainString0.order_status_refunded)
  map.put("order_status_refunding", CommonMainString0.order_status_refunding)
  map.put("other_login_methods", CommonMainString0.other_login_methods)
  map.put("outfit", CommonMainString0.outfit)
  map.put("password_hint", CommonMainString0.password_hint)
  map.put("password_mismatch", CommonMainString0.password_mismatch)
  map.put("phone_code", CommonMainString0.phone_code)
  map.put("phone_hint", CommonMainString0.phone_hint)
  map.put("phone_number", CommonMainString0.phone_number)
  map.put("please_input_contact", CommonMainString0.please_input_contact)
  map.put("please_input_phone", CommonMainString0.please_input_phone)
  map.put("please_select_region", CommonMainString0.please_select_region)
  map.put("privacy_policy", CommonMainString0.privacy_policy)
  map.put("profile", CommonMainString0.profile)
  map.put("profile_title", CommonMainString0.profile_title)
  map.put("qq", CommonMainString0.qq)
  map.put("refresh_captcha", CommonMainString0.refresh_captcha)
  map.put("region", CommonMainString0.region)
  map.put("register", CommonMainString0.register)
  map.put("register_agreement_prefix", CommonMainString0.register_agreement_prefix)
  map.put("reset_password", CommonMainString0.reset_password)
  map.put("reset_password_button", CommonMainString0.reset_password_button)
  map.put("reset_password_tip", CommonMainString0.reset_password_tip)
  map.put("save_address", CommonMainString0.save_address)
  map.put("search", CommonMainString0.search)
  map.put("security_verification", CommonMainString0.security_verification)
  map.put("set_default_address", CommonMainString0.set_default_address)
  map.put("set_new_password", CommonMainString0.set_new_password)
  map.put("set_password", CommonMainString0.set_password)
  map.put("show_password", CommonMainString0.show_password)
  map.put("sms_login", CommonMainString0.sms_login)
  map.put("sms_not_available", CommonMainString0.sms_not_available)
  map.put("street_number_etc", CommonMainString0.street_number_etc)
  map.put("tabs", CommonMainString0.tabs)
  map.put("use_third_party_login", CommonMainString0.use_third_party_login)
  map.put("user_agreement", CommonMainString0.user_agreement)
  map.put("verification_code", CommonMainString0.verification_code)
  map.put("wechat", CommonMainString0.wechat)
  map.put("welcome_login", CommonMainString0.welcome_login)
  // Last of the 103 entries. A string added to the file needs a put here as well as an accessor
  // and an init_ function, or this map won't contain it.
  map.put("welcome_register", CommonMainString0.welcome_register)
}

/**
 * Extension properties can't have a backing field, so this getter stores nothing. Each read
 * returns CommonMainString0.account_login, the member the map above stores under "account_login".
 * Every accessor below follows the same pattern.
 */
public val Res.string.account_login: StringResource
  get() = CommonMainString0.account_login

/**
 * The expression body runs the constructor on every call, so each call returns a new
 * StringResource. The id is "string:" plus the key. The single ResourceItem has an empty qualifier
 * set, so the lookup has no language or theme variant to choose between. Offset and size mark a
 * byte slice of the shared file, here starting at 10 and ending before 55 (10 + 45). Below, "up to
 * N" means that exclusive end, offset + size. All 103 slices form one chain from 10 up to 4275,
 * and each starts one byte after the previous one ends.
 */
internal fun init_account_login(): StringResource = StringResource(
  id = "string:account_login", 
  key = "account_login",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 10,
      size = 45),
    )
)

public val Res.string.add_address: StringResource
  get() = CommonMainString0.add_address

/**
 * Slice of 35 bytes from 56 up to 91. It starts one byte after account_login ends at 55, and
 * address_add_new starts at 92.
 */
internal fun init_add_address(): StringResource = StringResource(
  id = "string:add_address", 
  key = "add_address",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 56,
      size = 35),
    )
)

public val Res.string.address_add_new: StringResource
  get() = CommonMainString0.address_add_new

/**
 * 39 bytes from 92 up to 131; address_detail_title picks up at 132.
 */
internal fun init_address_add_new(): StringResource = StringResource(
  id = "string:address_add_new", 
  key = "address_add_new",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 92,
      size = 39),
    )
)

public val Res.string.address_detail_title: StringResource
  get() = CommonMainString0.address_detail_title

/**
 * 44 bytes from 132 up to 176; the next slice, address_edit, begins at 177.
 */
internal fun init_address_detail_title(): StringResource = StringResource(
  id = "string:address_detail_title", 
  key = "address_detail_title",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 132,
      size = 44),
    )
)

public val Res.string.address_edit: StringResource
  get() = CommonMainString0.address_edit

/**
 * 36 bytes from 177 up to 213, leaving the single spare byte before address_list_title at 214.
 */
internal fun init_address_edit(): StringResource = StringResource(
  id = "string:address_edit", 
  key = "address_edit",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 177,
      size = 36),
    )
)

public val Res.string.address_list_title: StringResource
  get() = CommonMainString0.address_list_title

/**
 * 42 bytes from 214 up to 256; address_management starts at 257.
 */
internal fun init_address_list_title(): StringResource = StringResource(
  id = "string:address_list_title", 
  key = "address_list_title",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 214,
      size = 42),
    )
)

public val Res.string.address_management: StringResource
  get() = CommonMainString0.address_management

/**
 * Same size as the slice above, 42 bytes, here from 257 up to 299; alipay follows at 300.
 */
internal fun init_address_management(): StringResource = StringResource(
  id = "string:address_management", 
  key = "address_management",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 257,
      size = 42),
    )
)

public val Res.string.alipay: StringResource
  get() = CommonMainString0.alipay

/**
 * 26 bytes from 300 up to 326; the slice for "and" starts at 327.
 */
internal fun init_alipay(): StringResource = StringResource(
  id = "string:alipay", 
  key = "alipay",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 300,
      size = 26),
    )
)

public val Res.string.and: StringResource
  get() = CommonMainString0.and

/**
 * One of the shortest slices at 15 bytes, from 327 up to 342; app_name follows at 343.
 */
internal fun init_and(): StringResource = StringResource(
  id = "string:and", 
  key = "and",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 327,
      size = 15),
    )
)

public val Res.string.app_name: StringResource
  get() = CommonMainString0.app_name

/**
 * 28 bytes from 343 up to 371; cancel starts at 372.
 */
internal fun init_app_name(): StringResource = StringResource(
  id = "string:app_name", 
  key = "app_name",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 343,
      size = 28),
    )
)

public val Res.string.cancel: StringResource
  get() = CommonMainString0.cancel

/**
 * 22 bytes from 372 up to 394; chef follows at 395.
 */
internal fun init_cancel(): StringResource = StringResource(
  id = "string:cancel", 
  key = "cancel",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 372,
      size = 22),
    )
)

public val Res.string.chef: StringResource
  get() = CommonMainString0.chef

/**
 * 20 bytes from 395 up to 415; click_retry starts at 416.
 */
internal fun init_chef(): StringResource = StringResource(
  id = "string:chef", 
  key = "chef",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 395,
      size = 20),
    )
)

public val Res.string.click_retry: StringResource
  get() = CommonMainString0.click_retry

/**
 * 35 bytes from 416 up to 451; cloth follows at 452.
 */
internal fun init_click_retry(): StringResource = StringResource(
  id = "string:click_retry", 
  key = "click_retry",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 416,
      size = 35),
    )
)

public val Res.string.cloth: StringResource
  get() = CommonMainString0.cloth

/**
 * 21 bytes from 452 up to 473; complete_verification starts at 474.
 */
internal fun init_cloth(): StringResource = StringResource(
  id = "string:cloth", 
  key = "cloth",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 452,
      size = 21),
    )
)

public val Res.string.complete_verification: StringResource
  get() = CommonMainString0.complete_verification

/**
 * 45 bytes from 474 up to 519; confirm_new_password follows at 520.
 */
internal fun init_complete_verification(): StringResource = StringResource(
  id = "string:complete_verification", 
  key = "complete_verification",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 474,
      size = 45),
    )
)

public val Res.string.confirm_new_password: StringResource
  get() = CommonMainString0.confirm_new_password

/**
 * 52 bytes from 520 up to 572; confirm_password starts at 573.
 */
internal fun init_confirm_new_password(): StringResource = StringResource(
  id = "string:confirm_new_password", 
  key = "confirm_new_password",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 520,
      size = 52),
    )
)

public val Res.string.confirm_password: StringResource
  get() = CommonMainString0.confirm_password

/**
 * 44 bytes from 573 up to 617; contact_person follows at 618.
 */
internal fun init_confirm_password(): StringResource = StringResource(
  id = "string:confirm_password", 
  key = "confirm_password",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 573,
      size = 44),
    )
)

public val Res.string.contact_person: StringResource
  get() = CommonMainString0.contact_person

/**
 * 34 bytes from 618 up to 652. The next slice in the file is default_address_tip at 653, not
 * default_address.
 */
internal fun init_contact_person(): StringResource = StringResource(
  id = "string:contact_person", 
  key = "contact_person",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 618,
      size = 34),
    )
)

public val Res.string.default_address: StringResource
  get() = CommonMainString0.default_address

/**
 * 39 bytes from 721 up to 760. In the file it follows default_address_tip (653 + 67 = 720), the
 * reverse of key order, and delete_address_confirm starts at 761.
 */
internal fun init_default_address(): StringResource = StringResource(
  id = "string:default_address", 
  key = "default_address",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 721,
      size = 39),
    )
)

public val Res.string.default_address_tip: StringResource
  get() = CommonMainString0.default_address_tip

/**
 * 67 bytes from 653 up to 720. It sits directly after contact_person and before default_address at
 * 721, even though its key sorts later.
 */
internal fun init_default_address_tip(): StringResource = StringResource(
  id = "string:default_address_tip", 
  key = "default_address_tip",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 653,
      size = 67),
    )
)

public val Res.string.delete_address: StringResource
  get() = CommonMainString0.delete_address

/**
 * 38 bytes from 828 up to 866. It follows delete_address_confirm (761 + 66 = 827), and
 * detail_address starts at 867.
 */
internal fun init_delete_address(): StringResource = StringResource(
  id = "string:delete_address", 
  key = "delete_address",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 828,
      size = 38),
    )
)

public val Res.string.delete_address_confirm: StringResource
  get() = CommonMainString0.delete_address_confirm

/**
 * 66 bytes from 761 up to 827, right after default_address ends at 760 and before delete_address
 * at 828.
 */
internal fun init_delete_address_confirm(): StringResource = StringResource(
  id = "string:delete_address_confirm", 
  key = "delete_address_confirm",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 761,
      size = 66),
    )
)

public val Res.string.detail: StringResource
  get() = CommonMainString0.detail

/**
 * 22 bytes from 906 up to 928. It comes after detail_address (867 + 38 = 905) in the file, and
 * dish follows at 929.
 */
internal fun init_detail(): StringResource = StringResource(
  id = "string:detail", 
  key = "detail",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 906,
      size = 22),
    )
)

public val Res.string.detail_address: StringResource
  get() = CommonMainString0.detail_address

/**
 * 38 bytes from 867 up to 905, after delete_address and ahead of detail at 906.
 */
internal fun init_detail_address(): StringResource = StringResource(
  id = "string:detail_address", 
  key = "detail_address",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 867,
      size = 38),
    )
)

public val Res.string.dish: StringResource
  get() = CommonMainString0.dish

/**
 * 20 bytes from 929 up to 949; edit_address starts at 950.
 */
internal fun init_dish(): StringResource = StringResource(
  id = "string:dish", 
  key = "dish",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 929,
      size = 20),
    )
)

public val Res.string.edit_address: StringResource
  get() = CommonMainString0.edit_address

/**
 * 36 bytes from 950 up to 986; the next slice is empty_cart_btn at 987.
 */
internal fun init_edit_address(): StringResource = StringResource(
  id = "string:edit_address", 
  key = "edit_address",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 950,
      size = 36),
    )
)

public val Res.string.empty_cart: StringResource
  get() = CommonMainString0.empty_cart

/**
 * 42 bytes from 1078 up to 1120. It is the third of the empty_cart group in the file, after
 * empty_cart_btn and empty_cart_subtitle, and empty_data_subtitle starts at 1121.
 */
internal fun init_empty_cart(): StringResource = StringResource(
  id = "string:empty_cart", 
  key = "empty_cart",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1078,
      size = 42),
    )
)

public val Res.string.empty_cart_btn: StringResource
  get() = CommonMainString0.empty_cart_btn

/**
 * 34 bytes from 987 up to 1021, the first of the empty_cart group in the file; empty_cart_subtitle
 * follows at 1022.
 */
internal fun init_empty_cart_btn(): StringResource = StringResource(
  id = "string:empty_cart_btn", 
  key = "empty_cart_btn",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 987,
      size = 34),
    )
)

public val Res.string.empty_cart_subtitle: StringResource
  get() = CommonMainString0.empty_cart_subtitle

/**
 * 55 bytes from 1022 up to 1077; empty_cart follows at 1078.
 */
internal fun init_empty_cart_subtitle(): StringResource = StringResource(
  id = "string:empty_cart_subtitle", 
  key = "empty_cart_subtitle",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1022,
      size = 55),
    )
)

public val Res.string.empty_data: StringResource
  get() = CommonMainString0.empty_data

/**
 * 34 bytes from 1181 up to 1215, placed after its subtitle (1121 + 59 = 1180);
 * empty_error_subtitle starts at 1216.
 */
internal fun init_empty_data(): StringResource = StringResource(
  id = "string:empty_data", 
  key = "empty_data",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1181,
      size = 34),
    )
)

public val Res.string.empty_data_subtitle: StringResource
  get() = CommonMainString0.empty_data_subtitle

/**
 * 59 bytes from 1121 up to 1180, placed before empty_data at 1181.
 */
internal fun init_empty_data_subtitle(): StringResource = StringResource(
  id = "string:empty_data_subtitle", 
  key = "empty_data_subtitle",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1121,
      size = 59),
    )
)

public val Res.string.empty_error: StringResource
  get() = CommonMainString0.empty_error

/**
 * 35 bytes from 1281 up to 1316, after empty_error_subtitle; empty_network_subtitle starts at
 * 1317.
 */
internal fun init_empty_error(): StringResource = StringResource(
  id = "string:empty_error", 
  key = "empty_error",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1281,
      size = 35),
    )
)

public val Res.string.empty_error_subtitle: StringResource
  get() = CommonMainString0.empty_error_subtitle

/**
 * 64 bytes from 1216 up to 1280, ahead of empty_error at 1281.
 */
internal fun init_empty_error_subtitle(): StringResource = StringResource(
  id = "string:empty_error_subtitle", 
  key = "empty_error_subtitle",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1216,
      size = 64),
    )
)

public val Res.string.empty_network: StringResource
  get() = CommonMainString0.empty_network

/**
 * 45 bytes from 1388 up to 1433, after its subtitle; favorites starts at 1434.
 */
internal fun init_empty_network(): StringResource = StringResource(
  id = "string:empty_network", 
  key = "empty_network",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1388,
      size = 45),
    )
)

public val Res.string.empty_network_subtitle: StringResource
  get() = CommonMainString0.empty_network_subtitle

/**
 * At 70 bytes, from 1317 up to 1387, this is the second-largest slice after reset_password_tip's
 * 82; empty_network follows at 1388.
 */
internal fun init_empty_network_subtitle(): StringResource = StringResource(
  id = "string:empty_network_subtitle", 
  key = "empty_network_subtitle",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1317,
      size = 70),
    )
)

public val Res.string.favorites: StringResource
  get() = CommonMainString0.favorites

/**
 * 25 bytes from 1434 up to 1459; feed starts at 1460.
 */
internal fun init_favorites(): StringResource = StringResource(
  id = "string:favorites", 
  key = "favorites",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1434,
      size = 25),
    )
)

public val Res.string.feed: StringResource
  get() = CommonMainString0.feed

/**
 * 20 bytes from 1460 up to 1480; forgot_password follows at 1481.
 */
internal fun init_feed(): StringResource = StringResource(
  id = "string:feed", 
  key = "feed",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1460,
      size = 20),
    )
)

public val Res.string.forgot_password: StringResource
  get() = CommonMainString0.forgot_password

/**
 * 39 bytes from 1481 up to 1520; get_verification_code starts at 1521.
 */
internal fun init_forgot_password(): StringResource = StringResource(
  id = "string:forgot_password", 
  key = "forgot_password",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1481,
      size = 39),
    )
)

public val Res.string.get_verification_code: StringResource
  get() = CommonMainString0.get_verification_code

/**
 * 49 bytes from 1521 up to 1570; go_login follows at 1571.
 */
internal fun init_get_verification_code(): StringResource = StringResource(
  id = "string:get_verification_code", 
  key = "get_verification_code",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1521,
      size = 49),
    )
)

public val Res.string.go_login: StringResource
  get() = CommonMainString0.go_login

/**
 * 28 bytes from 1571 up to 1599; go_register starts at 1600.
 */
internal fun init_go_login(): StringResource = StringResource(
  id = "string:go_login", 
  key = "go_login",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1571,
      size = 28),
    )
)

public val Res.string.go_register: StringResource
  get() = CommonMainString0.go_register

/**
 * 31 bytes from 1600 up to 1631; have_account follows at 1632.
 */
internal fun init_go_register(): StringResource = StringResource(
  id = "string:go_register", 
  key = "go_register",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1600,
      size = 31),
    )
)

public val Res.string.have_account: StringResource
  get() = CommonMainString0.have_account

/**
 * 40 bytes from 1632 up to 1672; hide_password starts at 1673.
 */
internal fun init_have_account(): StringResource = StringResource(
  id = "string:have_account", 
  key = "have_account",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1632,
      size = 40),
    )
)

public val Res.string.hide_password: StringResource
  get() = CommonMainString0.hide_password

/**
 * 37 bytes from 1673 up to 1710; home follows at 1711.
 */
internal fun init_hide_password(): StringResource = StringResource(
  id = "string:hide_password", 
  key = "hide_password",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1673,
      size = 37),
    )
)

public val Res.string.home: StringResource
  get() = CommonMainString0.home

/**
 * 20 bytes from 1711 up to 1731; image_captcha_description starts at 1732.
 */
internal fun init_home(): StringResource = StringResource(
  id = "string:home", 
  key = "home",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1711,
      size = 20),
    )
)

public val Res.string.image_captcha_description: StringResource
  get() = CommonMainString0.image_captcha_description

/**
 * 53 bytes from 1732 up to 1785; image_captcha_hint follows at 1786.
 */
internal fun init_image_captcha_description(): StringResource = StringResource(
  id = "string:image_captcha_description", 
  key = "image_captcha_description",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1732,
      size = 53),
    )
)

public val Res.string.image_captcha_hint: StringResource
  get() = CommonMainString0.image_captcha_hint

/**
 * 58 bytes from 1786 up to 1844; index starts at 1845.
 */
internal fun init_image_captcha_hint(): StringResource = StringResource(
  id = "string:image_captcha_hint", 
  key = "image_captcha_hint",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1786,
      size = 58),
    )
)

public val Res.string.index: StringResource
  get() = CommonMainString0.index

/**
 * 21 bytes from 1845 up to 1866; invalid_phone_number follows at 1867.
 */
internal fun init_index(): StringResource = StringResource(
  id = "string:index", 
  key = "index",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1845,
      size = 21),
    )
)

public val Res.string.invalid_phone_number: StringResource
  get() = CommonMainString0.invalid_phone_number

/**
 * 64 bytes from 1867 up to 1931; invalid_verification_code starts at 1932.
 */
internal fun init_invalid_phone_number(): StringResource = StringResource(
  id = "string:invalid_phone_number", 
  key = "invalid_phone_number",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1867,
      size = 64),
    )
)

public val Res.string.invalid_verification_code: StringResource
  get() = CommonMainString0.invalid_verification_code

/**
 * 65 bytes from 1932 up to 1997. The file continues with login_agreement_prefix at 1998 rather
 * than login.
 */
internal fun init_invalid_verification_code(): StringResource = StringResource(
  id = "string:invalid_verification_code", 
  key = "invalid_verification_code",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1932,
      size = 65),
    )
)

public val Res.string.login: StringResource
  get() = CommonMainString0.login

/**
 * 21 bytes from 2095 up to 2116. In the file it follows login_agreement_prefix and login_success,
 * and ok starts at 2117.
 */
internal fun init_login(): StringResource = StringResource(
  id = "string:login", 
  key = "login",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2095,
      size = 21),
    )
)

public val Res.string.login_agreement_prefix: StringResource
  get() = CommonMainString0.login_agreement_prefix

/**
 * 58 bytes from 1998 up to 2056; login_success follows at 2057.
 */
internal fun init_login_agreement_prefix(): StringResource = StringResource(
  id = "string:login_agreement_prefix", 
  key = "login_agreement_prefix",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 1998,
      size = 58),
    )
)

public val Res.string.login_success: StringResource
  get() = CommonMainString0.login_success

/**
 * 37 bytes from 2057 up to 2094, just before login at 2095.
 */
internal fun init_login_success(): StringResource = StringResource(
  id = "string:login_success", 
  key = "login_success",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2057,
      size = 37),
    )
)

public val Res.string.ok: StringResource
  get() = CommonMainString0.ok

/**
 * 18 bytes from 2117 up to 2135; order_confirm starts at 2136.
 */
internal fun init_ok(): StringResource = StringResource(
  id = "string:ok", 
  key = "ok",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2117,
      size = 18),
    )
)

public val Res.string.order_confirm: StringResource
  get() = CommonMainString0.order_confirm

/**
 * 37 bytes from 2136 up to 2173; order_detail follows at 2174.
 */
internal fun init_order_confirm(): StringResource = StringResource(
  id = "string:order_confirm", 
  key = "order_confirm",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2136,
      size = 37),
    )
)

public val Res.string.order_detail: StringResource
  get() = CommonMainString0.order_detail

/**
 * 36 bytes from 2174 up to 2210; order_list starts at 2211.
 */
internal fun init_order_detail(): StringResource = StringResource(
  id = "string:order_detail", 
  key = "order_detail",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2174,
      size = 36),
    )
)

public val Res.string.order_list: StringResource
  get() = CommonMainString0.order_list

/**
 * 34 bytes from 2211 up to 2245; order_pay follows at 2246.
 */
internal fun init_order_list(): StringResource = StringResource(
  id = "string:order_list", 
  key = "order_list",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2211,
      size = 34),
    )
)

public val Res.string.order_pay: StringResource
  get() = CommonMainString0.order_pay

/**
 * 29 bytes from 2246 up to 2275; the order_status slices begin at 2276.
 */
internal fun init_order_pay(): StringResource = StringResource(
  id = "string:order_pay", 
  key = "order_pay",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2246,
      size = 29),
    )
)

public val Res.string.order_status_closed: StringResource
  get() = CommonMainString0.order_status_closed

/**
 * 39 bytes from 2276 up to 2315; order_status_completed follows at 2316.
 */
internal fun init_order_status_closed(): StringResource = StringResource(
  id = "string:order_status_closed", 
  key = "order_status_closed",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2276,
      size = 39),
    )
)

public val Res.string.order_status_completed: StringResource
  get() = CommonMainString0.order_status_completed

/**
 * 42 bytes from 2316 up to 2358; order_status_pending_comment starts at 2359.
 */
internal fun init_order_status_completed(): StringResource = StringResource(
  id = "string:order_status_completed", 
  key = "order_status_completed",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2316,
      size = 42),
    )
)

public val Res.string.order_status_pending_comment: StringResource
  get() = CommonMainString0.order_status_pending_comment

/**
 * 48 bytes from 2359 up to 2407; order_status_pending_payment follows at 2408 with the same size.
 */
internal fun init_order_status_pending_comment(): StringResource = StringResource(
  id = "string:order_status_pending_comment", 
  key = "order_status_pending_comment",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2359,
      size = 48),
    )
)

public val Res.string.order_status_pending_payment: StringResource
  get() = CommonMainString0.order_status_pending_payment

/**
 * 48 bytes from 2408 up to 2456; order_status_pending_receipt starts at 2457.
 */
internal fun init_order_status_pending_payment(): StringResource = StringResource(
  id = "string:order_status_pending_payment", 
  key = "order_status_pending_payment",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2408,
      size = 48),
    )
)

public val Res.string.order_status_pending_receipt: StringResource
  get() = CommonMainString0.order_status_pending_receipt

/**
 * The third 48-byte slice in a row, from 2457 up to 2505; order_status_pending_shipment follows at
 * 2506.
 */
internal fun init_order_status_pending_receipt(): StringResource = StringResource(
  id = "string:order_status_pending_receipt", 
  key = "order_status_pending_receipt",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2457,
      size = 48),
    )
)

public val Res.string.order_status_pending_shipment: StringResource
  get() = CommonMainString0.order_status_pending_shipment

/**
 * 49 bytes from 2506 up to 2555; order_status_refunded starts at 2556.
 */
internal fun init_order_status_pending_shipment(): StringResource = StringResource(
  id = "string:order_status_pending_shipment", 
  key = "order_status_pending_shipment",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2506,
      size = 49),
    )
)

public val Res.string.order_status_refunded: StringResource
  get() = CommonMainString0.order_status_refunded

/**
 * 41 bytes from 2556 up to 2597; order_status_refunding follows at 2598.
 */
internal fun init_order_status_refunded(): StringResource = StringResource(
  id = "string:order_status_refunded", 
  key = "order_status_refunded",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2556,
      size = 41),
    )
)

public val Res.string.order_status_refunding: StringResource
  get() = CommonMainString0.order_status_refunding

/**
 * 42 bytes from 2598 up to 2640; other_login_methods starts at 2641.
 */
internal fun init_order_status_refunding(): StringResource = StringResource(
  id = "string:order_status_refunding", 
  key = "order_status_refunding",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2598,
      size = 42),
    )
)

public val Res.string.other_login_methods: StringResource
  get() = CommonMainString0.other_login_methods

/**
 * 51 bytes from 2641 up to 2692; outfit follows at 2693.
 */
internal fun init_other_login_methods(): StringResource = StringResource(
  id = "string:other_login_methods", 
  key = "other_login_methods",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2641,
      size = 51),
    )
)

public val Res.string.outfit: StringResource
  get() = CommonMainString0.outfit

/**
 * 22 bytes from 2693 up to 2715; password_hint starts at 2716.
 */
internal fun init_outfit(): StringResource = StringResource(
  id = "string:outfit", 
  key = "outfit",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2693,
      size = 22),
    )
)

public val Res.string.password_hint: StringResource
  get() = CommonMainString0.password_hint

/**
 * 41 bytes from 2716 up to 2757; password_mismatch follows at 2758.
 */
internal fun init_password_hint(): StringResource = StringResource(
  id = "string:password_hint", 
  key = "password_hint",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2716,
      size = 41),
    )
)

public val Res.string.password_mismatch: StringResource
  get() = CommonMainString0.password_mismatch

/**
 * 65 bytes from 2758 up to 2823; phone_code starts at 2824.
 */
internal fun init_password_mismatch(): StringResource = StringResource(
  id = "string:password_mismatch", 
  key = "password_mismatch",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2758,
      size = 65),
    )
)

public val Res.string.phone_code: StringResource
  get() = CommonMainString0.phone_code

/**
 * 22 bytes from 2824 up to 2846; phone_hint follows at 2847.
 */
internal fun init_phone_code(): StringResource = StringResource(
  id = "string:phone_code", 
  key = "phone_code",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2824,
      size = 22),
    )
)

public val Res.string.phone_hint: StringResource
  get() = CommonMainString0.phone_hint

/**
 * 42 bytes from 2847 up to 2889; phone_number starts at 2890.
 */
internal fun init_phone_hint(): StringResource = StringResource(
  id = "string:phone_hint", 
  key = "phone_hint",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2847,
      size = 42),
    )
)

public val Res.string.phone_number: StringResource
  get() = CommonMainString0.phone_number

/**
 * 36 bytes from 2890 up to 2926; please_input_contact follows at 2927.
 */
internal fun init_phone_number(): StringResource = StringResource(
  id = "string:phone_number", 
  key = "phone_number",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2890,
      size = 36),
    )
)

public val Res.string.please_input_contact: StringResource
  get() = CommonMainString0.please_input_contact

/**
 * 52 bytes from 2927 up to 2979; please_input_phone starts at 2980.
 */
internal fun init_please_input_contact(): StringResource = StringResource(
  id = "string:please_input_contact", 
  key = "please_input_contact",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2927,
      size = 52),
    )
)

public val Res.string.please_input_phone: StringResource
  get() = CommonMainString0.please_input_phone

/**
 * 54 bytes from 2980 up to 3034; please_select_region follows at 3035.
 */
internal fun init_please_input_phone(): StringResource = StringResource(
  id = "string:please_input_phone", 
  key = "please_input_phone",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 2980,
      size = 54),
    )
)

public val Res.string.please_select_region: StringResource
  get() = CommonMainString0.please_select_region

/**
 * 56 bytes from 3035 up to 3091; privacy_policy starts at 3092.
 */
internal fun init_please_select_region(): StringResource = StringResource(
  id = "string:please_select_region", 
  key = "please_select_region",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3035,
      size = 56),
    )
)

public val Res.string.privacy_policy: StringResource
  get() = CommonMainString0.privacy_policy

/**
 * 46 bytes from 3092 up to 3138. The file then holds profile_title at 3139, before profile.
 */
internal fun init_privacy_policy(): StringResource = StringResource(
  id = "string:privacy_policy", 
  key = "privacy_policy",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3092,
      size = 46),
    )
)

public val Res.string.profile: StringResource
  get() = CommonMainString0.profile

/**
 * 23 bytes from 3177 up to 3200, after profile_title (3139 + 37 = 3176); qq starts at 3201.
 */
internal fun init_profile(): StringResource = StringResource(
  id = "string:profile", 
  key = "profile",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3177,
      size = 23),
    )
)

public val Res.string.profile_title: StringResource
  get() = CommonMainString0.profile_title

/**
 * 37 bytes from 3139 up to 3176, ahead of profile at 3177.
 */
internal fun init_profile_title(): StringResource = StringResource(
  id = "string:profile_title", 
  key = "profile_title",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3139,
      size = 37),
    )
)

public val Res.string.qq: StringResource
  get() = CommonMainString0.qq

/**
 * The smallest slice, 14 bytes, from 3201 up to 3215; refresh_captcha follows at 3216.
 */
internal fun init_qq(): StringResource = StringResource(
  id = "string:qq", 
  key = "qq",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3201,
      size = 14),
    )
)

public val Res.string.refresh_captcha: StringResource
  get() = CommonMainString0.refresh_captcha

/**
 * 39 bytes from 3216 up to 3255; region starts at 3256.
 */
internal fun init_refresh_captcha(): StringResource = StringResource(
  id = "string:refresh_captcha", 
  key = "refresh_captcha",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3216,
      size = 39),
    )
)

public val Res.string.region: StringResource
  get() = CommonMainString0.region

/**
 * 26 bytes from 3256 up to 3282. The next slice is register_agreement_prefix at 3283, not
 * register.
 */
internal fun init_region(): StringResource = StringResource(
  id = "string:region", 
  key = "region",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3256,
      size = 26),
    )
)

public val Res.string.register: StringResource
  get() = CommonMainString0.register

/**
 * 24 bytes from 3345 up to 3369, after register_agreement_prefix; reset_password_button starts at
 * 3370.
 */
internal fun init_register(): StringResource = StringResource(
  id = "string:register", 
  key = "register",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3345,
      size = 24),
    )
)

public val Res.string.register_agreement_prefix: StringResource
  get() = CommonMainString0.register_agreement_prefix

/**
 * 61 bytes from 3283 up to 3344, before register at 3345.
 */
internal fun init_register_agreement_prefix(): StringResource = StringResource(
  id = "string:register_agreement_prefix", 
  key = "register_agreement_prefix",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3283,
      size = 61),
    )
)

public val Res.string.reset_password: StringResource
  get() = CommonMainString0.reset_password

/**
 * 38 bytes from 3499 up to 3537. It is the third of the reset_password group in the file, after
 * the button and tip slices, and save_address follows at 3538.
 */
internal fun init_reset_password(): StringResource = StringResource(
  id = "string:reset_password", 
  key = "reset_password",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3499,
      size = 38),
    )
)

public val Res.string.reset_password_button: StringResource
  get() = CommonMainString0.reset_password_button

/**
 * 45 bytes from 3370 up to 3415, the first of the reset_password group; reset_password_tip starts
 * at 3416.
 */
internal fun init_reset_password_button(): StringResource = StringResource(
  id = "string:reset_password_button", 
  key = "reset_password_button",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3370,
      size = 45),
    )
)

public val Res.string.reset_password_tip: StringResource
  get() = CommonMainString0.reset_password_tip

/**
 * The largest slice, 82 bytes, from 3416 up to 3498; reset_password follows at 3499.
 */
internal fun init_reset_password_tip(): StringResource = StringResource(
  id = "string:reset_password_tip", 
  key = "reset_password_tip",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3416,
      size = 82),
    )
)

public val Res.string.save_address: StringResource
  get() = CommonMainString0.save_address

/**
 * 28 bytes from 3538 up to 3566; search starts at 3567.
 */
internal fun init_save_address(): StringResource = StringResource(
  id = "string:save_address", 
  key = "save_address",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3538,
      size = 28),
    )
)

public val Res.string.search: StringResource
  get() = CommonMainString0.search

/**
 * 22 bytes from 3567 up to 3589; security_verification follows at 3590.
 */
internal fun init_search(): StringResource = StringResource(
  id = "string:search", 
  key = "search",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3567,
      size = 22),
    )
)

public val Res.string.security_verification: StringResource
  get() = CommonMainString0.security_verification

/**
 * 45 bytes from 3590 up to 3635; set_default_address starts at 3636.
 */
internal fun init_security_verification(): StringResource = StringResource(
  id = "string:security_verification", 
  key = "security_verification",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3590,
      size = 45),
    )
)

public val Res.string.set_default_address: StringResource
  get() = CommonMainString0.set_default_address

/**
 * 51 bytes from 3636 up to 3687; set_new_password follows at 3688.
 */
internal fun init_set_default_address(): StringResource = StringResource(
  id = "string:set_default_address", 
  key = "set_default_address",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3636,
      size = 51),
    )
)

public val Res.string.set_new_password: StringResource
  get() = CommonMainString0.set_new_password

/**
 * 48 bytes from 3688 up to 3736; set_password starts at 3737.
 */
internal fun init_set_new_password(): StringResource = StringResource(
  id = "string:set_new_password", 
  key = "set_new_password",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3688,
      size = 48),
    )
)

public val Res.string.set_password: StringResource
  get() = CommonMainString0.set_password

/**
 * 40 bytes from 3737 up to 3777; show_password follows at 3778.
 */
internal fun init_set_password(): StringResource = StringResource(
  id = "string:set_password", 
  key = "set_password",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3737,
      size = 40),
    )
)

public val Res.string.show_password: StringResource
  get() = CommonMainString0.show_password

/**
 * 37 bytes from 3778 up to 3815; sms_login starts at 3816.
 */
internal fun init_show_password(): StringResource = StringResource(
  id = "string:show_password", 
  key = "show_password",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3778,
      size = 37),
    )
)

public val Res.string.sms_login: StringResource
  get() = CommonMainString0.sms_login

/**
 * 37 bytes from 3816 up to 3853; sms_not_available follows at 3854.
 */
internal fun init_sms_login(): StringResource = StringResource(
  id = "string:sms_login", 
  key = "sms_login",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3816,
      size = 37),
    )
)

public val Res.string.sms_not_available: StringResource
  get() = CommonMainString0.sms_not_available

/**
 * 49 bytes from 3854 up to 3903; street_number_etc starts at 3904.
 */
internal fun init_sms_not_available(): StringResource = StringResource(
  id = "string:sms_not_available", 
  key = "sms_not_available",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3854,
      size = 49),
    )
)

public val Res.string.street_number_etc: StringResource
  get() = CommonMainString0.street_number_etc

/**
 * 53 bytes from 3904 up to 3957; tabs follows at 3958.
 */
internal fun init_street_number_etc(): StringResource = StringResource(
  id = "string:street_number_etc", 
  key = "street_number_etc",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3904,
      size = 53),
    )
)

public val Res.string.tabs: StringResource
  get() = CommonMainString0.tabs

/**
 * 20 bytes from 3958 up to 3978; use_third_party_login starts at 3979.
 */
internal fun init_tabs(): StringResource = StringResource(
  id = "string:tabs", 
  key = "tabs",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3958,
      size = 20),
    )
)

public val Res.string.use_third_party_login: StringResource
  get() = CommonMainString0.use_third_party_login

/**
 * 53 bytes from 3979 up to 4032; user_agreement follows at 4033.
 */
internal fun init_use_third_party_login(): StringResource = StringResource(
  id = "string:use_third_party_login", 
  key = "use_third_party_login",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 3979,
      size = 53),
    )
)

public val Res.string.user_agreement: StringResource
  get() = CommonMainString0.user_agreement

/**
 * 46 bytes from 4033 up to 4079; verification_code starts at 4080.
 */
internal fun init_user_agreement(): StringResource = StringResource(
  id = "string:user_agreement", 
  key = "user_agreement",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 4033,
      size = 46),
    )
)

public val Res.string.verification_code: StringResource
  get() = CommonMainString0.verification_code

/**
 * 37 bytes from 4080 up to 4117; wechat follows at 4118.
 */
internal fun init_verification_code(): StringResource = StringResource(
  id = "string:verification_code", 
  key = "verification_code",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 4080,
      size = 37),
    )
)

public val Res.string.wechat: StringResource
  get() = CommonMainString0.wechat

/**
 * 22 bytes from 4118 up to 4140; welcome_login starts at 4141.
 */
internal fun init_wechat(): StringResource = StringResource(
  id = "string:wechat", 
  key = "wechat",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 4118,
      size = 22),
    )
)

public val Res.string.welcome_login: StringResource
  get() = CommonMainString0.welcome_login

/**
 * 65 bytes from 4141 up to 4206; welcome_register follows at 4207.
 */
internal fun init_welcome_login(): StringResource = StringResource(
  id = "string:welcome_login", 
  key = "welcome_login",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 4141,
      size = 65),
    )
)

public val Res.string.welcome_register: StringResource
  get() = CommonMainString0.welcome_register

/**
 * Last slice in the file as well as in key order: 68 bytes from 4207 up to 4275, the highest end
 * any item here reaches.
 */
internal fun init_welcome_register(): StringResource = StringResource(
  id = "string:welcome_register", 
  key = "welcome_register",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(),
      path = "composeResources/quarito.composeapp.generated.resources/values/strings.commonMain.cvr",
      offset = 4207,
      size = 68),
    )
)
