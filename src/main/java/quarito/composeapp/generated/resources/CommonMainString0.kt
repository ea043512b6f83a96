/*
 * Lazily creates and hands out the app's string-resource handles for Compose resource lookups,
 * with one public read-only property per text key. Each private Lazy field wraps a call to the
 * matching init_ function. The public property with the same key in snake_case reads that field
 * through Kotlin's `by` delegation. No init_ function runs when the object loads; each handle is
 * built on the first read of its property and reused afterwards. The private fields stay declared
 * above the public properties because each `by` expression is evaluated once, in declaration
 * order, while the object initializes.
 */
package quarito.composeapp.generated.resources

import org.jetbrains.compose.resources.StringResource

/**
 * As a Kotlin object this has a single instance, initialized on its first use by any caller. That
 * initialization runs every field initializer below in textual order, which allocates all the Lazy
 * wrappers but calls none of the init_ functions. The internal modifier limits access to the
 * handles to code in the same module.
 */
internal object CommonMainString0 {
  /**
   * lazy without a mode argument uses synchronized initialization, so init_account_login runs at
   * most once even when several threads read account_login for the first time together. Threads
   * that arrive while the first call is still running block until it finishes and then receive the
   * same StringResource. For example, two coroutines on different threads reading account_login at
   * startup share one instance and cause a single init call.
   */
  private val accountLoginDelegate: Lazy<StringResource> = lazy { init_account_login() }

  /**
   * The public property add_address captures this field's value when the object initializes, so
   * this field has to be initialized before that property's declaration is reached. Keeping every
   * delegate in this top block, above all the public properties, is what keeps that order for each
   * key.
   */
  private val addAddressDelegate: Lazy<StringResource> = lazy { init_add_address() }

  private val addressAddNewDelegate: Lazy<StringResource> = lazy { init_address_add_new() }

  private val addressDetailTitleDelegate: Lazy<StringResource> = lazy { init_address_detail_title() }

  private val addressEditDelegate: Lazy<StringResource> = lazy { init_address_edit() }

  private val addressListTitleDelegate: Lazy<StringResource> = lazy { init_address_list_title() }

  private val addressManagementDelegate: Lazy<StringResource> = lazy { init_address_management() }

  private val alipayDelegate: Lazy<StringResource> = lazy { init_alipay() }

  /**
   * The public property backed by this field is named `and`. In Kotlin that is an infix function
   * name and not a keyword, so it works as a plain property name and is read as
   * CommonMainString0.and.
   */
  private val andDelegate: Lazy<StringResource> = lazy { init_and() }

  /**
   * Reading app_name calls getValue on this field. The first read calls init_app_name and stores
   * its result, and every later read returns the stored StringResource without calling
   * init_app_name again. The cached value lives as long as this object does, so it is not rebuilt
   * while the process runs.
   */
  private val appNameDelegate: Lazy<StringResource> = lazy { init_app_name() }

  private val cancelDelegate: Lazy<StringResource> = lazy { init_cancel() }

  private val chefDelegate: Lazy<StringResource> = lazy { init_chef() }

  private val clickRetryDelegate: Lazy<StringResource> = lazy { init_click_retry() }

  private val clothDelegate: Lazy<StringResource> = lazy { init_cloth() }

  /**
   * The line break inside the braces is layout only. The lambda still holds the single
   * init_complete_verification call, exactly like the one-line delegates.
   */
  private val completeVerificationDelegate: Lazy<StringResource> = lazy {
      init_complete_verification() }

  private val confirmNewPasswordDelegate: Lazy<StringResource> = lazy {
      init_confirm_new_password() }

  private val confirmPasswordDelegate: Lazy<StringResource> = lazy { init_confirm_password() }

  private val contactPersonDelegate: Lazy<StringResource> = lazy { init_contact_person() }

  private val defaultAddressDelegate: Lazy<StringResource> = lazy { init_default_address() }

  private val defaultAddressTipDelegate: Lazy<StringResource> = lazy { init_default_address_tip() }

  private val deleteAddressDelegate: Lazy<StringResource> = lazy { init_delete_address() }

  private val deleteAddressConfirmDelegate: Lazy<StringResource> = lazy {
      init_delete_address_confirm() }

  private val detailDelegate: Lazy<StringResource> = lazy { init_detail() }

  private val detailAddressDelegate: Lazy<StringResource> = lazy { init_detail_address() }

  private val dishDelegate: Lazy<StringResource> = lazy { init_dish() }

  private val editAddressDelegate: Lazy<StringResource> = lazy { init_edit_address() }

  /**
   * If init_empty_cart throws, the exception surfaces where empty_cart is read. Synchronized lazy
   * leaves the value unset in that case, so the next read of empty_cart calls init_empty_cart
   * again instead of returning a cached failure.
   */
  private val emptyCartDelegate: Lazy<StringResource> = lazy { init_empty_cart() }

  private val emptyCartBtnDelegate: Lazy<StringResource> = lazy { init_empty_cart_btn() }

  private val emptyCartSubtitleDelegate: Lazy<StringResource> = lazy { init_empty_cart_subtitle() }

  private val emptyDataDelegate: Lazy<StringResource> = lazy { init_empty_data() }

  private val emptyDataSubtitleDelegate: Lazy<StringResource> = lazy { init_empty_data_subtitle() }

  private val emptyErrorDelegate: Lazy<StringResource> = lazy { init_empty_error() }

  private val emptyErrorSubtitleDelegate: Lazy<StringResource> = lazy { init_empty_error_subtitle() }

  private val emptyNetworkDelegate: Lazy<StringResource> = lazy { init_empty_network() }

  private val emptyNetworkSubtitleDelegate: Lazy<StringResource> = lazy {
      init_empty_network_subtitle() }

  private val favoritesDelegate: Lazy<StringResource> = lazy { init_favorites() }

  private val feedDelegate: Lazy<StringResource> = lazy { init_feed() }

  private val forgotPasswordDelegate: Lazy<StringResource> = lazy { init_forgot_password() }

  private val getVerificationCodeDelegate: Lazy<StringResource> = lazy {
      init_get_verification_code() }

  private val goLoginDelegate: Lazy<StringResource> = lazy { init_go_login() }

  private val goRegisterDelegate: Lazy<StringResource> = lazy { init_go_register() }

  private val haveAccountDelegate: Lazy<StringResource> = lazy { init_have_account() }

  private val hidePasswordDelegate: Lazy<StringResource> = lazy { init_hide_password() }

  private val homeDelegate: Lazy<StringResource> = lazy { init_home() }

  private val imageCaptchaDescriptionDelegate: Lazy<StringResource> = lazy {
      init_image_captcha_description() }

  private val imageCaptchaHintDelegate: Lazy<StringResource> = lazy { init_image_captcha_hint() }

  /**
   * A handle costs an init call only on the first read of its key. For example, a screen that
   * reads index, home and tabs runs init_index, init_home and init_tabs once each. It triggers
   * nothing for the keys it never reads.
   */
  private val indexDelegate: Lazy<StringResource> = lazy { init_index() }

  private val invalidPhoneNumberDelegate: Lazy<StringResource> = lazy { init_invalid_phone_number() }

  private val invalidVerificationCodeDelegate: Lazy<StringResource> = lazy {
      init_invalid_verification_code() }

  private val loginDelegate: Lazy<StringResource> = lazy { init_login() }

  private val loginAgreementPrefixDelegate: Lazy<StringResource> = lazy {
      init_login_agreement_prefix() }

  private val loginSuccessDelegate: Lazy<StringResource> = lazy { init_login_success() }

  /**
   * The StringResource kept here is a lookup handle, not the text itself. The Compose resources
   * API resolves it to a string when a caller passes it to stringResource or getString. Caching
   * the handle therefore does not fix one language, because resolution happens at each lookup.
   */
  private val okDelegate: Lazy<StringResource> = lazy { init_ok() }

  private val orderConfirmDelegate: Lazy<StringResource> = lazy { init_order_confirm() }

  private val orderDetailDelegate: Lazy<StringResource> = lazy { init_order_detail() }

  private val orderListDelegate: Lazy<StringResource> = lazy { init_order_list() }

  private val orderPayDelegate: Lazy<StringResource> = lazy { init_order_pay() }

  /**
   * The order-status keys are separate fields, each with its own Lazy and its own lock. Resolving
   * order_status_closed therefore never initializes order_status_completed or any other status
   * handle, and a slow init of one status does not block readers of another.
   */
  private val orderStatusClosedDelegate: Lazy<StringResource> = lazy { init_order_status_closed() }

  private val orderStatusCompletedDelegate: Lazy<StringResource> = lazy {
      init_order_status_completed() }

  private val orderStatusPendingCommentDelegate: Lazy<StringResource> = lazy {
      init_order_status_pending_comment() }

  private val orderStatusPendingPaymentDelegate: Lazy<StringResource> = lazy {
      init_order_status_pending_payment() }

  private val orderStatusPendingReceiptDelegate: Lazy<StringResource> = lazy {
      init_order_status_pending_receipt() }

  /**
   * Like the other wrapped delegates, this is still a one-call lambda; only the long name pushed
   * the call onto the next line.
   */
  private val orderStatusPendingShipmentDelegate: Lazy<StringResource> = lazy {
      init_order_status_pending_shipment() }

  private val orderStatusRefundedDelegate: Lazy<StringResource> = lazy {
      init_order_status_refunded() }

  private val orderStatusRefundingDelegate: Lazy<StringResource> = lazy {
      init_order_status_refunding() }

  private val otherLoginMethodsDelegate: Lazy<StringResource> = lazy {
      init_other_login_methods() }

  private val outfitDelegate: Lazy<StringResource> = lazy { init_outfit() }

  private val passwordHintDelegate: Lazy<StringResource> = lazy { init_password_hint() }

  private val passwordMismatchDelegate: Lazy<StringResource> = lazy { init_password_mismatch() }

  private val phoneCodeDelegate: Lazy<StringResource> = lazy { init_phone_code() }

  private val phoneHintDelegate: Lazy<StringResource> = lazy { init_phone_hint() }

  private val phoneNumberDelegate: Lazy<StringResource> = lazy { init_phone_number() }

  private val pleaseInputContactDelegate: Lazy<StringResource> = lazy { init_please_input_contact() }

  private val pleaseInputPhoneDelegate: Lazy<StringResource> = lazy { init_please_input_phone() }

  private val pleaseSelectRegionDelegate: Lazy<StringResource> = lazy {
      init_please_select_region() }

  private val privacyPolicyDelegate: Lazy<StringResource> = lazy { init_privacy_policy() }

  private val profileDelegate: Lazy<StringResource> = lazy { init_profile() }

  private val profileTitleDelegate: Lazy<StringResource> = lazy { init_profile_title() }

  private val qqDelegate: Lazy<StringResource> = lazy { init_qq() }

  private val refreshCaptchaDelegate: Lazy<StringResource> = lazy { init_refresh_captcha() }

  private val regionDelegate: Lazy<StringResource> = lazy { init_region() }

  private val registerDelegate: Lazy<StringResource> = lazy { init_register() }

  private val registerAgreementPrefixDelegate: Lazy<StringResource> = lazy {
      init_register_agreement_prefix() }

  private val resetPasswordDelegate: Lazy<StringResource> = lazy { init_reset_password() }

  private val resetPasswordButtonDelegate: Lazy<StringResource> = lazy {
      init_reset_password_button() }

  private val resetPasswordTipDelegate: Lazy<StringResource> = lazy { init_reset_password_tip() }

  private val saveAddressDelegate: Lazy<StringResource> = lazy { init_save_address() }

  private val searchDelegate: Lazy<StringResource> = lazy { init_search() }

  private val securityVerificationDelegate: Lazy<StringResource> = lazy {
      init_security_verification() }

  private val setDefaultAddressDelegate: Lazy<StringResource> = lazy { init_set_default_address() }

  private val setNewPasswordDelegate: Lazy<StringResource> = lazy { init_set_new_password() }

  private val setPasswordDelegate: Lazy<StringResource> = lazy { init_set_password() }

  private val showPasswordDelegate: Lazy<StringResource> = lazy { init_show_password() }

  /**
   * The names follow one rule across the block. The private field is the camelCase key plus
   * Delegate, the init function is init_ plus the snake_case key, and the public property is the
   * snake_case key. For example, smsLoginDelegate calls init_sms_login and backs sms_login.
   * Keeping all three in step lets a reader find the others from any one of them.
   */
  private val smsLoginDelegate: Lazy<StringResource> = lazy { init_sms_login() }

  private val smsNotAvailableDelegate: Lazy<StringResource> = lazy { init_sms_not_available() }

  private val streetNumberEtcDelegate: Lazy<StringResource> = lazy { init_street_number_etc() }

  private val tabsDelegate: Lazy<StringResource> = lazy { init_tabs() }

  private val useThirdPartyLoginDelegate: Lazy<StringResource> = lazy {
      init_use_third_party_login() }

  private val userAgreementDelegate: Lazy<StringResource> = lazy { init_user_agreement() }

  private val verificationCodeDelegate: Lazy<StringResource> = lazy { init_verification_code() }

  private val wechatDelegate: Lazy<StringResource> = lazy { init_wechat() }

  private val welcomeLoginDelegate: Lazy<StringResource> = lazy { init_welcome_login() }

  /**
   * This is the last delegate. A new key needs its field added in this block and its public
   * property added among the properties below, because only the property is visible to the rest of
   * the module while the field stays private. Each field's Lazy wrapper is allocated during object
   * initialization even if its property is never read, so every added key costs one small object
   * up front but no init call.
   */
  private val welcomeRegisterDelegate: Lazy<StringResource> = lazy { init_welcome_register() }

  val account_login: StringResource by accountLoginDelegate

  val add_address: StringResource by addAddressDelegate

  val address_add_new: StringResource by addressAddNewDelegate

  val address_detail_title: StringResource by addressDetailTitleDelegate

  val address_edit: StringResource by addressEditDelegate

  val address_list_title: StringResource by addressListTitleDelegate

  val address_management: StringResource by addressManagementDelegate

  val alipay: StringResource by alipayDelegate

  val and: StringResource by andDelegate

  val app_name: StringResource by appNameDelegate

  val cancel: StringResource by cancelDelegate

  val chef: StringResource by chefDelegate

  val click_retry: StringResource by clickRetryDelegate

  val cloth: StringResource by clothDelegate

  val complete_verification: StringResource by completeVerificationDelegate

  val confirm_new_password: StringResource by confirmNewPasswordDelegate

  val confirm_password: StringResource by confirmPasswordDelegate

  val contact_person: StringResource by contactPersonDelegate

  val default_address: StringResource by defaultAddressDelegate

  val default_address_tip: StringResource by defaultAddressTipDelegate

  val delete_address: StringResource by deleteAddressDelegate

  val delete_address_confirm: StringResource by deleteAddressConfirmDelegate

  val detail: StringResource by detailDelegate

  val detail_address: StringResource by detailAddressDelegate

  val dish: StringResource by dishDelegate

  val edit_address: StringResource by editAddressDelegate

  val empty_cart: StringResource by emptyCartDelegate

  val empty_cart_btn: StringResource by emptyCartBtnDelegate

  val empty_cart_subtitle: StringResource by emptyCartSubtitleDelegate

  val empty_data: StringResource by emptyDataDelegate

  val empty_data_subtitle: StringResource by emptyDataSubtitleDelegate

  val empty_error: StringResource by emptyErrorDelegate

  val empty_error_subtitle: StringResource by emptyErrorSubtitleDelegate

  val empty_network: StringResource by emptyNetworkDelegate

  val empty_network_subtitle: StringResource by emptyNetworkSubtitleDelegate

  val favorites: StringResource by favoritesDelegate

  val feed: StringResource by feedDelegate

  val forgot_password: StringResource by forgotPasswordDelegate

  val get_verification_code: StringResource by getVerificationCodeDelegate

  val go_login: StringResource by goLoginDelegate

  val go_register: StringResource by goRegisterDelegate

  val have_account: StringResource by haveAccountDelegate

  val hide_password: StringResource by hidePasswordDelegate

  val home: StringResource by homeDelegate

  val image_captcha_description: StringResource by imageCaptchaDescriptionDelegate

  val image_captcha_hint: StringResource by imageCaptchaHintDelegate

  val index: StringResource by indexDelegate

  val invalid_phone_number: StringResource by invalidPhoneNumberDelegate

  val invalid_verification_code: StringResource by invalidVerificationCodeDelegate

  val login: StringResource by loginDelegate

  val login_agreement_prefix: StringResource by loginAgreementPrefixDelegate

  val login_success: StringResource by loginSuccessDelegate

  val ok: StringResource by okDelegate

  val order_confirm: StringResource by orderConfirmDelegate

  val order_detail: StringResource by orderDetailDelegate

  val order_list: StringResource by orderListDelegate

  val order_pay: StringResource by orderPayDelegate

  val order_status_closed: StringResource by orderStatusClosedDelegate

  val order_status_completed: StringResource by orderStatusCompletedDelegate

  val order_status_pending_comment: StringResource by orderStatusPendingCommentDelegate

  val order_status_pending_payment: StringResource by orderStatusPendingPaymentDelegate

  val order_status_pending_receipt: StringResource by orderStatusPendingReceiptDelegate

  val order_status_pending_shipment: StringResource by orderStatusPendingShipmentDelegate

  val order_status_refunded: StringResource by orderStatusRefundedDelegate

  val order_status_refunding: StringResource by orderStatusRefundingDelegate

  val other_login_methods: StringResource by otherLoginMethodsDelegate

  val outfit: StringResource by outfitDelegate

  val password_hint: StringResource by passwordHintDelegate

  val password_mismatch: StringResource by passwordMismatchDelegate

  val phone_code: StringResource by phoneCodeDelegate

  val phone_hint: StringResource by phoneHintDelegate

  val phone_number: StringResource by phoneNumberDelegate

  val please_input_contact: StringResource by pleaseInputContactDelegate

  val please_input_phone: StringResource by pleaseInputPhoneDelegate

  val please_select_region: StringResource by pleaseSelectRegionDelegate

  val privacy_policy: StringResource by privacyPolicyDelegate

  val profile: StringResource by profileDelegate

  val profile_title: StringResource by profileTitleDelegate

  val qq: StringResource by qqDelegate

  val refresh_captcha: StringResource by refreshCaptchaDelegate

  val region: StringResource by regionDelegate

  val register: StringResource by registerDelegate

  val register_agreement_prefix: StringResource by registerAgreementPrefixDelegate

  val reset_password: StringResource by resetPasswordDelegate

  val reset_password_button: StringResource by resetPasswordButtonDelegate

  val reset_password_tip: StringResource by resetPasswordTipDelegate

  val save_address: StringResource by saveAddressDelegate

  val search: StringResource by searchDelegate

  val security_verification: StringResource by securityVerificationDelegate

  val set_default_address: StringResource by setDefaultAddressDelegate

  val set_new_password: StringResource by setNewPasswordDelegate

  val set_password: StringResource by setPasswordDelegate

  val show_password: StringResource by showPasswordDelegate

  val sms_login: StringResource by smsLoginDelegate

  val sms_not_available: StringResource by smsNotAvailableDelegate

  val street_number_etc: StringResource by streetNumberEtcDelegate

  val tabs: StringResource by tabsDelegate

  val use_third_party_login: StringResource by useThirdPartyLoginDelegate

  val user_agreement: StringResource by userAgreementDelegate

  val verification_code: StringResource by verificationCodeDelegate

  val wechat: StringResource by wechatDelegate

  val welcome_login: StringResource by welcomeLoginDelegate

  val welcome_register: StringResource by welcomeRegisterDelegate
}
