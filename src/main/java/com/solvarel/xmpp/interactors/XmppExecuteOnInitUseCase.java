package com.solvarel.xmpp.interactors;

import io.reactivex.Completable;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0006\u001a\u00020\u0007H&R\u0014\u0010\u0002\u001a\u00020\u00038VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\u00a8\u0006\b", d2 = {
"Lcom/solvarel/xmpp/interactors/XmppExecuteOnInitUseCase;", "", "priority", "", "getPriority", "()I", "execute", "Lio/reactivex/Completable;", "xmpp"})
public interface XmppExecuteOnInitUseCase {

    // Default priority for implementations that do not override it
    @Metadata
    public static final class DefaultImpls {
        public static int getPriority(XmppExecuteOnInitUseCase useCase) {
            return 100;
        }
    }

    int getPriority();

    Completable execute();
}
