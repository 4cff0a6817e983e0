package com.solvarel.xmpp.interactors;

import com.solvarel.xmpp.model.XmppStanza;

import io.reactivex.Completable;

import kotlin.Metadata;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH&R\u0014\u0010\u0002\u001a\u00020\u00038VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\u00a8\u0006\n", d2 = {"Lcom/solvarel/xmpp/interactors/FirebaseStanzaUseCase;", "", "priority", "", "getPriority", "()I", "execute", "Lio/reactivex/Completable;", "xmppStanza", "Lcom/solvarel/xmpp/model/XmppStanza;", "xmpp"})
public interface FirebaseStanzaUseCase {

    // Default priority for implementations that do not override it
    @Metadata
    public static final class DefaultImpls {
        public static int getPriority(FirebaseStanzaUseCase useCase) {
            return 100;
        }
    }

    default int getPriority() {
        return DefaultImpls.getPriority(this);
    }

    Completable execute(XmppStanza xmppStanza);
}
