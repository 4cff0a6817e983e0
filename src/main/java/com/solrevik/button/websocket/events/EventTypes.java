/*
 * Maps each websocket event kind to the integer code used on the wire and back again; a static
 * table built from values() serves the reverse lookups done by fromCode.
 */
package com.solrevik.button.websocket.events;

import java.util.HashMap;
import java.util.Map;

public enum EventTypes {
    // service events
    SESSION_STEP_ONE(1),
    SESSION_STEP_ONE_RESPONSE(1),
    SESSION_STEP_TWO(1),
    SESSION_STEP_TWO_RESPONSE(1),

    REPLY(4),
    // send messages events
    SEND_MESSAGE(5),
    // set chat
    SET_CHAT(6),
    // add users to chat
    ADD_USERS_TO_CHAT(7),
    // leave chat events
    LEAVE_CHAT(8),
    // update message status events
    UPDATE_MESSAGE_STATUS(9),
    SET_USER(15),
    SET_DEVICE(16),
    GET_USERS(17),
    GET_AWS(18),
    // friend events
    ANNOUNCE_FRIEND(22),
    INVITE_FRIEND(23),
    ACCEPT_FRIEND(24),
    DELETE_FRIEND(25),
    UNDELETE_FRIEND(26),

    NOTIFY_MEDIA_UPLOADED(29),

    TYPING(30),
    MUTE_CHAT(33),
    DELETE_MESSAGE(49),
    DELETE_CHAT(50),
    SIGN_S3_URL(52),
    CANCEL_INVITE_FRIEND(53),

    LOGOUT(60),
    CHANGE_MSISDN(61),
    CHANGE_MSISDN_PIN(62),
    CANCEL_ACCOUNT(63),

    GET_STATE(66),
    GET_MSISDN(67),
    SCAN_ADDRESS_BOOK_3(68),
    ANNOUNCE_USER(69),
    VERIFY_EMAIL(70),
    VERIFY_EMAIL_PIN(71),
    ONB_SDK(72),
    GET_PHONE_MASKS(87),

    UNKNOWN(-1);

    /**
     * The map is declared before the static block, so it already exists when the block fills it;
     * the enum constants themselves are constructed before either.
     */
    private static final Map<Integer, EventTypes> typesByCode = new HashMap<>();

    static {
        for (EventTypes type : EventTypes.values()) {
            typesByCode.put(type.getCode(), type);
        }
    }

    private final int code;

    private EventTypes(final int code) {
        this.code = code;
    }

    /**
     * Returns UNKNOWN for -1, since UNKNOWN sits in the table like any other constant; any code
     * not listed, such as 2, throws IllegalStateException rather than falling back to UNKNOWN.
     */
    public static EventTypes fromCode(final int code) {
        if (!typesByCode.containsKey(code)) {
            throw new IllegalStateException("Unknown event code");
        }
        return typesByCode.get(code);
    }

    public int getCode() {
        return code;
    }
}
