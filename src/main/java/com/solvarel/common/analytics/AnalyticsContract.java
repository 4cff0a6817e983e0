/*
 * Defines the fixed names analytics events are sent with, as six enums whose constants become
 * strings only through their own getter. Each getter lower-cases the constant's name in Locale.US,
 * so CLICK_1001 is sent as "click_1001" and CHAT_SETTINGS_CHAT_STYLE as
 * "chat_settings_chat_style". Renaming a constant therefore changes the string that is reported.
 * Reordering constants changes nothing, since no getter reads the ordinal.
 * AnalyticsScreen.AnalyticsEventData carries one ID, one Category and one ContentType together for
 * a screen view.
 */
package com.solvarel.common.analytics;

/**
 * The names analytics events are sent with: event ids, screens, categories and content types.
 * Each value is its constant's name in lower case.
 */
public final class AnalyticsContract {

    /**
     * The class only groups the enums, and the private constructor keeps it from being
     * instantiated.
     */
    private AnalyticsContract() {
    }

    /**
     * Event ids, where the digits in a name stay as they are in the sent value, so CLICK_86
     * becomes "click_86". A name may also appear in another enum here, such as CELLULAR_CALL in
     * ContentType, without clashing, because each enum is its own type.
     */
    public enum ID {
        BAD_INPUT,
        BROWSER,
        CELLULAR_CALL,
        CHANNELS_TESTING,
        CHAT_SHARING,
        CLICK_1,
        CLICK_1001,
        CLICK_1003,
        CLICK_1004,
        CLICK_1005,
        CLICK_1009,
        CLICK_1011,
        CLICK_114,
        CLICK_115,
        CLICK_1234,
        CLICK_156,
        CLICK_157,
        CLICK_166,
        CLICK_167,
        CLICK_169,
        CLICK_176,
        CLICK_190,
        CLICK_191,
        CLICK_198,
        CLICK_206,
        CLICK_207,
        CLICK_208,
        CLICK_209,
        CLICK_210,
        CLICK_211,
        CLICK_217,
        CLICK_218,
        CLICK_219,
        CLICK_221,
        CLICK_34,
        CLICK_35,
        CLICK_36,
        CLICK_37,
        CLICK_40,
        CLICK_41,
        CLICK_42,
        CLICK_44,
        CLICK_45,
        CLICK_568,
        CLICK_573,
        CLICK_583,
        CLICK_585,
        CLICK_586,
        CLICK_587,
        CLICK_59,
        CLICK_590,
        CLICK_595,
        CLICK_5950,
        CLICK_60,
        CLICK_645,
        CLICK_646,
        CLICK_647,
        CLICK_751,
        CLICK_752,
        CLICK_753,
        CLICK_86,
        MAP,
        MEDIA_TOOLBAR_ICON,
        MP2,
        MY_PROFILE_PROFILE_SETTINGS,
        MY_PROFILE_SETTINGS,
        NEW_ONBOARDING,
        NO_EMAIL_ACCESS,
        SCREEN_1,
        SCREEN_1000,
        SCREEN_1011,
        SCREEN_11,
        SCREEN_14,
        SCREEN_15,
        SCREEN_16,
        SCREEN_17,
        SCREEN_19,
        SCREEN_30,
        SCREEN_34,
        SCREEN_35,
        SCREEN_47,
        SCREEN_48,
        SCREEN_49,
        SCREEN_50,
        SCREEN_53,
        SCREEN_585,
        SCREEN_9,
        TWO_FA_EMAIL;

        public String getId() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    /**
     * The kind of content an event is about, sent through getContentTypeName(); for example,
     * SEND_VOICE gives "send_voice".
     */
    public enum ContentType {
        ACCOUNT_RECREATE_CONFIRM,
        ADD_GROUP_CHAT_IMAGE,
        CALL_CONTACT,
        CALL_NEW,
        CAMERA,
        CANCEL,
        CELLULAR_CALL,
        CHANNEL,
        CHANNELS_FEED,
        CHANNELS_FOLLOW,
        CHANNELS_ICON,
        CHANNEL_PAGE,
        CHAT,
        CHATS,
        CHATS_NAV_ADD_ICON,
        CHATS_NAV_SEARCH_ICON,
        CHATS_OPEN_CHAT,
        CHAT_DETAIL,
        CHAT_INDEX,
        CHAT_MUTE_ALL,
        CHAT_NEW,
        CHAT_PHOTO_LIBRARY,
        CHAT_PRESSS_RECORD,
        CHAT_READ_RECEIPTS,
        CHAT_SETTINGS_CHAT_STYLE,
        CHAT_SETTINGS_DELETED_CONTACTS,
        CHAT_STYLE_BACKGROUND_DEFAULT,
        CHAT_STYLE_BACKGROUND_FROM_GALLERY,
        CHAT_STYLE_BACKGROUND_FROM_PHONE,
        CLAIM_OFFER,
        CONFIRM_LOGIN_CODE_TICK,
        CONTACTS,
        CREATE_NEW_GROUP_CHAT,
        DELETE_ACCOUNT,
        DESELECT_USER,
        DISCOVER_DAILY,
        DISCOVER_DAILY_CONTACTS,
        DONE,
        ENTER_GROUP_NAME,
        FOLLOWING,
        GENERAL_SETTINGS_DELETE_ACCOUNT_MENU,
        GO_TO_MYVEON,
        GROUP_CHAT_ADD_MEMBER,
        GROUP_CHAT_IMAGE_EDIT,
        GROUP_CHAT_INFO,
        GROUP_CHAT_PHOTO,
        GROUP_CHAT_PHOTO_LIBRARY,
        GROUP_INFO_CANCEL,
        GROUP_INFO_REMOVE_FROM_GROUP,
        GROUP_INFO_START_NEW_CHAT,
        GROUP_INFO_VIEW_PROFILE,
        GROUP_NEW,
        IMAGE_CHOOSE_CONFIRM,
        INVITE,
        INVITE_CONTACTS,
        LOOK_PEOPLE_UP,
        MGM_INVITES_COUNT,
        MGM_INVITES_DONE,
        MGM_INVITE_FRIENDS,
        MGM_OFFER_CARD,
        MSISDN_INPUT_TICK,
        MY_PROFILE,
        MY_VEON,
        NEW_GROUP_CHAT_CREATE,
        NEW_GROUP_CHAT_NEXT,
        NOTITICATIONS_ON,
        OFFER_CARD,
        OFFER_PAGE,
        ORDER_HISTORY,
        PAYMENT_METHODS,
        PEOPLE,
        PRIVACY_LAST_SEEN,
        PROFILE_CREATE_TICK,
        PROFILE_EMAIL,
        PROFILE_FIRST_NAME,
        PROFILE_IMAGE_CAMERA,
        PROFILE_IMAGE_CHANGE,
        PROFILE_IMAGE_LIBRARY,
        PROFILE_LAST_NAME,
        PROFILE_MAIN,
        PROFILE_PHOTO_ADD,
        PROFILE_PICTURE_GALLERY,
        PROFILE_PICTURE_TAKE,
        PROFILE_SAVE,
        REGISTRATION_CONSENT_LINK_CLICK,
        REQUEST_CODE_CONFIRM,
        RESEND_CODE,
        SAVE_OFFER,
        SEARCH,
        SEARCH_UNIVERSAL,
        SELECT_FRIEND,
        SELECT_USER,
        SEND,
        SEND_VOICE,
        SETTINGS_CHAT,
        SETTINGS_CHAT_BACKGROUND,
        SETTINGS_CHAT_STYLE,
        SETTINGS_GENERAL,
        SETTINGS_PRIVACY,
        SHARE_EDIT,
        SHARE_PHOTOS,
        SHARE_PHOTOS_SELECT,
        SHARE_STORY,
        STORY_CARD,
        STORY_PAGE,
        SUPPORT_CHAT,
        SUPPORT_CHAT_SEARCH,
        TAP_EP_USER,
        VALUE_PROP_NEXT,
        VEON_DAILY_DOSE,
        VEON_TO_VEON,
        VOIP_CALL;

        /**
         * Follows the same rule as ID.getId(): the constant's name lower-cased in Locale.US, with
         * underscores kept.
         */
        public String getContentTypeName() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    /**
     * The area of the app an event belongs to; for example, PAYMENT_METHODS is sent as
     * "payment_methods".
     */
    public enum Category {
        BROWSER,
        CALL,
        CHANNELS,
        CHAT,
        GROUP_CHAT,
        OFFERS,
        OFFICIAL_ACCOUNTS,
        ONBOARDING,
        PAYMENTS,
        PAYMENT_METHODS,
        PROFILE,
        SEARCH,
        SETTINGS,
        SUPPORT;

        public String getCategoryName() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    /**
     * Screen names for screen-view events. VALUE_PROP_ONE, VALUE_PROP_TWO and VALUE_PROP_THREE are
     * separate constants, each sent under its own lower-cased name.
     */
    public enum ScreenName {
        ACCOUNT_RECREATE,
        CHANNELS_LIST,
        CREATE_PROFILE,
        EXISTING_USER_CONFIRM,
        MSISDN_INPUT,
        MSISDN_INPUT_FAIL,
        MY_PROFILE,
        REQUEST_CODE,
        VALUE_PROP_ONE,
        VALUE_PROP_THREE,
        VALUE_PROP_TWO;

        public String getScreenName() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    /**
     * Parameter values for the performance event. The prefixes stay in the sent string, so
     * TYPE_APP_LAUNCH_TIME is sent as "type_app_launch_time", not "app_launch_time".
     */
    public enum Param {
        SUBTYPE_COLD_START,
        SUBTYPE_WARM_START,
        TYPE_APP_LAUNCH_TIME;

        public String getValue() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    /**
     * Event names, where PERFORMANCE, the only constant, is sent as "performance" by getValue().
     */
    public enum EventName {
        PERFORMANCE;

        public String getValue() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }
}
