package com.solvarel.mgm;

/**
 * The title and message of the dialog that explains why a permission is asked for before it is
 * requested again.
 */
public final class PermissionRationale {

    private final String title;

    private final String message;

    public PermissionRationale(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
