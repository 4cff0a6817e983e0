/*
 * Supplies the XMPP account of the signed-in user from the stored identity. getUserJid and
 * getUserAccount both need an identity with a jid and throw IllegalStateException without one.
 * getUserAccount reads at subscription, so its failure arrives as an error of the Single. The full
 * JID joins the bare jid with this device's resource. The observable skips identities without a
 * jid instead of failing.
 */
package com.solvarel.chat.di.context;

import android.content.Context;
import android.provider.Settings;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.model.Identity;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.xmpp.model.Jid;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.repositories.UserAccountRepository;
import com.solvarel.xmpp.repositories.UserCredentials;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The XMPP account of the signed-in user, read from the stored identity: its jid, and its access
 * token as the password. The resource names this device.
 */
public final class ChatContextIdentity implements UserAccountRepository {
  private final Context context;

  private final IdentityRepository identityRepository;

  private final JidFactory jidFactory;

  private final TokenRepository tokenRepository;

  public ChatContextIdentity(Context context, IdentityRepository identityRepository, JidFactory jidFactory, TokenRepository tokenRepository) {
    // Keeping only the application context means a passed Activity is not held by this object.
    this.context = context.getApplicationContext();
    this.identityRepository = identityRepository;
    this.jidFactory = jidFactory;
    this.tokenRepository = tokenRepository;
  }

  @Override
  public String getResource() {
    String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // When ANDROID_ID is null, the resource becomes the fixed "android-device".
    return "android-" + (deviceId != null ? deviceId : "device");
  }

  @Override
  public Single<UserCredentials> getUserAccount() {
    return Single.fromCallable(() -> {
      Identity identity = identityRepository.getIdentity();
      if (identity == null || identity.getJid() == null) {
        throw new IllegalStateException("No signed-in identity");
      }
      // The username is the local part of the bare jid, and the password is the access token as
      // read at subscription time.
      return new UserCredentials(jidFactory.bareJid(identity.getJid()).getLocalPart(), tokenRepository.getAccessToken());
    });
  }

  @Override
  public Jid getUserFullJid() {
    // For a bare jid "user@host" and a device id "abc", this gives "user@host/android-abc".
    return jidFactory.fullJid(getUserJid().getBare() + "/" + getResource());
  }

  @Override
  public Jid getUserJid() {
    Identity identity = identityRepository.getIdentity();
    if (identity == null || identity.getJid() == null) {
      throw new IllegalStateException("No signed-in identity");
    }
    return jidFactory.bareJid(identity.getJid());
  }

  @Override
  public Observable<Jid> getUserJidObservable() {
    // Identities with a null or empty jid are filtered out, so subscribers only ever see a valid
    // bare jid.
    return identityRepository.observeIdentity()
        .filter(identity -> identity.getJid() != null && !identity.getJid().isEmpty())
        .map(identity -> jidFactory.bareJid(identity.getJid()));
  }
}
