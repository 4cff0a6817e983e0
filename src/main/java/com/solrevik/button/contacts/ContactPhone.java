/*
 * Holds one phone row read from the device contacts. All four values are set once through the
 * package-private constructor, and id receives the data row _ID that ContactItem.addPhone passes
 * in.
 */
package com.solrevik.button.contacts;

public class ContactPhone {
    private long id;
    private String value;
    private int type;
    private String label;

    ContactPhone(long contactId, String value, int type, String label) {
        this.id = contactId;
        this.value = value;
        this.type = type;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
