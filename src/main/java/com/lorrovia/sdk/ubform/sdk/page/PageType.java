package com.lorrovia.sdk.ubform.sdk.page;

/**
 * The kinds of page a form holds, by the type name the form's JSON gives them.
 */
public enum PageType {
    /** A page of fields. */
    FORM("form"),
    /** A campaign's banner: the teaser shown before the form. */
    BANNER("banner"),
    /** A campaign's closing text, shown as a toast. */
    TOAST("toast"),
    /** The closing page of a passive form. */
    END("end");

    private final String type;

    PageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
