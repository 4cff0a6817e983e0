package com.solvarel.onboarding.api;

@kotlin.Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0004\u0018\u00002\u00060\u0001j\u0002`\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b", d2 = {"Lcom/solvarel/onboarding/api/SessionExpiredException;", "Ljava/lang/RuntimeException;", "Lkotlin/RuntimeException;", "timer", "", "(J)V", "getTimer", "()J", "app_veonRussiaStoreRelease"})
public final class SessionExpiredException extends RuntimeException {
    private final long timer;

    public SessionExpiredException(long timer) {
        this.timer = timer;
    }

    public final long getTimer() {
        return this.timer;
    }
}
