package com.solrevik.button.utils;

/**
 * A fragment that handles the back key itself.
 */
public interface BackKeyCallback {

    /**
     * @return true when the press was handled and must not go further
     */
    boolean onBackPressed();
}
