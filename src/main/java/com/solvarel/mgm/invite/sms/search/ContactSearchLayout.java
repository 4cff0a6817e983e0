/*
 * Contact search screen: every constructor inflates the layout, and on attach, outside the layout
 * editor, the view injects its dependencies, sets up the list and wires its events. Typed text
 * leaves through getSearchText, results come back through getResultsAction into the adapter, and
 * getSelectionAction toggles the empty view. Tapping a contact ends the activity with that
 * contact's id as an OK result, while cancel ends it without a result. A ContactsSearchBinder
 * joins the injected searcher to this view, seeded with the contacts already selected in the
 * current navigation key, and detaching clears the bound subscriptions.
 */
package com.solvarel.mgm.invite.sms.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.solvarel.common.rx.operators.RxOperators;
import com.solvarel.di.VeonDagger;
import com.solvarel.mgm.MgmAppComponent;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.rx.util.MsisdnValidationPair;
import com.jaldatro.veon.sdk.flow.FlowNavigator;
import com.jaldatro.veon.sdk.flow.SimpleStackActivity;
import com.jaldatro.veon.sdk.widget.LayoutInflation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ContactSearchLayout extends RelativeLayout implements ContactsSearchView {
    
    @BindView(R.id.mgm_search_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.mgm_search_input)
    EditText mEditText;

    @BindView(R.id.mgm_search_cancel)
    View mCancelView;

    @BindView(R.id.mgm_search_contacts_empty)
    View mEmptyView;

    /**
     * Set by the injection in initialize, together with adapterFactory, so neither can be used
     * before the view is attached.
     */
    ContactsSearcher controller;

    ContactsListFactory adapterFactory;
    

    private final ContactsSearchAdapter adapter = new ContactsSearchAdapter();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ContactSearchLayout(Context context) {
        super(context);
        inflateLayout();
    }

    public ContactSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ContactSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflation.inflateLayout(R.layout.mgm_view_search_contacts, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped in the layout editor preview, so preview rendering never reaches injection or
        // the navigation key.
        if (!isInEditMode()) {
            initialize();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.clear();
    }

    private void initialize() {
        VeonDagger.getInstance(getContext())
                .getComponent(MgmAppComponent.class)
                .injectContactSearchLayout(this);

        Context context = getContext();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list shows the adapter wrapped by the factory, while results and selections still go
        // through the inner adapter field.
        mRecyclerView.setAdapter(adapterFactory.createAdapter(adapter));
        mRecyclerView.setHasFixedSize(true);
        
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.mgm_search_contacts_list_divider);
        mRecyclerView.addItemDecoration(adapterFactory.createItemDecoration(context, drawable, getResources().getDimensionPixelSize(R.dimen.height_16dp)));
        
        adapter
                .selectionChanges()
                .subscribe(c -> returnSelectedContact(c));

        RxTextView.editorActions(mEditText)
                .subscribe(c -> hideKeyboard(c));

        cancelClicks()
                .subscribe(n -> closeScreen(context, n));

        // The current flow key must be a ContactsSearchKey, or this cast throws
        // ClassCastException.
        ContactsSearchKey key = (ContactsSearchKey) FlowNavigator.getCurrentKey(context);
        ContactsSearchBinder binder = new ContactsSearchBinder(controller, key.getSelectedContacts());
        subscriptions.add(binder.bind(this));
    }

    /**
     * Runs on every editor action; the action id is ignored.
     */
    private void hideKeyboard(Integer actionId) {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * No result is set, so the caller receives Android's default RESULT_CANCELED.
     */
    private static void closeScreen(Context context, Void n) {
        SimpleStackActivity.from(context).finish();
    }

    public Observable<Void> cancelClicks() {
        return RxView.clicks(mCancelView);
    }

    /**
     * Emits the field's text only after 250 ms without further changes, so typing "ann" quickly
     * yields a single emission, "ann". In RxJava 1, debounce delivers on the computation
     * scheduler; results reach the views through getResultsAction, which is built with the
     * main-thread scheduler.
     */
    @Override
    public Observable<String> getSearchText() {
        return RxTextView.textChangeEvents(mEditText)
                .debounce(250, TimeUnit.MILLISECONDS)
                .map(e -> textOf(e));
    }

    private static String textOf(TextViewTextChangeEvent e) {
        return e.text().toString();
    }

    @Override
    public Func1<Observable<MsisdnValidationPair<List<SearchContact>, String>>, Subscription> getResultsAction() {
        return RxOperators.transform(r -> showResults(r), AndroidSchedulers.mainThread());
    }

    /**
     * result.first is the contact list and result.second is the query used for highlighting.
     * Scrolling to the top only when there are items keeps the first match in view after each
     * search.
     */
    private void showResults(MsisdnValidationPair result) {
        adapter.updateItems((List<SearchContact>) result.first, (String) result.second);

        if (adapter.getItemCount() > 0)
            mRecyclerView.scrollToPosition(0);
    }

    /**
     * The caller reads the chosen id from "key_selected_contact_id", and finishing right after
     * setResult delivers it.
     */
    private void returnSelectedContact(long contactId) {
        Intent intent = new Intent();
        intent.putExtra("key_selected_contact_id", contactId);
        Activity activity = SimpleStackActivity.from(getContext());
        //noinspection ConstantConditions
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
    

    @Override
    public Func1<Observable<Boolean>, Subscription> getSelectionAction() {
        return RxOperators.transform(b -> setEmptyVisible(b), AndroidSchedulers.mainThread());
    }

    /**
     * true shows the empty view; false removes it from the layout with GONE.
     */
    private void setEmptyVisible(Boolean visible) {
        mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
