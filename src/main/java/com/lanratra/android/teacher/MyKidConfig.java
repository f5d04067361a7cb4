/*
 * Holds app-wide constants for screens and services: an intent action, gender labels in English
 * and Chinese, message and handler codes, input length limits, bundle keys, request and result
 * codes, and type tags for announcements, camera sources and image views. As an interface of
 * static finals, it lets any class that implements it use these names unqualified. Every value
 * here is a compile-time constant, so it is copied into the classes that use it, and changing one
 * means rebuilding those classes too.
 */
package com.lanratra.android.teacher;

public interface MyKidConfig {

    public static final String ACTION_SERVICE_MESSAGE = "com.lanratra.android.teacher.action.message";

    /**
     * The _EN and _CH groups run in parallel: each English value has a Chinese counterpart under
     * the same suffix, so code can convert between them by matching suffixes.
     */
    public static final String GENDER_MALE_EN = "male";
    public static final String GENDER_FEMALE_EN = "female";
    public static final String GENDER_UNKNOW_EN = "unknown";
    public static final String GENDER_MALE_CH = "男";
    public static final String GENDER_FEMALE_CH = "女";
    public static final String GENDER_UNKNOW_CH = "保密";

    public static final int MSG_TYPE_TEXT = 1;
    public static final int MSG_TYPE_VOICE = 2;

    /**
     * TAG_CHAT_VOICE_REQCODE below has the same value, 1, as TAG_HANDLE_RESEND, so the two must
     * never be checked against the same field.
     */
    public static final int TAG_HANDLE_RESEND = 1;
    public static final int TAG_HANDLE_SOFTINPUT = 2;
    public static final int TAG_HANDLE_AUTOSEND = 3;
    public static final int TAG_HANDLE_PLAYER_OVER = 4;
    public static final int TAG_CHAT_VOICE_REQCODE = 1;

    /**
     * Recording length bounds in one shared unit; MIN must stay below MAX or a range check accepts
     * nothing.
     */
    public static final int RECORD_MAX_TIME = 60;
    public static final int RECORD_MIN_TIME = 2;

    public static final int GROUP_FRAGMENT_PUBLIC_TAB_INDEX = 0;
    public static final int GROUP_FRAGMENT_PRIVATE_TAB_INDEX = 1;

    /**
     * Length limits for form input; each MIN/MAX pair is a range, such as 6 to 16 for passwords,
     * and names have only a lower bound here.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;
    public static final int MAX_PASSWORD_LENGTH = 16;
    public static final int MIN_NAME_LENGTH = 2;
    public static final int MIN_MOBILE_LENGTH = 11;
    public static final int MAX_MOBILE_LENGTH = 13;
    public static final int MIN_SMSCODE_LENGTH = 4;
    public static final int MAX_SMSCODE_LENGTH = 6;

    /**
     * Keys for Bundle extras; sender and receiver must use the same constant, because a wrong key
     * just gives a missing value rather than an error.
     */
    public static final String PARAM_BUNDLE_MOBILE = "MOBILE";
    public static final String PARAM_BUNDLE_BABYID = "BABYID";
    public static final String PARAM_BUNDLE_BABYNAME = "BABYNAME";
    public static final String PARAM_BUNDLE_BABYMALE = "BABYMALE";
    public static final String PARAM_BUNDLE_CATALOGID = "CATALOGID";
    public static final String PARAM_BUNDLE_CATALOGNAME = "CATALOGNAME";
    public static final String PARAM_BUNDLE_ITEMID = "ITEMID";
    public static final String PARAM_BUNDLE_ITEMTYPE = "ITEMTYPE";
    public static final String PARAM_BUNDLE_ITEMNAME = "ITEMNAME";
    public static final String PARAM_BUNDLE_ITEMIMAGE = "ITEMIMAGE";
    public static final String PARAM_BUNDLE_ITEMFILE = "ITEMFILE";

    /**
     * The two result codes differ, so a caller handling REQUEST_CODE_REFRESH can tell them apart.
     */
    public static final int REQUEST_CODE_REFRESH = 0x0011;
    public static final int RESULT_CODE_ISNEED = 0x0001;
    public static final int RESULT_CODE_NOTNEED = 0x0002;

    public static final int CRCA_REQUESTCODE = 0x0878;
    public static final int CRCA_SUCESS = 0x0879;

    public static final int FROM_ANNOUN = 0x0704;
    public static final int FROM_CLASSR = 0x0705;

    public static final int SMS_RESEND_INTERVAL = 60;

    /**
     * Announcement kinds come in two forms: three int codes here, and three strings in the next
     * group.
     */
    public static final int ANNOUN_FAMILYGAME = 0x0701;
    public static final int ANNOUN_COURSEWARE = 0x0702;
    public static final int ANNOUN_OTHERANNOUN = 0x0703;

    public static final String ANNOUN_TYPE_FAMILYGAME = "game";
    public static final String ANNOUN_TYPE_COURSEWARE = "courseware";
    public static final String ANNOUN_TYPE_OTHERANNOUN = "normal";

    /**
     * LESSON_FORMAT_NORMAL and ANNOUN_TYPE_OTHERANNOUN share the string "normal", so the value
     * alone does not show which group it came from.
     */
    public static final String LESSON_FORMAT_HTML = "html";
    public static final String LESSON_FORMAT_NORMAL = "normal";

    public static final int CAMERA_PHOTOALBUM = 0x0322;
    public static final int CAMERA_TAKPICTURE = 0x0321;

    public static final int CAMERA_TYPE_CLASSR = 0x0901;
    public static final int CAMERA_TYPE_ANNOUN_FAMILYGAME = 0x0902;
    public static final int CAMERA_TYPE_ANNOUN_COURSEWARE = 0x0903;
    public static final int CAMERA_TYPE_ANNOUN_OTHERANNOUN = 0x0904;

    // 点
    public static final int POINT_STATE_NORMAL = 0;
    public static final int POINT_STATE_SELECTED = 1;
    public static final int POINT_STATE_WRONG = 2;

    /**
     * Single-versus-group codes come in two pairs, one for comment photos and one for the image
     * viewer, and all four values differ.
     */
    public static final int COMMENTPHOTOSTYPE_SINGLE = 0x0444;
    public static final int COMMENTPHOTOSTYPE_GROUP = 0x0333;

    public static final int IMAGESVIEWER_SINGLE = 0x0666;
    public static final int IMAGESVIEWER_GROUP = 0x0555;

}
