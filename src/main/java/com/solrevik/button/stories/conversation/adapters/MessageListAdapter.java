/*
 * Feeds a RecyclerView with chat message rows. Each MessageItem maps to a view type: its message
 * type, plus 100 when the current user sent it. onCreateViewHolder builds the matching layout once
 * per holder, and each onBindViewHolder call builds a view model from the item, the selection, the
 * search state and cached lookups. Sender contacts, shared contacts, media items and offer content
 * come from in-memory caches. A miss returns what is cached (usually null) and starts an RxJava
 * load on the io scheduler; the result is stored on the main thread and rebinds the row if the
 * holder is still at the same position. setMessages swaps the list and unsubscribes every pending
 * load.
 */
package com.solrevik.button.stories.conversation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solrevik.button.db.model.CallHistoryItem;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.common.widget.SelectionCallback;
import com.solrevik.button.stories.friends.FriendsManager;
import com.solrevik.button.utils.ThreadPools;
import com.solvarel.chat.details.adapter.CommonParams;
import com.solvarel.chat.details.adapter.audio.IncomingAudioLayout;
import com.solvarel.chat.details.adapter.audio.IncomingAudioViewModel;
import com.solvarel.chat.details.adapter.audio.OutgoingAudioLayout;
import com.solvarel.chat.details.adapter.audio.OutgoingAudioViewModel;
import com.solvarel.chat.details.adapter.gif.GifAnimationListener;
import com.solvarel.chat.details.adapter.layouts.gif.IncomingGifLayout;
import com.solvarel.chat.details.adapter.layouts.gif.IncomingGifViewModel;
import com.solvarel.chat.details.adapter.gif.OutgoingGifLayout;
import com.solvarel.chat.details.adapter.gif.OutgoingGifViewModel;
import com.solvarel.chat.details.adapter.layouts.offers.ContentState;
import com.solvarel.chat.details.adapter.layouts.offers.IncomingOfferLayout;
import com.solvarel.chat.details.adapter.layouts.offers.OfferViewModel;
import com.solvarel.chat.details.adapter.layouts.offers.OutgoingOfferLayout;
import com.solvarel.chat.details.adapter.layouts.outgoingmedia.IncomingMediaMessageLayout;
import com.solvarel.chat.details.adapter.layouts.outgoingmedia.IncomingMediaMessageViewModel;
import com.solvarel.chat.details.adapter.outgoingmedia.OutgoingMediaMessageView;
import com.solvarel.chat.details.adapter.layouts.outgoingmedia.OutgoingMediaMessageViewModel;
import com.solvarel.chat.details.adapter.layouts.placeholder.PlaceholderLayout;
import com.solvarel.chat.details.adapter.layouts.placeholder.PlaceholderViewModel;
import com.solvarel.chat.details.adapter.sharecontacts.IncomingShareContactsLayout;
import com.solvarel.chat.details.adapter.sharecontacts.IncomingShareContactsViewModel;
import com.solvarel.chat.details.adapter.sharecontacts.OutgoingShareContactsLayout;
import com.solvarel.chat.details.adapter.sharecontacts.OutgoingShareContactsViewModel;
import com.solvarel.chat.details.adapter.layouts.stickers.IncomingStickerLayout;
import com.solvarel.chat.details.adapter.layouts.stickers.IncomingStickerViewModel;
import com.solvarel.chat.details.adapter.layouts.stickers.OutgoingStickerLayout;
import com.solvarel.chat.details.adapter.layouts.stickers.OutgoingStickerViewModel;
import com.solvarel.chat.details.adapter.layouts.text.IncomingTextMessageLayout;
import com.solvarel.chat.details.adapter.layouts.text.IncomingTextMessageViewModel;
import com.solvarel.chat.details.adapter.layouts.text.OutgoingTextMessageLayout;
import com.solvarel.chat.details.adapter.layouts.text.OutgoingTextMessageViewModel;
import com.solvarel.chat.details.adapter.typing.TypingLayout;
import com.solvarel.chat.details.adapter.typing.TypingViewModel;
import com.solvarel.chat.details.adapter.layouts.unsupported.UnsupportedMessageLayout;
import com.solvarel.chat.details.adapter.layouts.unsupported.UnsupportedMessageViewModel;
import com.solvarel.common.adapters.MessageViewHolder;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.Preconditions;
import com.solvarel.common.StringUtils;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.content.model.business.ContentModel;
import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCase;
import com.solvarel.list.ItemRenderer;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.veon.sdk.utils.UrlSpanUtils.OnLinkClickListener;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Application context taken from the constructor argument. It is used for database lookups and
   * view models, while layouts are built with the parent view's context.
   */
  private final Context context;
  private final ContentsRepository contentRepository;
  /**
   * Used only by loadContent, which runs it between two reads of contentRepository.
   */
  private final FetchContentM4ByIdUseCase getContentUseCase;
  private final Prefs preferences;
  private final OnItemClickListener itemClickListener;
  /**
   * Passed as the long-click listener to every layout except placeholders and typing rows.
   */
  private final SelectionCallback itemLongClickListener;
  /**
   * Only incoming text layouts get this, and only when search mode was off at the moment the
   * holder was created.
   */
  private final OnLinkClickListener spanClickListener;
  /**
   * Filled by setMessages with the status and section arrays and handed out by getTextState.
   */
  private final com.solrevik.button.stories.conversation.widgets.decorations.SectionIndex textState;
  /**
   * Read once at construction. If it is null, getItemViewType returns -1 for every row.
   */
  private final User        currentUser;

  /**
   * Id and phone caches use Contact.EMPTY and MediaContentItem.EMPTY to record misses. selectedIds
   * holds message ids in the order they were selected. pendingContactIds and the id, phone and
   * media caches are read and written from the io and main threads, so they are synchronized.
   */
  private final Set<Long> pendingContactIds = Collections.synchronizedSet(new HashSet<>());
  /**
   * Keyed by content id. A ContentState holding a null model marks a failed load, and getContent
   * will not start another load for that id. It is written from callbacks observed on the main
   * thread.
   */
  private final WeakHashMap<String, ContentState>          contentStates = new WeakHashMap<>();
  private final Map<Long, Contact>                contactsById  = Collections.synchronizedMap(new WeakHashMap<>());
  private final Map<String, Contact>              contactsByPhone  = Collections.synchronizedMap(new WeakHashMap<>());
  private final Map<Long, MediaContentItem>       mediaById     = Collections.synchronizedMap(new WeakHashMap<>());
  private final WeakHashMap<Long, CallHistoryItem> messageCache = new WeakHashMap<>();
  /**
   * indexOf and remove work on boxed Long values, so matching uses equals on the id, not reference
   * identity.
   */
  private final ArrayList<Long>                           selectedIds   = new ArrayList<>();

  /**
   * Read once in the constructor from the application prefs, not the injected preferences. It
   * enables link movement in GIF layouts and is passed to the text, media and GIF view models.
   */
  private boolean        devChatHtml;
  private boolean        searchEnabled;
  /**
   * Stays -1 when there is no user or the user has no id. Sender ids are compared against it to
   * tell outgoing from incoming messages.
   */
  private long   currentUserId = -1L;

  private List<MessageItem>         messages;
  /**
   * -1 means no highlighted row. It is passed, along with searchQuery and counters, to the text,
   * media, GIF and shared-contact view models.
   */
  private int                                 highlightedPosition = -1;
  private String                              searchQuery = "";
  /**
   * Passed unchanged to the search-aware view models. Setting new counters clears the highlight.
   */
  private Integer[] counters;
  /**
   * Only the value 1 counts as selection mode in isSelectionMode; any other value is treated as
   * off.
   */
  private int                                 selectionMode;

  /**
   * Holds every pending load. setMessages replaces it because an unsubscribed RxJava 1
   * CompositeSubscription immediately unsubscribes anything added to it later.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();



  /**
   * Resolves the current user and its id up front, so getItemViewType and the bind paths never
   * query UserStore again.
   */
  public MessageListAdapter(Context context, Prefs preferences,
                            ContentsRepository contentRepository,
                            FetchContentM4ByIdUseCase getContentUseCase,
                            OnItemClickListener itemClickListener,
                            SelectionCallback itemLongClickListener,
                            OnLinkClickListener spanClickListener) {
    this.context = context.getApplicationContext();
    this.contentRepository = contentRepository;
    this.getContentUseCase = getContentUseCase;
    this.preferences = preferences;
    this.itemClickListener = itemClickListener;
    this.itemLongClickListener = itemLongClickListener;
    this.spanClickListener = spanClickListener;
    textState = new com.solrevik.button.stories.conversation.widgets.decorations.SectionIndex();
    currentUser = UserStore.getCurrentUser();

    // Both checks are needed because getId() returns a boxed Long that can be null.
    if (currentUser != null && currentUser.getId() != null) {
      currentUserId = currentUser.getId();
    }

    devChatHtml = BaseApplication.getPrefs().getBoolean("DEV_CHAT_HTML", false);
  }

  /**
   * In search mode rows show no clickable links: span clicks are not passed on and GIF captions
   * get no link movement. Set it before the list is shown; rows already created keep their mode.
   */
  public void setSearchEnabled(boolean searchEnabled) {
    this.searchEnabled = searchEnabled;
    // A full refresh is needed because the mode is read when holders are created, and only new
    // holders pick it up.
    notifyDataSetChanged();
  }

  /**
   * Triggers a full refresh because GIF, offer and typing view models read isSelectionMode on
   * every bind.
   */
  public void setSelectionMode(int selectionMode) {
    this.selectionMode = selectionMode;
    notifyDataSetChanged();
  }

  /**
   * A null slot in the list reports NO_ID instead of failing on the unboxing of getId().
   */
  @Override
  public long getItemId(int position) {
    final MessageItem messageItem = messages.get(position);

    if (messageItem == null) {
      return RecyclerView.NO_ID;
    }

    return messageItem.getId();
  }

  // Messages sent by the current user get their type offset by 100.
  @Override
  public int getItemViewType(int position) {
    final MessageItem messageItem = messages.get(position);

    // -1 matches no case in onCreateViewHolder, which then throws IllegalStateException.
    if (messageItem == null || currentUser == null) {
      return -1;
    }

    final Integer type = messageItem.getType();
    final Long senderId = messageItem.getSenderId();
    final long currentUserId = this.currentUserId;

    // An untyped message is treated as a text message: 0 when incoming and 100 when the current
    // user sent it.
    if (type == null) {
      return senderId != null && senderId == currentUserId ? 100 : 0;
    }

    // Example: a GIF (type 15) sent by the current user gives 115, and the same GIF from anyone
    // else gives 15. The sender id is unboxed before it is compared with the primitive
    // currentUserId.
    return (senderId != null && senderId == currentUserId) ? 100 + type : type;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final Context context = parent.getContext();

    // Each incoming type has an outgoing twin at type plus 100. The same number must be handled
    // here and in onBindViewHolder, or the casts there fail.
    switch (viewType) {
      case 0:

        final IncomingTextMessageLayout incomingTextMessageLayout = new IncomingTextMessageLayout(context);
        incomingTextMessageLayout.setOnItemClickListener(itemClickListener);
        incomingTextMessageLayout.setOnItemLongClickListener(itemLongClickListener);
        // Passing null leaves link spans without a click handler, so in search mode a tap on a
        // link does nothing special.
        incomingTextMessageLayout.setOnSpanClickListener(spanClickListener == null || searchEnabled ? null : spanClickListener::onClick);

        return new MessageViewHolder(incomingTextMessageLayout);

      case 1:
      case 2:

        final IncomingMediaMessageLayout incomingMediaMessageLayout = new IncomingMediaMessageLayout(context);
        incomingMediaMessageLayout.setOnItemClickListener(itemClickListener);
        incomingMediaMessageLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(incomingMediaMessageLayout);

      case 3:

        final IncomingAudioLayout incomingAudioLayout = new IncomingAudioLayout(context);
        incomingAudioLayout.setOnItemClickListener(itemClickListener);
        incomingAudioLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(incomingAudioLayout);

      case 4:

        final IncomingShareContactsLayout incomingShareContactsLayout = new IncomingShareContactsLayout(context);
        incomingShareContactsLayout.setOnItemClickListener(itemClickListener);
        incomingShareContactsLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(incomingShareContactsLayout);

      case 6:
      case 7:
      case 8:
      case 10:

        // Types 6, 7, 8 and 10 share one placeholder layout with no click or long-click listeners.
        // Binding decides what it shows.
        return new MessageViewHolder(new PlaceholderLayout(context));

      case 21:

        final IncomingStickerLayout incomingStickerLayout = new IncomingStickerLayout(context);
        incomingStickerLayout.setOnItemClickListener(itemClickListener);
        incomingStickerLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(incomingStickerLayout);

      case 15:

        final IncomingGifLayout incomingGifLayout = new IncomingGifLayout(context);

        // Link movement is switched on at creation time only, so toggling search later does not
        // change existing GIF holders.
        if (devChatHtml && !searchEnabled) {
          incomingGifLayout.enableLinkMovement();
        }

        incomingGifLayout.setOnItemClickListener(itemClickListener);
        incomingGifLayout.setOnItemLongClickListener(itemLongClickListener);
        // With 8, scheduleItemUpdate marks the message read when loopCount reaches 7, the eighth
        // loop counted from zero.
        incomingGifLayout.setGifAnimationListener(createGifListener(8));

        return new MessageViewHolder(incomingGifLayout);

      case 16:

        final IncomingOfferLayout incomingOfferLayout = new IncomingOfferLayout(context);
        incomingOfferLayout.setOnItemClickListener(itemClickListener);
        incomingOfferLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(incomingOfferLayout);

      // Typing indicators use one layout for both directions and get no click listeners.
      case 9:
      case 109:

        return new MessageViewHolder(new TypingLayout(context));

      // Types 5 and 14 render as unsupported messages, but they still take clicks and long clicks
      // so they can be selected.
      case 5:
      case 14:

        final UnsupportedMessageLayout incomingUnsupportedLayout = new UnsupportedMessageLayout(context);
        incomingUnsupportedLayout.setOnItemClickListener(itemClickListener);
        incomingUnsupportedLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(incomingUnsupportedLayout);

      case 100:

        final OutgoingTextMessageLayout outgoingTextMessageLayout = new OutgoingTextMessageLayout(context);
        outgoingTextMessageLayout.setOnItemClickListener(itemClickListener);
        outgoingTextMessageLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(outgoingTextMessageLayout);

      case 101:
      case 102:

        final OutgoingMediaMessageView outgoingMediaMessageView = new OutgoingMediaMessageView(context);
        outgoingMediaMessageView.setOnItemClickListener(itemClickListener);
        outgoingMediaMessageView.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(outgoingMediaMessageView);

      case 103:

        final OutgoingAudioLayout outgoingAudioLayout = new OutgoingAudioLayout(context);
        outgoingAudioLayout.setOnItemClickListener(itemClickListener);
        outgoingAudioLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(outgoingAudioLayout);

      case 104:

        final OutgoingShareContactsLayout outgoingShareContactsLayout = new OutgoingShareContactsLayout(context);
        outgoingShareContactsLayout.setOnItemClickListener(itemClickListener);
        outgoingShareContactsLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(outgoingShareContactsLayout);

      case 106:
      case 107:
      case 108:
      case 110:

        return new MessageViewHolder(new PlaceholderLayout(context));

      case 121:

        final OutgoingStickerLayout outgoingStickerLayout = new OutgoingStickerLayout(context);
        outgoingStickerLayout.setOnItemClickListener(itemClickListener);
        outgoingStickerLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(outgoingStickerLayout);

      case 116:

        final OutgoingOfferLayout outgoingOfferLayout = new OutgoingOfferLayout(context);
        outgoingOfferLayout.setOnItemClickListener(itemClickListener);
        outgoingOfferLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(outgoingOfferLayout);

      case 115:

        final OutgoingGifLayout outgoingGifLayout = new OutgoingGifLayout(context);

        if (devChatHtml && !searchEnabled) {
          outgoingGifLayout.enableLinkMovement();
        }

        outgoingGifLayout.setOnItemClickListener(itemClickListener);
        outgoingGifLayout.setOnItemLongClickListener(itemLongClickListener);
        outgoingGifLayout.setGifAnimationListener(createGifListener(8));

        return new MessageViewHolder(outgoingGifLayout);

      case 105:
      case 114:

        final UnsupportedMessageLayout outgoingUnsupportedLayout = new UnsupportedMessageLayout(context);
        outgoingUnsupportedLayout.setOnItemClickListener(itemClickListener);
        outgoingUnsupportedLayout.setOnItemLongClickListener(itemLongClickListener);

        return new MessageViewHolder(outgoingUnsupportedLayout);
    }

    // Reached for -1 and for any type number not listed above.
    throw new IllegalStateException("Cannot create view holder for type " + viewType);
  }

  /**
   * Only items with a non-null type that report isSelectable can be toggled. A second toggle on
   * the same id removes it. Example: selectedIds [5, 9], toggling the row with id 5 leaves [9].
   */
  public void toggleSelection(int position) {
    if (messages == null) {
      return;
    }

    final MessageItem messageItem = messages.get(position);

    if (!(messageItem == null || messageItem.getType() == null || !messageItem.isSelectable())) {
      final long id = messageItem.getId();
      final int index = selectedIds.indexOf(id);

      if (index >= 0) {
        selectedIds.remove(index);
      }
      else {
        selectedIds.add(id);
      }

      // Only the toggled row is rebound, since selection state is read per row through isSelected.
      notifyItemChanged(position);
    }
  }

  /**
   * Skips the full refresh when nothing is selected.
   */
  public void clearSelection() {
    if (!selectedIds.isEmpty()) {
      selectedIds.clear();
      notifyDataSetChanged();
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (position > messages.size()) {
      return;
    }

    final MessageItem messageItem = messages.get(position);
    final Long senderId = messageItem.getSenderId();
    // Recomputed from the item, so it equals the type the holder was created for as long as the
    // list did not change in between. The casts below depend on that.
    final int viewType = getItemViewType(position);
    // Worked out before params is built so it can go into CommonParams together with the
    // group-start flag.
    final boolean addDivider = needsDivider(position, messageItem);

    Contact contact;

    // Bundles the per-row state shared by most view models: position, the wrapped item, the type,
    // the user id, selection, group start and divider. Typing and placeholder rows pass their
    // values separately instead.
    final CommonParams params = new CommonParams(
      position,
      new CommonMessageItem(
        messageItem,
        currentUserId
      ),
      viewType,
      currentUserId,
      isSelected(messageItem.getId()),
      isGroupStart(position),
      addDivider
    );

    switch (viewType) {
      case 0:

        // The first bind usually gets null and starts a load. When that load finishes,
        // refreshIfVisible rebinds the row with the cached contact.
        contact = getContact(messageItem.getSenderId(), viewHolder);

        final IncomingTextMessageViewModel incomingTextMessageViewModel = new IncomingTextMessageViewModel(
          context,
          searchQuery,
          highlightedPosition,
          counters,
          devChatHtml,
          contact,
          params
        );

        final IncomingTextMessageLayout incomingTextMessageLayout = ((IncomingTextMessageLayout) viewHolder.itemView);
        incomingTextMessageLayout.render(incomingTextMessageViewModel);

        return;

      case 1:
      case 2:

        // Returns null when the message has no media id or the media has not been loaded yet.
        final MediaContentItem collocutorMediaItem = getMedia(messageItem.getMediaId(), viewHolder);

        contact = getContact(messageItem.getSenderId(), viewHolder);

        final IncomingMediaMessageViewModel collocutorMediaMessageViewModel = new IncomingMediaMessageViewModel(
          context,
          searchQuery,
          highlightedPosition,
          counters,
          devChatHtml,
          collocutorMediaItem,
          preferences.getString("MEDIA_BUCKET", null),
          contact,
          params
        );

        final IncomingMediaMessageLayout incomingMediaMessageLayout = ((IncomingMediaMessageLayout) viewHolder.itemView);
        incomingMediaMessageLayout.render(collocutorMediaMessageViewModel);

        return;

      case 3:

        MediaContentItem collocutorAudioItem = getMedia(messageItem.getMediaId(), viewHolder);
        contact = getContact(messageItem.getSenderId(), viewHolder);

        final IncomingAudioViewModel incomingAudioViewModel = new IncomingAudioViewModel(
          context,
          collocutorAudioItem,
          contact,
          params
        );

        final IncomingAudioLayout incomingAudioLayout = ((IncomingAudioLayout) viewHolder.itemView);
        incomingAudioLayout.render(incomingAudioViewModel);

        return;

      case 4:

        contact = getContact(messageItem.getSenderId(), viewHolder);

        // loadSender resolves the first phone number listed on the message, which is the shared
        // contact, while contact above is the sender.
        final Contact sharedContact = loadSender(messageItem, viewHolder);

        final IncomingShareContactsViewModel incomingShareContactsViewModel = new IncomingShareContactsViewModel(
          context,
          searchQuery,
          highlightedPosition,
          counters,
          sharedContact,
          contact,
          params
        );

        final IncomingShareContactsLayout incomingShareContactsLayout = ((IncomingShareContactsLayout) viewHolder.itemView);
        incomingShareContactsLayout.render(incomingShareContactsViewModel);

        return;

      case 6:
      case 7:
      case 8:
      case 10:
      case 106:
      case 107:
      case 108:
      case 110:

        // Placeholder rows resolve both sender and receiver. Either one that is not a friend is
        // passed to FriendsManager on each bind where it is already cached.
        contact = getContact(messageItem.getSenderId(), viewHolder);
        addFriendIfNeeded(contact);

        final Contact receiver = getContact(messageItem.getReceiverId(), viewHolder);
        addFriendIfNeeded(receiver);

        final PlaceholderViewModel placeholderViewModel = PlaceholderViewModel.Companion.create(
          context,
          messageItem,
          position,
          viewType,
          contact,
          receiver,
          currentUserId
        );

        final PlaceholderLayout placeholderLayout = ((PlaceholderLayout) viewHolder.itemView);
        placeholderLayout.render(placeholderViewModel);

        return;

      case 21:

        contact = getContact(messageItem.getSenderId(), viewHolder);

        final IncomingStickerViewModel incomingStickerViewModel = new IncomingStickerViewModel(
          context,
          messageItem.getContentId(),
          contact,
          params
        );

        final IncomingStickerLayout incomingStickerLayout = ((IncomingStickerLayout) viewHolder.itemView);
        incomingStickerLayout.render(incomingStickerViewModel);

        return;

      case 15:

        final MediaContentItem incomingGifItem = getMedia(messageItem.getMediaId(), viewHolder);
        contact = getContact(messageItem.getSenderId(), viewHolder);

        final IncomingGifViewModel incomingGifViewModel = new IncomingGifViewModel(
          context,
          searchQuery,
          highlightedPosition,
          counters,
          devChatHtml,
          incomingGifItem,
          contact,
          isSelectionMode(),
          params
        );

        final IncomingGifLayout incomingGifLayout = ((IncomingGifLayout) viewHolder.itemView);
        incomingGifLayout.render(incomingGifViewModel);

        return;

      case 16:
      case 116:

        // Offers use one view model for both directions. getContent returns null until loadContent
        // has stored a state for the content id.
        contact = getContact(messageItem.getSenderId(), viewHolder);

        final OfferViewModel offerViewModel = OfferViewModel.Companion.create(
          context,
          position,
          contact,
          isSelectionMode(),
          getContent(messageItem.getContentId(), viewHolder),
          params
        );

        // Cast to the shared ItemRenderer interface because the holder may hold either the
        // incoming or the outgoing offer layout.
        ItemRenderer renderer = (ItemRenderer) viewHolder.itemView;
        renderer.render(offerViewModel);

        return;

      case 5:
      case 14:

        final UnsupportedMessageViewModel unsupportedMessageViewModel = UnsupportedMessageViewModel.Companion.create(params);
        final UnsupportedMessageLayout incomingUnsupportedLayout = ((UnsupportedMessageLayout) viewHolder.itemView);
        incomingUnsupportedLayout.render(unsupportedMessageViewModel);

        return;

      case 100:

        final OutgoingTextMessageViewModel outgoingTextMessageViewModel = new OutgoingTextMessageViewModel(
          context,
          searchQuery,
          highlightedPosition,
          counters,
          devChatHtml,
          params
        );

        final ItemRenderer outgoingTextMessageRenderer = ((ItemRenderer) viewHolder.itemView);
        outgoingTextMessageRenderer.render(outgoingTextMessageViewModel);

        return;

      case 101:
      case 102:

        final MediaContentItem outgoingMediaItem = getMedia(messageItem.getMediaId(), viewHolder);

        final OutgoingMediaMessageViewModel outgoingMediaMessageViewModel = new OutgoingMediaMessageViewModel(
          context,
          searchQuery,
          highlightedPosition,
          counters,
          devChatHtml,
          outgoingMediaItem,
          preferences.getString("MEDIA_BUCKET", null),
          params
        );

        final OutgoingMediaMessageView outgoingMediaMessageView = ((OutgoingMediaMessageView) viewHolder.itemView);
        outgoingMediaMessageView.render(outgoingMediaMessageViewModel);

        return;

      case 103:

        MediaContentItem outgoingAudioItem = getMedia(messageItem.getMediaId(), viewHolder);

        final OutgoingAudioViewModel outgoingAudioViewModel = new OutgoingAudioViewModel(
          outgoingAudioItem,
          params
        );

        final OutgoingAudioLayout outgoingAudioLayout = ((OutgoingAudioLayout) viewHolder.itemView);
        outgoingAudioLayout.render(outgoingAudioViewModel);

        return;

      case 104:

        final Contact outSharedContact = loadSender(messageItem, viewHolder);

        final OutgoingShareContactsViewModel outgoingShareContactsViewModel = new OutgoingShareContactsViewModel(
          context,
          searchQuery,
          highlightedPosition,
          counters,
          outSharedContact,
          params
        );

        final OutgoingShareContactsLayout outgoingShareContactsLayout = ((OutgoingShareContactsLayout) viewHolder.itemView);
        outgoingShareContactsLayout.render(outgoingShareContactsViewModel);

        return;

      case 121:

        final OutgoingStickerViewModel outgoingStickerViewModel = new OutgoingStickerViewModel(
          messageItem.getContentId(),
          params
        );

        final OutgoingStickerLayout outgoingStickerLayout = ((OutgoingStickerLayout) viewHolder.itemView);
        outgoingStickerLayout.render(outgoingStickerViewModel);

        return;

      case 115:

        MediaContentItem outgoingGifItem = getMedia(messageItem.getMediaId(), viewHolder);

        final OutgoingGifViewModel outgoingGifViewModel = new OutgoingGifViewModel(
          context,
          searchQuery,
          highlightedPosition,
          counters,
          devChatHtml,
          outgoingGifItem,
          params
        );

        final OutgoingGifLayout outgoingGifLayout = ((OutgoingGifLayout) viewHolder.itemView);
        outgoingGifLayout.render(outgoingGifViewModel);

        return;

      case 105:
      case 114:

        final UnsupportedMessageViewModel outgoingUnsupportedMessageViewModel = UnsupportedMessageViewModel.Companion.create(params);
        final UnsupportedMessageLayout outgoingUnsupportedLayout = ((UnsupportedMessageLayout) viewHolder.itemView);
        outgoingUnsupportedLayout.render(outgoingUnsupportedMessageViewModel);

        return;

      case 9:
      case 109:

        // Typing rows pass selection, group start and the user id directly instead of through
        // params.
        contact = getContact(senderId, viewHolder);

        final TypingViewModel typingViewModel = TypingViewModel.Companion.create(
          context,
          position,
          contact,
          isSelectionMode(),
          messageItem,
          viewType,
          isSelected(messageItem.getId()),
          isGroupStart(position),
          currentUserId
        );

        final TypingLayout typingLayout = ((TypingLayout) viewHolder.itemView);
        typingLayout.render(typingViewModel);

        return;

      // Types with no layout never reach this point, because onCreateViewHolder throws for them
      // first.
      default:

        return;
    }
  }

  /**
   * A null id is never selected. Otherwise this is a linear scan of selectedIds.
   */
  private boolean isSelected(Long messageId) {
    return messageId != null && selectedIds.indexOf(messageId) >= 0;
  }

  private boolean isSelectionMode() {
    return selectionMode == 1;
  }

  /**
   * Takes the first entry of the comma-separated phone list, for example "123,456" gives "123". It
   * returns the cached contact, returns null when Contact.EMPTY records a miss, and returns null
   * while starting loadContactByPhone when nothing is cached.
   */
  private Contact loadSender(MessageItem messageItem,
                             RecyclerView.ViewHolder viewHolder) {
    Preconditions.requireNonNull(messageItem, "messageItem");
    Preconditions.requireNonNull(viewHolder, "viewHolder");

    String phoneNumbersString = messageItem.getPhoneNumbers();

    String mainPhone = null;

    if (!StringUtils.isEmpty(phoneNumbersString)) {
      String[] phoneNumbers = phoneNumbersString.split(",");

      if (phoneNumbers.length > 0) {
        mainPhone = phoneNumbers[0];
      }
    }

    Contact contact = null;

    if (!StringUtils.isEmpty(mainPhone)) {
      contact = contactsByPhone.get(mainPhone);

      if (contact == null) {
        loadContactByPhone(mainPhone, viewHolder);
      }
      // Contact.EMPTY marks a lookup that found nothing
      else if (contact == Contact.EMPTY) {
        return null;
      }
    }

    return contact;
  }

  /**
   * Same three outcomes as loadSender, keyed by user id: the cached contact, null for
   * Contact.EMPTY, or null plus a background load.
   */
  private Contact getContact(Long senderId, RecyclerView.ViewHolder holder) {
    Preconditions.requireNonNull(holder, "viewHolder");

    if (senderId == null) {
      return null;
    }

    Contact contact = contactsById.get(senderId);

    if (contact == null) {
      loadContact(senderId, holder);
    }
    else if (contact == Contact.EMPTY) {
      return null;
    }

    return contact;
  }

  /**
   * While a load runs, the holder may be recycled to another row. Example: a load started at
   * position 12 whose holder now shows 30 triggers no refresh, and row 12 reads the cache when it
   * is next bound.
   */
  private void refreshIfVisible(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder.getAdapterPosition() == position) {
      notifyItemChanged(position);
    }
  }

  /**
   * Unlike getContact, this hands back a cached MediaContentItem.EMPTY as is instead of mapping it
   * to null.
   */
  private MediaContentItem getMedia(Long mediaContentItemId, RecyclerView.ViewHolder holder) {
    if (mediaContentItemId == null) {
      return null;
    }

    MediaContentItem mediaContentItem = mediaById.get(mediaContentItemId);

    if (mediaContentItem == null) {
      loadMedia(mediaContentItemId, holder);
    }

    return mediaContentItem;
  }

  /**
   * Runs on the io thread. It rechecks the cache because another load may have filled it, and
   * calls load() only on an item freshly read from the database.
   */
  private MediaContentItem fetchMedia(final Long mediaId) {
    MediaContentItem mediaContentItem = mediaById.get(mediaId);

    if (mediaContentItem == null) {
      mediaContentItem = MediaContentItemHelper.findById(context, mediaId);

      if (mediaContentItem != null) {
        mediaContentItem.load();
      }
    }

    return mediaContentItem;
  }

  /**
   * The position is captured when the load starts, so refreshIfVisible can later tell whether the
   * holder still shows the same row.
   */
  private void loadMedia(final Long mediaId, final RecyclerView.ViewHolder holder) {
    final int position = holder.getAdapterPosition();

    Logger.debug("loadMediaContentItem: %d, %d", position, mediaId);

    final Subscription subscription = Observable.fromCallable(() -> fetchMedia(mediaId))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new LoggingObserver() {
        @Override
        public void onNext(Object mediaContentItem) {
          onMediaLoaded((MediaContentItem) mediaContentItem);
        }

        public void onMediaLoaded(final MediaContentItem mediaContentItem) {
          Logger.debug("loadMediaContentItem: %d, %d, %s", position, mediaId, mediaContentItem);

          if (mediaContentItem != null) {
            // The cache is written on the main thread before the refresh, so the rebind it
            // triggers finds the item.
            mediaById.put(mediaId, mediaContentItem);

            refreshIfVisible(holder, position);
          }
          else {
            // A miss is recorded without a refresh, and the row keeps showing no media until
            // something else rebinds it.
            mediaById.put(mediaId, MediaContentItem.EMPTY);
          }
        }
      });

    subscriptions.add(subscription);
  }

  /**
   * Runs on the io thread. It calls getUser() on the contact here, discards the result, and
   * returns null when neither the cache nor ChatDao has the id.
   */
  private Contact fetchContact(final Long senderId) {
    Contact contact = contactsById.get(senderId);

    if (contact == null) {
      contact = ChatDao.findById(context, senderId);
    }

    if (contact != null) {
      contact.getUser();
    }

    return contact;
  }

  private void loadContact(final Long senderId,
                           final RecyclerView.ViewHolder holder) {
    final int position = holder.getAdapterPosition();

    Logger.debug("loadContact: %d, %d", position, senderId);

    final Subscription subscription = Observable.fromCallable(() -> fetchContact(senderId))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new LoggingObserver() {
        @Override
        public void onNext(Object contact) {
          onContactLoaded((Contact) contact);
        }

        public void onContactLoaded(final Contact contact) {
          Logger.debug("loadContact: %d, %d, %s", position, senderId, contact);

          if (contact != null) {
            contactsById.put(senderId, contact);

            refreshIfVisible(holder, position);
          }
          else {
            // Recording the miss stops getContact from starting a new load for this id on every
            // later bind.
            contactsById.put(senderId, Contact.EMPTY);
          }
        }
      });

    subscriptions.add(subscription);
  }

  private void loadContactByPhone(final String phone,
                                  final RecyclerView.ViewHolder holder) {
    final int position = holder.getAdapterPosition();

    Logger.debug("loadContact: %d, %s", position, phone);

    final Subscription subscription = Observable.fromCallable(() -> fetchContactByPhone(phone))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new LoggingObserver() {
        @Override
        public void onNext(Object contact) {
          onContactLoaded((Contact) contact);
        }

        public void onContactLoaded(final Contact contact) {
          Logger.debug("loadContact: %d, %s, %s", position, phone, contact);

          if (contact != null) {
            contactsByPhone.put(phone, contact);

            refreshIfVisible(holder, position);
          }
          else {
            contactsByPhone.put(phone, Contact.EMPTY);
          }
        }
      });

    subscriptions.add(subscription);
  }

  /**
   * Runs on the io thread. If the cache and ChatDao have no contact for the phone, it looks the
   * user up by identifier and builds a contact for it.
   */
  private Contact fetchContactByPhone(final String phone) {
    Contact contact = contactsByPhone.get(phone);

    if (contact == null) {
      contact = ChatDao.findByUserItemKey(context, phone);
    }

    if (contact != null) {
      contact.getUser();
    }
    else {
      User user = UserStore.findByIdentifier(context, phone);

      if (user != null) {
        contact = ChatDao.createForUserItem(user);

        Long userId = user.getId();

        // Users who are friends are dropped from pendingContactIds and all others are added.
        // setMessages clears the set.
        if (NullSafeChecks.isTrue(user.isFriend())) {
          pendingContactIds.remove(userId);
        }
        else {
          pendingContactIds.add(userId);
        }
      }
    }

    return contact;
  }

  /**
   * Only a contact whose user exists and is not marked as a friend gets a FriendsManager request,
   * with a single-item list.
   */
  private void addFriendIfNeeded(Contact contact) {
    if (contact == null) {
      return;
    }

    User user = contact.getUser();

    if (user != null && NullSafeChecks.isNotTrue(user.isFriend())) {
      FriendsManager.getInstance(context).requestContactUsers(Collections.singletonList(contact));
    }
  }

  /**
   * True for the first row, when the sender differs from the previous row's sender, or when the
   * previous row has type 7 or 10. A row with no sender never starts a group. Example: senders A,
   * A, B give false, false, true for positions 1, 2, 3 after a first row from A.
   */
  private boolean isGroupStart(int position) {
    final MessageItem prevItem = (position == 0) ? null : messages.get(position - 1);
    final MessageItem currentItem = messages.get(position);

    final Long senderId = currentItem.getSenderId();

    if (senderId == null) {
      return false;
    }

    return position == 0 || NullSafeChecks.isNotEqualTo(prevItem.getSenderId(), senderId) ||
      NullSafeChecks.isAnyOf(prevItem.getType(), 7, 10);
  }

  /**
   * Adds a divider under an incoming row that is not the last and whose next row starts a new
   * group. Example: with six rows, row 3 from A and row 4 from B, isGroupStart(4) is true, so row
   * 3 gets a divider; if row 4 were also from A, it would not.
   */
  private boolean needsDivider(int position, MessageItem messageItem) {
    final int maxPosition = getItemCount() - 1;

    return !NullSafeChecks.isEqualTo(messageItem.getSenderId(), currentUserId) &&
      position != maxPosition &&
      (position >= maxPosition || !isGroupStart(position + 1));
  }

  public int getHighlightedPosition() {
    return highlightedPosition;
  }

  /**
   * No refresh is triggered here; the caller must notify the adapter for the new highlight to
   * show.
   */
  public void setHighlightedPosition(int highlightedPosition) {
    this.highlightedPosition = highlightedPosition;
  }

  /**
   * A null query is stored as an empty string so view models always get a non-null query.
   */
  public void setSearchQuery(String searchQuery) {
    this.searchQuery = (searchQuery == null) ? "" : searchQuery;
  }

  /**
   * Returns the live list passed to setMessages, not a copy.
   */
  public List<MessageItem> getMessages() {
    return messages;
  }

  public com.solrevik.button.stories.conversation.widgets.decorations.SectionIndex getTextState() {
    return this.textState;
  }

  /**
   * Returns null both while content is loading and before the first request. In the first case no
   * second load starts until the state is stored.
   */
  private ContentState getContent(String contentId, RecyclerView.ViewHolder viewHolder) {
    Preconditions.requireNonNull(viewHolder, "viewHolder");

    ContentState content = contentStates.get(contentId);

    if (content == null) {
      loadContent(contentId, viewHolder);
    }

    return content;
  }

  /**
   * Emits the repository's current content first, then runs the fetch use case and emits the
   * re-read content. Each emission replaces the stored state and refreshes the row. subscribeOn
   * sits before concatWith, so it applies to the first read only; the rest is subscribed on the
   * thread where that read completed.
   */
  private void loadContent(final String contentId, final RecyclerView.ViewHolder viewHolder) {
    final int adapterPosition = viewHolder.getAdapterPosition();

    Logger.warn("loadContent: %s, %d", contentId, adapterPosition);

    // The RxJava 2 stream is bridged to RxJava 1 so it can join the same CompositeSubscription as
    // the other loads.
    final Subscription subscription = RxJavaInterop.toV1Observable(contentRepository.getContentById(contentId)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .concatWith(getContentUseCase.execute(contentId)
        .andThen(contentRepository.getContentById(contentId))
      )
      .toObservable(), BackpressureStrategy.MISSING)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new LoggingObserver() {
        @Override
        public void onNext(Object contentModel) {
          onLoaded((ContentModel) contentModel);
        }
        public void onLoaded(final ContentModel contentModel) {
          Logger.warn("loadContent: %s, %d, %s", contentId, adapterPosition, contentModel);

          contentStates.put(contentId, new ContentState(contentModel));
          refreshIfVisible(viewHolder, adapterPosition);
        }

        @Override
        public void onError(Throwable e) {
          Logger.warn("Cannot fetch content: %s", contentId);

          // The failure is stored as a state with a null model, so a later bind renders it as
          // failed and starts no new load.
          contentStates.put(contentId, new ContentState(null));

          // The refresh is posted to the main handler, so it runs after this callback returns.
          ThreadPools.MAIN_HANDLER.post(() -> refreshIfVisible(viewHolder, adapterPosition));
        }
      });

    subscriptions.add(subscription);
  }

  /**
   * itemCount is the loop threshold handed to scheduleItemUpdate; the GIF layouts call the
   * returned listener with a row position and a loop count.
   */
  private GifAnimationListener createGifListener(final int itemCount) {
    return (itemPosition, loopCount) -> scheduleItemUpdate(itemCount, itemPosition, loopCount);
  }

  /**
   * Every loop notification rebinds the row. Only the loop numbered itemCount - 1 also marks the
   * message read. That write runs on the io thread outside subscriptions, so setMessages does not
   * cancel it.
   */
  private void scheduleItemUpdate(int itemCount, int position, int loopCount) {
    MessageItem messageItem = messages.get(position);

    if (loopCount == itemCount - 1 && messageItem != null) {
      Completable.fromAction(() -> markItemRead(messageItem))
        .subscribeOn(Schedulers.io())
        .subscribe();
    }

    notifyItemChanged(position);
  }

  /**
   * Changes the item held in the current list in place, then persists it, so the status is visible
   * on the next bind even before the database write finishes.
   */
  private void markItemRead(MessageItem messageItem) {
    messageItem.setStatus(1);

    MessageItemHelper.update(context, messageItem);
  }

  @Override
  public int getItemCount() {
    return messages == null ? 0 : messages.size();
  }

  /**
   * The contact, media and content caches survive a list swap, but pending loads are cancelled and
   * their results never arrive. selectedIds is not cleared here.
   */
  public void setMessages(List<MessageItem> messages, String[] status, Integer[] sectionAssoc) {
    pendingContactIds.clear();

    this.messages = messages;
    textState.setData(status, sectionAssoc);
    subscriptions.unsubscribe();
    subscriptions = new CompositeSubscription();
    notifyDataSetChanged();
  }

  /**
   * Does not refresh. The reset highlight takes effect on the next bind or notify.
   */
  public void setCounters(Integer[] counters) {
    this.counters = counters;
    this.highlightedPosition = -1;
  }
}
