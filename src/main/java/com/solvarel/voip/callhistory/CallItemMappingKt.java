package com.solvarel.voip.callhistory;

import com.solvarel.db.calls.CallEntity;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\f\u0010\0\u001a\u00020\u0001*\u00020\u0002H\u0002\u001a\f\u0010\u0003\u001a\u00020\u0002*\u00020\u0001H\u0002\u00a8\u0006\u0004"}, d2 = {"toCallEntity", "Lcom/solvarel/db/calls/CallEntity;", "Lcom/solvarel/voip/callhistory/CallItem;", "toCallItem", "voip_release"})
public final class CallItemMappingKt {
    public static final CallEntity toCallEntity(CallItem item) {
        return buildCallEntity(item);
    }

    private static final CallEntity buildCallEntity(CallItem callItem) {
        // The peer is the responder of an outgoing call and the initiator of an incoming one.
        boolean outgoing = callItem.getDirection() == CallItem.Direction.OUTGOING;
        return new CallEntity(callItem.getId(), callItem.getTimestamp(), callItem.getTimestamp() + callItem.getDuration(), callItem.getStatus().getType(), callItem.getMediaType(), outgoing ? callItem.getPeerJid() : callItem.getLocalJid(), outgoing ? callItem.getLocalJid() : callItem.getPeerJid());
    }
}
