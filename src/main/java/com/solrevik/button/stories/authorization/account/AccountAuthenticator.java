/*
 * Android account authenticator for this app's account type. addAccount and getAuthToken answer
 * with intents for the account manager to launch: onboarding to create an account, and the logout
 * confirmation screen when no cached token exists. A token already stored is returned without any
 * network work. Each remaining operation returns null.
 */
package com.solrevik.button.stories.authorization.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrevik.button.stories.authorization.ConfirmLogoutActivity;
import com.solvarel.onboarding.OnboardingActivity;

/**
 * Class that provides logic for managing {@code Account}
 */
@SuppressWarnings("EmptyMethod")
public class AccountAuthenticator extends AbstractAccountAuthenticator {

  private final Context context;

  public AccountAuthenticator(Context context) {
    super(context);
    // The application context is kept so the authenticator never holds on to a caller's activity.
    this.context = context.getApplicationContext();
  }

  @Override
  public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
    final Intent intent = new Intent(context, OnboardingActivity.class);
    // The response object travels with the intent so the launched screen can report its result
    // back to the account manager.
    intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
    Bundle bundle = new Bundle();
    if (options != null) {
      // The caller's options are copied first. KEY_INTENT is written afterwards, so it overrides
      // any option with the same key.
      bundle.putAll(options);
    }
    bundle.putParcelable(AccountManager.KEY_INTENT, intent);
    return bundle;
  }

  @Override
  public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
    return null;
  }

  @Override
  public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
    return null;
  }

  @Override
  public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
    Bundle result = new Bundle();

    AccountManager am = AccountManager.get(context.getApplicationContext());

    // peekAuthToken only reads the token cached in the account manager. An empty or null result
    // means no token is stored for this account and type.
    String authToken = am.peekAuthToken(account, authTokenType);

    if (!TextUtils.isEmpty(authToken)) {
      result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
      result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
      result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
    } else {
      // With no token, the caller gets an intent to the logout confirmation screen instead of a
      // token. CLEAR_TOP brings back an existing instance of that screen in the task rather than
      // stacking a new one.
      final Intent intent = new Intent(context, ConfirmLogoutActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
      result.putParcelable(AccountManager.KEY_INTENT, intent);
    }
    return result;
  }

  @Override
  public String getAuthTokenLabel(String authTokenType) {
    return null;
  }

  @Override
  public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
    return null;
  }

  @Override
  public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
    return null;
  }
}
