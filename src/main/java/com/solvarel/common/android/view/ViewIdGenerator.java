package com.solvarel.common.android.view;

import android.annotation.SuppressLint;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Metadata;

/**
 * Generates view ids between 1 and 0x00FFFFFF that are unique within the process.
 */
@Metadata(
        d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0005\u001a\u00020\u0006H\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007",
        d2 = {"Lcom/solvarel/common/android/ext/ViewIdGenerator;", "", "()V", "nextGeneratedId", "Ljava/util/concurrent/atomic/AtomicInteger;", "generateViewId", "", "common_android_release"}
)
public final class ViewIdGenerator {
    
    public static final ViewIdGenerator INSTANCE = new ViewIdGenerator();
    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);
    
    private ViewIdGenerator() {
    }
    
    /**
     * Generate a view ID that is meant to be used with
     * {@link android.view.View#setId(int)}.

     * @return an ID that is unique within this process
     */
    @SuppressLint(value = {"NewApi"})
    public final int generateViewId()
    {
        while (true)
        {
            int result = nextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (nextGeneratedId.compareAndSet(result, newValue))
            {
                return result;
            }
        }
    }
}
