package com.solrevik.button.stories.authorization.account;

import android.accounts.Account;
import android.os.Parcel;

/**
 * The app's system account: named by the user's phone number, of the app's account type.
 */
public class ButtonAccount extends Account {

    public ButtonAccount(String name, String type) {
        super(name, type);
    }

    public ButtonAccount(Parcel in) {
        super(in);
    }
}
