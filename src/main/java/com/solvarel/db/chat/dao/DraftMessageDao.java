package com.solvarel.db.chat.dao;

import com.solvarel.db.VeonDao;
import com.solvarel.db.chat.entities.DraftMessageEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import kotlin.Metadata;

@Metadata(d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H'J\u0016\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH'J\u0016\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00060\n2\u0006\u0010\u0007\u001a\u00020\bH'J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u0006H'J\u0010\u0010\u000e\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u0006H'\u00a8\u0006\u000f"}, d2 = {"Lcom/solvarel/db/chat/dao/DraftMessageDao;", "Lcom/solvarel/db/VeonDao;", "clearAllDraftMessages", "", "getDraftMessage", "Lio/reactivex/Maybe;", "Lcom/solvarel/db/chat/entities/DraftMessageEntity;", "bareJid", "", "observeDraftMessage", "Lio/reactivex/Flowable;", "saveMessage", "", "message", "updateMessage", "db_release"})
public interface DraftMessageDao extends VeonDao {
    public abstract Flowable<DraftMessageEntity> observeDraftMessage(String bareJid);
    
    public abstract Maybe<DraftMessageEntity> getDraftMessage(String bareJid);
    
    public abstract long saveMessage(DraftMessageEntity message);
    
    public abstract void updateMessage(DraftMessageEntity message);
    
    public abstract void clearAllDraftMessages();
}
