package com.solrevik.button.network.services.contacts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solrevik.button.stories.authorization.account.AccountAuthenticator;

/**
 * Binds the system's account manager to the app's AccountAuthenticator (account type: the
 * package name), the account the contacts sync adapter works on.
 */
public class AccountAuthenticatorService extends Service {

    private AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
