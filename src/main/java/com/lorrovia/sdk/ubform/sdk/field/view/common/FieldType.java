package com.lorrovia.sdk.ubform.sdk.field.view.common;

/**
 * The kinds of field a form page holds, by the type name the form's JSON gives them.
 */
public enum FieldType {
    CHECKBOX("checkbox"),
    MOOD("mood"),
    PARAGRAPH("paragraph"),
    PARAGRAPH_WITH_TITLE("paragraphWithTitle"),
    TEXT("text"),
    TEXT_AREA("textArea"),
    CHOICE("choice"),
    EMAIL("email"),
    RADIO("radio"),
    NPS("nps"),
    RATING("rating"),
    STAR("star"),
    HEADER("header"),
    SCREENSHOT("screenshot"),
    CONTINUE("continue");

    private final String type;

    FieldType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The field type named {@code type}, or null for a name no field type has.
     */
    public static FieldType fromType(String type) {
        for (FieldType fieldType : values()) {
            if (fieldType.type.equalsIgnoreCase(type)) {
                return fieldType;
            }
        }
        return null;
    }
}
