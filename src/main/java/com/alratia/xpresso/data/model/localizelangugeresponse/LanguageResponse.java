/*
 * Holds one language's screen texts as String fields that Gson fills by reflection and that the
 * screens read through plain getters. With Gson's default field naming, each JSON key is matched
 * to the field of exactly the same name, case and underscores included, and keys with no matching
 * field are skipped. The class has no setters, so once parsed the texts change only if the whole
 * object is replaced. Gson builds the object through the implicit no-argument constructor, so the
 * field initialisers run first and parsing then overwrites only the keys that arrive.
 */
package com.alratia.xpresso.data.model.localizelangugeresponse;

/**
 * The texts of one language, parsed with Gson from the language set the server sends. Each field is
 * a label key the screens read; a key the set lacks reads as an empty text.
 */
public class LanguageResponse {
    /**
     * Every field from here to the end of the list is a String initialised to "". A key sent with
     * an explicit JSON null still overwrites that default with null, so any getter here can return
     * null as well as "" and callers that pass a getter's result straight to a view or a string
     * operation have to allow for both.
     */
    private String btn_done = "";
    private String btn_download_report = "";
    private String btn_mypage = "";
    private String btn_okay = "";
    private String btn_reset = "";
    private String btn_skip = "";
    private String btn_submit = "";
    private String buttonBack = "";
    private String buttonCancel = "";
    private String buttonLogin = "";
    private String buttonLogout = "";
    private String buttonNext = "";
    private String buttonNo = "";
    private String buttonOk = "";
    private String buttonSendLink = "";
    private String buttonShowData = "";
    private String buttonTestHistory = "";
    private String buttonYes = "";
    /**
     * button_Retry keeps its capital R and button_time_ its trailing underscore; because the match
     * is literal and case-sensitive, both characters are part of the key that must arrive for the
     * field to be filled.
     */
    private String button_Retry = "";
    private String button_close = "";
    private String button_may_be_letter = "";
    private String button_previous = "";
    private String button_time_ = "";
    private String button_yes_sure = "";
    /**
     * confirmPassword and password are separate keys from msg_password_register and
     * msg_confirm_password_register; each field is filled only from its own key and none falls
     * back to another.
     */
    private String confirmPassword = "";
    private String imgClose = "";
    private String instruction = "";
    /**
     * A JSON number or boolean sent for one of these keys is stored as its string form, but an
     * object or array in place of a text makes Gson throw, and then the whole language set fails
     * to parse rather than just that field.
     */
    private String initializeMessage = "";
    private String introduction = "";
    private String msgForgotPassword = "";
    private String msgInvalidTestToken = "";
    private String msgLoadMoreData = "";
    /**
     * msgShapeDagCount and the msgShapeOutSide fields are read exactly as spelled here, capitals
     * included, and the incoming keys must repeat that spelling.
     */
    private String msgShapeClick = "";
    private String msgShapeClickTime = "";
    private String msgShapeDagCount = "";
    private String msgShapeDragTime = "";
    private String msgShapeOutSideClick = "";
    private String msgShapeOutSideTime = "";
    private String msgTask = "";
    private String msgTestData = "";
    private String msgUserOffline = "";
    private String msg_1_number = "";
    private String msg_8_characters = "";
    private String msg_about_you = "";
    private String msg_about_you_info = "";
    private String msg_account_confirmed = "";
    private String msg_account_confirmed_dec = "";
    private String msg_account_link_dec = "";
    private String msg_accuracy = "";
    private String msg_agree_to_terms_and_conditions = "";
    private String msg_alert_done = "";
    private String msg_all_field_required = "";
    private String msg_all_right_reserved = "";
    private String msg_already_login = "";
    private String msg_are_you_sure_exit = "";
    private String msg_are_you_sure_skip = "";
    private String msg_choose_your_language = "";
    private String msg_choose_your_number = "";
    private String msg_choose_your_sex = "";
    private String msg_concentration = "";
    private String msg_confirm_password_register = "";
    private String msg_connection_error_try_again_later = "";
    /**
     * msg_date and msg_date_time hold label texts only; no date, format or locale is parsed or
     * applied in this class.
     */
    private String msg_date = "";
    private String msg_date_time = "";
    private String msg_disclaimer = "";
    private String msg_email_address = "";
    private String msg_email_address_register = "";
    private String msg_email_already_exists = "";
    private String msg_email_sent_successfully = "";
    private String msg_enable_touch_id = "";
    private String msg_enter_email_address = "";
    private String msg_enter_email_valid_address = "";
    private String msg_enter_initials = "";
    /**
     * msg_error_common and msg_success_common are ordinary keys like the rest; nothing here
     * substitutes them for an empty or missing text, so a blank key stays blank on screen.
     */
    private String msg_error_common = "";
    private String msg_error_creating_an_account = "";
    private String msg_fast = "";
    private String msg_female = "";
    private String msg_field_required = "";
    private String msg_fill_all_box = "";
    private String msg_fingerprint_too_many_attempt = "";
    private String msg_first_name = "";
    private String msg_here = "";
    private String msg_high = "";
    /**
     * The five numbered introduction texts are separate fields rather than a list, so a sixth such
     * key sent by the server is skipped until a matching field and getter are added.
     */
    private String msg_introduction_1 = "";
    private String msg_introduction_2 = "";
    private String msg_introduction_3 = "";
    private String msg_introduction_4 = "";
    private String msg_introduction_5 = "";
    private String msg_invalid_field = "";
    private String msg_keep_me_up_to_date_news = "";
    private String msg_language = "";
    private String msg_last_name = "";
    private String msg_learn_more = "";
    private String msg_link_send_successfully = "";
    private String msg_logged_in_other_device = "";
    private String msg_low = "";
    private String msg_lowercase = "";
    private String msg_male = "";
    private String msg_med = "";
    private String msg_memory = "";
    private String msg_new_confirmation_link_send = "";
    private String msg_nick_name = "";
    private String msg_no_thanks = "";
    private String msg_not_answer = "";
    private String msg_number_of_education = "";
    private String msg_other = "";
    private String msg_password_change = "";
    private String msg_password_does_not_match = "";
    private String msg_password_register = "";
    private String msg_password_requirements = "";
    private String msg_please_enter_your_age = "";
    private String msg_please_press_next_to_proceed_the_result = "";
    private String msg_please_turn_your_device = "";
    private String msg_preferred_language = "";
    private String msg_privacy = "";
    private String msg_read_and_accept_terms = "";
    private String msg_register = "";
    private String msg_registration_description = "";
    private String msg_registration_title = "";
    private String msg_remember_me = "";
    private String msg_required_field = "";
    private String msg_reset_your_password = "";
    private String msg_retrieve_history_description = "";
    private String msg_retrieve_history_title = "";
    private String msg_self_assess_in_only_seven_minute = "";
    private String msg_skip_dialog = "";
    private String msg_slow = "";
    private String msg_speed = "";
    private String msg_spent_time_background = "";
    private String msg_submit = "";
    private String msg_success_common = "";
    private String msg_support_audio = "";
    private String msg_term_and_condition = "";
    private String msg_test_already_taken = "";
    private String msg_test_complete = "";
    private String msg_test_date_expire = "";
    private String msg_test_history_detail = "";
    private String msg_test_result = "";
    /**
     * msg_test_result_1_of_2 and msg_test_result_2_of_2 are two distinct keys; the numbers are
     * part of the names and nothing in this class fills them in or counts pages.
     */
    private String msg_test_result_1_of_2 = "";
    private String msg_test_result_2_of_2 = "";
    private String msg_test_result_bottom = "";
    private String msg_test_result_info = "";
    private String msg_test_result_track = "";
    private String msg_test_your_memory = "";
    private String msg_thankyou = "";
    private String msg_time = "";
    private String msg_time_expire_navigate_to_next_task = "";
    /**
     * msg_time_expire_navigate_to_next_task and msg_time_expire_test_terminate are separate texts;
     * no timer value or limit is stored with them.
     */
    private String msg_time_expire_test_terminate = "";
    private String msg_total_performance = "";
    private String msg_total_score = "";
    private String msg_turn_your_device = "";
    private String msg_uppercase = "";
    private String msg_use_fingerprint = "";
    private String msg_use_touch_id = "";
    private String msg_validating_test = "";
    private String msg_well_done_you_completed_the_task = "";
    private String msg_what_is_your_age = "";
    private String msg_what_is_your_sex = "";
    /**
     * open_History mixes snake_case with a capital H, and its getter is getOpen_History, so the
     * getter name alone does not show that the key uses a capital.
     */
    private String open_History = "";
    private String password = "";
    /**
     * title_moce and valid_values are matched exactly as spelled; any change to either spelling
     * breaks the match with the incoming key and leaves the field at "".
     */
    private String title_moce = "";
    private String valid_values = "";

    /**
     * Each getter returns its field as it is, with no fallback, trimming or formatting, and the
     * getters run in the same order as the fields. Gson reads and writes the fields directly
     * rather than through these methods, so renaming a getter affects only its callers, while
     * renaming a field changes what is parsed.
     */
    public String getBtn_done() { return btn_done; }
    public String getBtn_download_report() { return btn_download_report; }
    public String getBtn_mypage() { return btn_mypage; }
    public String getBtn_okay() { return btn_okay; }
    public String getBtn_reset() { return btn_reset; }
    public String getBtn_skip() { return btn_skip; }
    public String getBtn_submit() { return btn_submit; }
    public String getButtonBack() { return buttonBack; }
    public String getButtonCancel() { return buttonCancel; }
    public String getButtonLogin() { return buttonLogin; }
    public String getButtonLogout() { return buttonLogout; }
    public String getButtonNext() { return buttonNext; }
    public String getButtonNo() { return buttonNo; }
    public String getButtonOk() { return buttonOk; }
    public String getButtonSendLink() { return buttonSendLink; }
    public String getButtonShowData() { return buttonShowData; }
    public String getButtonTestHistory() { return buttonTestHistory; }
    public String getButtonYes() { return buttonYes; }
    /**
     * Each getter name is get plus the field name with its first letter raised, so button_Retry
     * gives getButton_Retry and btn_done gives getBtn_done; underscores and later capitals carry
     * over unchanged.
     */
    public String getButton_Retry() { return button_Retry; }
    public String getButton_close() { return button_close; }
    public String getButton_may_be_letter() { return button_may_be_letter; }
    public String getButton_previous() { return button_previous; }
    /**
     * getButton_time_ keeps the field's trailing underscore in its name.
     */
    public String getButton_time_() { return button_time_; }
    public String getButton_yes_sure() { return button_yes_sure; }
    public String getConfirmPassword() { return confirmPassword; }
    public String getImgClose() { return imgClose; }
    public String getInstruction() { return instruction; }
    public String getInitializeMessage() { return initializeMessage; }
    public String getIntroduction() { return introduction; }
    public String getMsgForgotPassword() { return msgForgotPassword; }
    public String getMsgInvalidTestToken() { return msgInvalidTestToken; }
    public String getMsgLoadMoreData() { return msgLoadMoreData; }
    public String getMsgShapeClick() { return msgShapeClick; }
    public String getMsgShapeClickTime() { return msgShapeClickTime; }
    public String getMsgShapeDagCount() { return msgShapeDagCount; }
    public String getMsgShapeDragTime() { return msgShapeDragTime; }
    public String getMsgShapeOutSideClick() { return msgShapeOutSideClick; }
    public String getMsgShapeOutSideTime() { return msgShapeOutSideTime; }
    public String getMsgTask() { return msgTask; }
    public String getMsgTestData() { return msgTestData; }
    public String getMsgUserOffline() { return msgUserOffline; }
    /**
     * The digits in these getter names come straight from the field names; no number or length is
     * held or checked by this class.
     */
    public String getMsg_1_number() { return msg_1_number; }
    public String getMsg_8_characters() { return msg_8_characters; }
    public String getMsg_about_you() { return msg_about_you; }
    public String getMsg_about_you_info() { return msg_about_you_info; }
    public String getMsg_account_confirmed() { return msg_account_confirmed; }
    public String getMsg_account_confirmed_dec() { return msg_account_confirmed_dec; }
    public String getMsg_account_link_dec() { return msg_account_link_dec; }
    public String getMsg_accuracy() { return msg_accuracy; }
    public String getMsg_agree_to_terms_and_conditions() { return msg_agree_to_terms_and_conditions; }
    public String getMsg_alert_done() { return msg_alert_done; }
    public String getMsg_all_field_required() { return msg_all_field_required; }
    public String getMsg_all_right_reserved() { return msg_all_right_reserved; }
    public String getMsg_already_login() { return msg_already_login; }
    public String getMsg_are_you_sure_exit() { return msg_are_you_sure_exit; }
    public String getMsg_are_you_sure_skip() { return msg_are_you_sure_skip; }
    public String getMsg_choose_your_language() { return msg_choose_your_language; }
    public String getMsg_choose_your_number() { return msg_choose_your_number; }
    public String getMsg_choose_your_sex() { return msg_choose_your_sex; }
    public String getMsg_concentration() { return msg_concentration; }
    public String getMsg_confirm_password_register() { return msg_confirm_password_register; }
    public String getMsg_connection_error_try_again_later() { return msg_connection_error_try_again_later; }
    public String getMsg_date() { return msg_date; }
    public String getMsg_date_time() { return msg_date_time; }
    public String getMsg_disclaimer() { return msg_disclaimer; }
    public String getMsg_email_address() { return msg_email_address; }
    public String getMsg_email_address_register() { return msg_email_address_register; }
    public String getMsg_email_already_exists() { return msg_email_already_exists; }
    public String getMsg_email_sent_successfully() { return msg_email_sent_successfully; }
    public String getMsg_enable_touch_id() { return msg_enable_touch_id; }
    public String getMsg_enter_email_address() { return msg_enter_email_address; }
    public String getMsg_enter_email_valid_address() { return msg_enter_email_valid_address; }
    public String getMsg_enter_initials() { return msg_enter_initials; }
    /**
     * getMsg_error_common returns the raw field, so a caller that wants a default text when it is
     * empty or null has to supply one itself.
     */
    public String getMsg_error_common() { return msg_error_common; }
    public String getMsg_error_creating_an_account() { return msg_error_creating_an_account; }
    public String getMsg_fast() { return msg_fast; }
    public String getMsg_female() { return msg_female; }
    public String getMsg_field_required() { return msg_field_required; }
    public String getMsg_fill_all_box() { return msg_fill_all_box; }
    public String getMsg_fingerprint_too_many_attempt() { return msg_fingerprint_too_many_attempt; }
    public String getMsg_first_name() { return msg_first_name; }
    public String getMsg_here() { return msg_here; }
    public String getMsg_high() { return msg_high; }
    /**
     * The five introduction getters are independent methods; a screen that shows them in turn has
     * to call each by name, since there is no indexed accessor.
     */
    public String getMsg_introduction_1() { return msg_introduction_1; }
    public String getMsg_introduction_2() { return msg_introduction_2; }
    public String getMsg_introduction_3() { return msg_introduction_3; }
    public String getMsg_introduction_4() { return msg_introduction_4; }
    public String getMsg_introduction_5() { return msg_introduction_5; }
    public String getMsg_invalid_field() { return msg_invalid_field; }
    public String getMsg_keep_me_up_to_date_news() { return msg_keep_me_up_to_date_news; }
    public String getMsg_language() { return msg_language; }
    public String getMsg_last_name() { return msg_last_name; }
    public String getMsg_learn_more() { return msg_learn_more; }
    public String getMsg_link_send_successfully() { return msg_link_send_successfully; }
    public String getMsg_logged_in_other_device() { return msg_logged_in_other_device; }
    public String getMsg_low() { return msg_low; }
    public String getMsg_lowercase() { return msg_lowercase; }
    public String getMsg_male() { return msg_male; }
    public String getMsg_med() { return msg_med; }
    public String getMsg_memory() { return msg_memory; }
    public String getMsg_new_confirmation_link_send() { return msg_new_confirmation_link_send; }
    public String getMsg_nick_name() { return msg_nick_name; }
    public String getMsg_no_thanks() { return msg_no_thanks; }
    public String getMsg_not_answer() { return msg_not_answer; }
    public String getMsg_number_of_education() { return msg_number_of_education; }
    public String getMsg_other() { return msg_other; }
    public String getMsg_password_change() { return msg_password_change; }
    public String getMsg_password_does_not_match() { return msg_password_does_not_match; }
    public String getMsg_password_register() { return msg_password_register; }
    public String getMsg_password_requirements() { return msg_password_requirements; }
    public String getMsg_please_enter_your_age() { return msg_please_enter_your_age; }
    public String getMsg_please_press_next_to_proceed_the_result() { return msg_please_press_next_to_proceed_the_result; }
    public String getMsg_please_turn_your_device() { return msg_please_turn_your_device; }
    public String getMsg_preferred_language() { return msg_preferred_language; }
    public String getMsg_privacy() { return msg_privacy; }
    public String getMsg_read_and_accept_terms() { return msg_read_and_accept_terms; }
    public String getMsg_register() { return msg_register; }
    public String getMsg_registration_description() { return msg_registration_description; }
    public String getMsg_registration_title() { return msg_registration_title; }
    public String getMsg_remember_me() { return msg_remember_me; }
    public String getMsg_required_field() { return msg_required_field; }
    public String getMsg_reset_your_password() { return msg_reset_your_password; }
    public String getMsg_retrieve_history_description() { return msg_retrieve_history_description; }
    public String getMsg_retrieve_history_title() { return msg_retrieve_history_title; }
    public String getMsg_self_assess_in_only_seven_minute() { return msg_self_assess_in_only_seven_minute; }
    public String getMsg_skip_dialog() { return msg_skip_dialog; }
    public String getMsg_slow() { return msg_slow; }
    public String getMsg_speed() { return msg_speed; }
    public String getMsg_spent_time_background() { return msg_spent_time_background; }
    public String getMsg_submit() { return msg_submit; }
    public String getMsg_success_common() { return msg_success_common; }
    public String getMsg_support_audio() { return msg_support_audio; }
    public String getMsg_term_and_condition() { return msg_term_and_condition; }
    public String getMsg_test_already_taken() { return msg_test_already_taken; }
    public String getMsg_test_complete() { return msg_test_complete; }
    public String getMsg_test_date_expire() { return msg_test_date_expire; }
    public String getMsg_test_history_detail() { return msg_test_history_detail; }
    public String getMsg_test_result() { return msg_test_result; }
    public String getMsg_test_result_1_of_2() { return msg_test_result_1_of_2; }
    public String getMsg_test_result_2_of_2() { return msg_test_result_2_of_2; }
    public String getMsg_test_result_bottom() { return msg_test_result_bottom; }
    public String getMsg_test_result_info() { return msg_test_result_info; }
    public String getMsg_test_result_track() { return msg_test_result_track; }
    public String getMsg_test_your_memory() { return msg_test_your_memory; }
    public String getMsg_thankyou() { return msg_thankyou; }
    public String getMsg_time() { return msg_time; }
    public String getMsg_time_expire_navigate_to_next_task() { return msg_time_expire_navigate_to_next_task; }
    public String getMsg_time_expire_test_terminate() { return msg_time_expire_test_terminate; }
    public String getMsg_total_performance() { return msg_total_performance; }
    public String getMsg_total_score() { return msg_total_score; }
    public String getMsg_turn_your_device() { return msg_turn_your_device; }
    public String getMsg_uppercase() { return msg_uppercase; }
    public String getMsg_use_fingerprint() { return msg_use_fingerprint; }
    public String getMsg_use_touch_id() { return msg_use_touch_id; }
    public String getMsg_validating_test() { return msg_validating_test; }
    public String getMsg_well_done_you_completed_the_task() { return msg_well_done_you_completed_the_task; }
    public String getMsg_what_is_your_age() { return msg_what_is_your_age; }
    public String getMsg_what_is_your_sex() { return msg_what_is_your_sex; }
    /**
     * getOpen_History keeps the field's capital H after the underscore.
     */
    public String getOpen_History() { return open_History; }
    public String getPassword() { return password; }
    public String getTitle_moce() { return title_moce; }
    /**
     * Like the others, this last getter returns "" when the key was absent and null when it
     * arrived as JSON null.
     */
    public String getValid_values() { return valid_values; }
}
