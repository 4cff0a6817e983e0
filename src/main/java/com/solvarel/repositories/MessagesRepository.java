package com.solvarel.repositories;

import com.gojuno.koptional.Optional;
import com.solrevik.button.db.model.MessageItem;
import com.solvarel.repositories.entities.messages.TypingMessage;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import org.greenrobot.greendao.query.LazyList;

import java.util.List;

public abstract interface MessagesRepository
{
  /**
   * A greenDAO LazyList loads entities from a cursor on access and must be closed to release it.
   */
  public abstract Observable<LazyList<MessageItem>> observeMessages(long conversationId);

  /**
   * Returns a Maybe, so callers must handle completion without a draft.
   */
  public abstract Maybe<MessageItem> getDraftMessage(long conversationId);

  public abstract Maybe<MessageItem> createDraftMessage(long conversationId);

  public abstract Maybe<MessageItem> getLastMessage(long conversationId);

  /**
   * A Single cannot complete empty, so a lookup without a result can only surface as an error.
   */
  public abstract Single<MessageItem> getMessageById(long messageId);

  public abstract Single<Long> saveDraftMessage(MessageItem messageItem, boolean sendEvent);

  public abstract Completable saveMessage(MessageItem messageItem, boolean sendEvent);

  public abstract Single<List<MessageItem>> getMessageByIds(List<Long> messageIds);

  public abstract Single<Integer> getUnreadCounter(long conversationId);

  public abstract Single<Integer> countUnreadMessages(long conversationId);

  public abstract Observable<Integer> observeUnreadCounter();

  /**
   * Optional carries absence, because RxJava 2 streams may not emit null.
   */
  public abstract Observable<Optional<MessageItem>> observeDraftMessageChanges(long conversationId);

  public abstract Completable deleteMessage(long messageId);

  public abstract Completable markMessagesAsRead(long conversationId);

  public abstract Observable<TypingMessage> observeTypingMessages(long conversationId);

  public abstract Completable deleteAllTypingMessages(long conversationId);

  public abstract Completable deleteNotSyncableMessages(long conversationId);
}
