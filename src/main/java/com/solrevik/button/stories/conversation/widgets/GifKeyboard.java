/*
 * Panel that shows GIFs in a two-column grid: trending ones by default, and search results for
 * whatever is typed into its search field. Requests go through TenorHelper's API on an IO thread
 * and arrive on the main thread. There, setData fills the adapter and toggles the empty view,
 * while showProgress swaps the spinner and the grid. When offline, the wanted query is kept in
 * lastQuery and replayed on reattach or when a network event reports a connection. A
 * ConversationStateListener, if set, is asked to dismiss content when search opens or the
 * fullscreen button is tapped.
 */
package com.solrevik.button.stories.conversation.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.common.widget.PlusView;
import com.solrevik.button.stories.conversation.adapters.GifAdapter;
import com.solrevik.button.stories.conversation.fragments.ConversationStateListener;
import com.solrevik.button.stories.conversation.gif.GifData;
import com.solrevik.button.stories.conversation.gif.GifResponse;
import com.solrevik.button.stories.conversation.gif.GifResult;
import com.solrevik.button.stories.conversation.gif.TenorHelper;
import com.solrevik.button.eventbus.common.network.BENetworkConnectionChanged;
import com.solrevik.button.utils.ConnectionState;
import com.solrevik.button.utils.EventBusHelper;
import com.solrevik.button.utils.ImageUtils;
import com.solrevik.button.utils.TextWatcherAdapter;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GifKeyboard extends RelativeLayout
{
    private GifAdapter adapter;
    private TenorHelper tenorHelper;
    private ConversationStateListener resizer;
    /**
     * Held weakly, so the list can be collected; showTrending then falls back to loading it again.
     */
    private WeakReference<List<GifResult>> cachedGifs;
    /**
     * The search request in flight, if any. It is cancelled before each new search and on detach,
     * so a stale result cannot replace newer data.
     */
    private Subscription subscription;

    /**
     * Pending work to replay: null means none, an empty string means trending, and any other text
     * is a search query.
     */
    private String lastQuery;

    @BindView(R.id.gif_grid_view) RecyclerView recyclerView;
    @BindView(R.id.gif_fullscreen) ImageView fullscreenView;
    @BindView(R.id.gif_search_text) EditText searchText;
    @BindView(R.id.gif_search_close) PlusView crossView;
    @BindView(R.id.gif_search) ImageView searchView;
    @BindView(R.id.progress_bar) View progressView;
    @BindView(R.id.empty_view) View emptyView;

    /**
     * Only a code constructor exists; inflating from XML needs the two-argument one.
     */
    public GifKeyboard(final Context context)
    {
        super(context);
        init(context);
    }

    private void init(final Context context)
    {
        inflate(context, R.layout.gif_keyboard, this);
        // Binding must follow inflation, because the bound fields are children of the inflated
        // layout.
        ButterKnife.bind(this, this);
        setBackgroundResource(R.color.light_gray_3);

        tenorHelper = TenorHelper.getInstance(context);
        adapter = new GifAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Two columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_white);
        // A VERTICAL decoration draws lines between rows and a HORIZONTAL one draws lines between
        // columns, so the grid gets both.
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        DividerItemDecoration verticalDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);

        horizontalDecoration.setDrawable(divider);
        verticalDecoration.setDrawable(divider);

        recyclerView.addItemDecoration(horizontalDecoration);
        recyclerView.addItemDecoration(verticalDecoration);

        fullscreenView.setImageDrawable(ImageUtils.tintResourceDrawable(context, R.drawable.ic_fullscreen, R.color.half_black));
        searchView.setImageDrawable(ImageUtils.tintResourceDrawable(context, R.drawable.ic_search, R.color.half_black));

        crossView.setAngle(0L);

        // Every text change starts a new search. An empty text, such as the clear done when leaving
        // search mode, shows trending instead.
        searchText.addTextChangedListener(new TextWatcherAdapter()
        {
            @Override
            public void afterTextChanged(final Editable s)
            {
                if (s.length() == 0)
                {
                    // Cancels a search that is still loading, so its late result does not replace
                    // trending.
                    if (subscription != null) subscription.unsubscribe();
                    showTrending();
                }
                else
                {
                    search(s.toString());
                }
            }
        });
        searchText.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));

        // May be null or already cleared; showTrending handles both cases.
        cachedGifs = tenorHelper.getCachedTrending();
    }

    private void onSearchFocusChanged(final View v, final boolean hasFocus)
    {
        setSearchMode(hasFocus);
    }

    private void search(final String query)
    {
        if (subscription != null && !subscription.isUnsubscribed())
        {
            subscription.unsubscribe();
        }

        // When offline, the grid is emptied and the empty view shown. The query is kept so the
        // attach or network handlers can retry it.
        if (!ConnectionState.isConnected())
        {
            setData(null, false);
            lastQuery = query;
            return;
        }

        // A request is going out, so there is nothing left to retry.
        lastQuery = null;
        showProgress(true);

        subscription = tenorHelper.getApi().search(tenorHelper.getApiKey(), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver<GifResponse>()
                {
                    @Override
                    public void onNext(final GifResponse gifResponse)
                    {
                        handleResponse(gifResponse);
                    }

                    public void handleResponse(final GifResponse gifResponse)
                    {
                        showProgress(false);
                        // The spinner hides, but the grid keeps its previous items.
                        if (gifResponse == null || gifResponse.getResults() == null)
                        {
                            Logger.w("Search gif response is empty");
                            return;
                        }
                        final List<GifResult> gifs = tenorHelper.extractResults(gifResponse);
                        setData(gifs, true);
                    }

                    // A failure shows the empty view, and the query is not kept for retry.
                    @Override
                    public void onError(final Throwable throwable)
                    {
                        showProgress(false);
                        super.onError(throwable);
                        setData(null, false);
                    }
                });
    }

    private void showProgress(final boolean show)
    {
        // Spinner and grid alternate, and INVISIBLE keeps their space so the layout does not jump.
        progressView.setVisibility(show ? VISIBLE : INVISIBLE);
        recyclerView.setVisibility(show ? INVISIBLE : VISIBLE);
    }

    private void setSearchMode(final boolean enable)
    {
        // Entering search tints the search icon blue, shows the text field and close cross, hides
        // the fullscreen button and opens the soft keyboard; leaving search reverses each of
        // these.
        searchView.setImageDrawable(ImageUtils.tintResourceDrawable(getContext(), R.drawable.ic_search, enable ? R.color.veon_blue : R.color.half_black));
        searchText.setVisibility(enable ? VISIBLE : GONE);
        crossView.setVisibility(enable ? VISIBLE : GONE);
        fullscreenView.setVisibility(enable ? GONE : VISIBLE);
        UiUtils.toggleKeyboard(searchText, enable);

        if (enable)
        {
            searchText.requestFocus();

            // If the listener reports it cannot go back, content is dismissed and the fullscreen
            // icon switches to minimize, the same branch onClickFullscreen takes.
            if (resizer != null && !resizer.canGoBack())
            {
                resizer.dismissContent();
                fullscreenView.setImageDrawable(ImageUtils.tintResourceDrawable(getContext(), R.drawable.ic_minimize, R.color.veon_blue));
            }
        }
        else
        {
            // Clearing the text also fires the text watcher and so shows trending.
            searchText.setText("");
        }
    }

    public void showTrending()
    {
        showProgress(true);
        lastQuery = null;

        // Sources are tried in order: the weak cache first, then a connectivity check, then a
        // network load.
        if (cachedGifs != null)
        {
            final List<GifResult> results = cachedGifs.get();
            if (results != null)
            {
                Logger.d("showTrending: cached");
                setData(results, true);
                showProgress(false);
                return;
            }
        }

        if (!ConnectionState.isConnected())
        {
            setData(null, false);
            // Marks trending as the pending retry for the network handler; reattach skips empty
            // text.
            lastQuery = "";
            showProgress(false);
            return;
        }

        // The callback rereads the helper's cache rather than receiving a list.
        tenorHelper.loadTrending(() -> refreshTrending());
    }

    private void refreshTrending()
    {
        cachedGifs = tenorHelper.getCachedTrending();
        // If no list is available after loading, the empty view is shown.
        if (cachedGifs == null || cachedGifs.get() == null)
        {
            setData(null, false);
        }
        else
        {
            setData(cachedGifs.get(), true);
        }
        showProgress(false);
    }

    /**
     * Overloads View.setOnClickListener with a GIF listener. The wrapper leaves search mode before
     * passing the chosen GIF on, and a null listener still leaves search mode on a tap.
     */
    public void setOnClickListener(final GifAdapter.OnGifClickListener listener)
    {
        adapter.setOnGifClickListener(gifData -> notifyGifSelected(listener, gifData));
    }

    private void notifyGifSelected(final GifAdapter.OnGifClickListener listener, final GifData gifData)
    {
        setSearchMode(false);
        if (listener != null)
        {
            listener.onClick(gifData);
        }
    }

    public void setKeyboardResizable(ConversationStateListener resizer)
    {
        this.resizer = resizer;
    }

    @OnClick(R.id.gif_fullscreen)
    public void onClickFullscreen()
    {
        // Without a listener, the button does nothing.
        if (resizer == null) return;

        // The icon is chosen from the state before dismissContent runs: if the listener can go
        // back, the icon returns to fullscreen; otherwise it shows minimize.
        if (resizer.canGoBack())
        {
            fullscreenView.setImageDrawable(ImageUtils.tintResourceDrawable(getContext(), R.drawable.ic_fullscreen, R.color.half_black));
        }
        else
        {
            fullscreenView.setImageDrawable(ImageUtils.tintResourceDrawable(getContext(), R.drawable.ic_minimize, R.color.veon_blue));
        }
        resizer.dismissContent();
    }

    @OnClick(R.id.gif_search)
    public void onClickSearch()
    {
        setSearchMode(true);
    }

    @OnClick(R.id.gif_search_close)
    public void onClickSearchClose()
    {
        setSearchMode(false);
    }

    /**
     * Passing true hides the empty view even for a null or empty list, so the grid can show
     * nothing with no message. The offline and error paths pass false.
     */
    private void setData(final List<GifResult> gifs, final boolean emptyViewIsInvisible)
    {
        Logger.d("setData: %b, %b", gifs != null && !gifs.isEmpty(), emptyViewIsInvisible);

        adapter.setGifs(gifs);
        emptyView.setVisibility(emptyViewIsInvisible ? GONE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
        // Only a real query is resumed here; a pending trending retry waits for the network event.
        if (lastQuery != null && !lastQuery.isEmpty())
        {
            search(lastQuery);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        EventBusHelper.unregister(this);
        // Only a search cut short by detach is saved, using the field's text, so that reattaching
        // runs it again.
        if (subscription != null && !subscription.isUnsubscribed())
        {
            subscription.unsubscribe();
            lastQuery = searchText.getText().toString();
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(BENetworkConnectionChanged connected)
    {
        // Runs only on a connected event and only when something is pending.
        if (lastQuery == null || !connected.getValue()) return;

        if (lastQuery.isEmpty())
        {
            showTrending();
        }
        else
        {
            search(lastQuery);
        }
    }
}
