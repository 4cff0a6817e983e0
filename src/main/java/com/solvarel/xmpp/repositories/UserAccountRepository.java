package com.solvarel.xmpp.repositories;

import com.solvarel.xmpp.model.Jid;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Metadata;

@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\u000e\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005H&J\b\u0010\u0007\u001a\u00020\bH&J\b\u0010\t\u001a\u00020\bH&J\u000e\u0010\n\u001a\b\u0012\u0004\u0012\u00020\b0\u000bH&\u00a8\u0006\f", d2 = {"Lcom/solvarel/xmpp/repositories/UserAccountRepository;", "", "getResource", "", "getUserAccount", "Lio/reactivex/Single;", "Lcom/solvarel/xmpp/repositories/UserCredentials;", "getUserFullJid", "Lcom/solvarel/xmpp/model/Jid;", "getUserJid", "getUserJidObservable", "Lio/reactivex/Observable;", "xmpp"})
public interface UserAccountRepository {

    String getResource();

    Single<UserCredentials> getUserAccount();

    Jid getUserFullJid();

    Jid getUserJid();

    Observable<Jid> getUserJidObservable();

    default Jid getAccount() {
        return getUserJid();
    }

    default Jid getCurrentAccount() {
        return getUserJid();
    }

    default Jid getAccountJid() {
        return getUserJid();
    }

    default Jid currentJid() {
        return getUserJid();
    }

    default Jid currentUser() {
        return getUserJid();
    }

    default Jid getJid() {
        return getUserFullJid();
    }

    default Jid getMainUserJid() {
        return getUserJid();
    }

    default Observable<Jid> observeAccount() {
        return getUserJidObservable();
    }

    default Observable<Jid> observeMainUserJid() {
        return getUserJidObservable();
    }

    default String getApplicationId() {
        return getResource();
    }
}
