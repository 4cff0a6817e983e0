package com.solvarel.di;

import rx.Scheduler;

@kotlin.Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0007J\b\u0010\u0005\u001a\u00020\u0004H\u0007J\u0010\u0010\u0006\u001a\n \b*\u0004\u0018\u00010\u00070\u0007H\u0007\u00a8\u0006\t", d2 = {"Lcom/solvarel/di/RxModule;", "", "()V", "provideComputationScheduler", "Lio/reactivex/Scheduler;", "provideIoScheduler", "provideIoSchedulerV1", "Lrx/Scheduler;", "kotlin.jvm.PlatformType", "app_veonRussiaStoreRelease"})
public final class RxModule {
    public static final RxModule INSTANCE = new RxModule();

    private RxModule() {
    }

    public static final io.reactivex.Scheduler provideIoScheduler() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static final Scheduler provideIoSchedulerV1() {
        return rx.schedulers.Schedulers.io();
    }

    public static final io.reactivex.Scheduler provideComputationScheduler() {
        return io.reactivex.schedulers.Schedulers.computation();
    }
}
