package com.solvarel.voip.cdr;

import java.util.Map;

import kotlin.Metadata;

@Metadata(d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010%\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\bf\u0018\u00002\u00020\u0001J(\u0010\u0002\u001a\u00020\u00032\u0016\u0010\u0004\u001a\u0012\u0012\u0006\u0012\u0004\u0018\u00010\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH&\u00a8\u0006\t"}, d2 = {"Lcom/solvarel/voip/cdr/MissedCallNotificationProvider;", "", "showNotification", "", "seqMsisdnMap", "", "", "missedCallCount", "", "voip_release"})
public abstract interface MissedCallNotificationProvider {
    public abstract void showNotification(Map<String, String> seqMsisdnMap, int missedCallCount);
}
