/*
 * Shows the media of one bucket in a grid and lets the user pick one item or several. onCreate
 * reads type, selection mode and bucket from the arguments, binds the host as both listeners, sets
 * the title and starts the loader; onViewCreated builds the adapter and seeds it with the host's
 * selected ids. The loader queries the external files table for that bucket, newest first, and
 * passes each cursor to the adapter. In single mode a tap returns a content URI at once; in multi
 * mode taps toggle selection, and the send button ends with results, or cancels when nothing is
 * selected.
 */
package com.solrevik.button.stories.media.fragments;

import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.button.stories.common.recyclerview.RecyclerItemClickListener;
import com.solrevik.button.stories.conversation.adapters.MediaItemsKeyboardAdapter;
import com.solvarel.chat.keyboards.MediaPickerActionsListener;
import com.solvarel.common.android.fragment.BaseFragment;
import com.jaldatro.common.logging.Logger;
import com.solvarel.veon.russia.R;

import java.util.List;
import java.util.Set;

/**
 * Fragment for selecting media.
 */
public class SelectMediaFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>{

    @BindView(R.id.all_media)
    RecyclerView recyclerView;

    private MediaPickerActionsListener listener;
    private MediaItemsKeyboardAdapter.OnSelectedItemsListener selectedItemsListener;

    private MediaItemsKeyboardAdapter adapter;

    /**
     * -1 means unset, and onCreateLoader creates no loader for it; codes 1, 2 and 3 select images,
     * video or both.
     */
    private int mediaType = -1;
    private String bucketId;
    private boolean multiSelect;

    public static Fragment newInstance(int selectedType, boolean multiSelect, String bucketId, String bucketName) {
        SelectMediaFragment fragment = new SelectMediaFragment();

        Bundle args = new Bundle();
        args.putInt("EXTRA_GET_MEDIA_TYPE", selectedType);
        args.putBoolean("EXTRA_IS_MULTISELECT", multiSelect);
        args.putString("EXTRA_BUCKET_ID", bucketId);
        args.putString("EXTRA_BUCKET_NAME", bucketName);

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        mediaType = args.getInt("EXTRA_GET_MEDIA_TYPE");
        multiSelect = args.getBoolean("EXTRA_IS_MULTISELECT");
        bucketId = args.getString("EXTRA_BUCKET_ID");

        // With no host both listeners stay null; a host that lacks either interface fails with
        // IllegalStateException.
        Object parent = getHost();

        if (parent != null) {

            if (parent instanceof MediaPickerActionsListener) {
                this.listener = (MediaPickerActionsListener) parent;
            } else {
                throw new IllegalStateException("Host must implement MediaPickerActionsListener interface");
            }

            if (parent instanceof MediaItemsKeyboardAdapter.OnSelectedItemsListener) {
                this.selectedItemsListener = (MediaItemsKeyboardAdapter.OnSelectedItemsListener) parent;
            } else {
                throw new IllegalStateException("Host must implement MediaItemsKeyboardAdapter.OnSelectedItemsListener interface");
            }
        }

        if (listener != null) {
            // A missing bucket name yields an empty title.
            String title = args.getString("EXTRA_BUCKET_NAME", "");
            listener.titleChanged(title);
        }

        getLoaderManager().initLoader(1, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_media, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created without a cursor, so rows appear when onLoadFinished supplies one; selection
        // changes go straight to the host, and the host's current ids are applied so earlier picks
        // show as selected.
        adapter = new MediaItemsKeyboardAdapter(getContext(), null, multiSelect);
        adapter.setOnSelectionChangeListener(selectedItemsListener);
        if (listener != null) {
            adapter.addSelectedIds(listener.getSelectedIds());
        }

        recyclerView.setAdapter(adapter);

        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // 3 columns in portrait, 5 in any other orientation.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), (isPortrait) ? 3 : 5);
        recyclerView.setLayoutManager(linearLayoutManager);

        linearLayoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Add and remove animations each last 150 ms.
        animator.setAddDuration(150L);
        animator.setRemoveDuration(150L);
        recyclerView.setItemAnimator(animator);


        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Logger.log("Clicked: %d", position);

                // Just double check for the position
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // Process click event
                if (multiSelect) { // toggle the item's selection
                    adapter.toggleSelection(position);
                } else { // pick a single image or video
                    if (listener != null) {
                        // The base URI follows the row's view type, so the item id is appended to
                        // the video or image collection; e.g. a video with id 42 gives the video
                        // content URI ending in /42.
                        Uri outputUri = Uri.withAppendedPath(
                                ((adapter.getItemViewType(position) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                                        ?
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                        :
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                ),
                                String.valueOf(adapter.getItemId(position))
                        );

                        listener.finishWithResultsUri(outputUri);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Logger.log("Clicked Long: %d", position);
            }
        }));
    }

    @OnClick(R.id.send_media)
    public void onSendButtonClicked() {
        if (adapter != null) {
            Set<Long> selectedIds = adapter.getSelectedIds();
            // A null or empty selection cancels rather than finishing with no results.
            if ((selectedIds == null) || (selectedIds.size() == 0)) {
                listener.finishWithCancel();
            } else {
                listener.finishWithResults();
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Without a type or a bucket no loader is created.
        if ((mediaType == -1) || (TextUtils.isEmpty(bucketId))) {
            Logger.log("Media type or bucket isn't specified:\ntype: %d, bucket id: %s", mediaType, bucketId);
            return null;
        }

        // Prepare specific query depending on what we want to show
        String selection;
        // Placeholders are filled in order, so bucketArgs lists the media type values first and
        // the bucket id last.
        String[] bucketArgs;

        switch (mediaType) {
            case 1:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
                bucketArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), bucketId};
                break;
            case 2:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
                bucketArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), bucketId};
                break;
            case 3:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
                bucketArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), bucketId};
                break;
            default: return null;
        }

        // For type 3 the filter reads "( media_type=? OR media_type=? ) AND bucket_id =?" with
        // args image type, video type, bucket id; the parentheses keep the OR inside the bucket
        // condition. The null projection below returns all columns, and rows come back newest date
        // taken first.
        String filter = String.format("( %s ) AND %s =?", selection, MediaStore.Images.ImageColumns.BUCKET_ID);

        // Form loader
        return new CursorLoader(getActivity(), MediaStore.Files.getContentUri("external"), null, filter, bucketArgs, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        if (adapter != null) {
            // The adapter takes the new cursor; if the view, and so the adapter, does not exist
            // yet, this cursor is not shown.
            adapter.changeCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        if (adapter != null) {
            // Detaches the cursor when the loader resets, so the adapter keeps no reference to
            // data the loader is about to release.
            adapter.changeCursor(null);
        }
    }

    /**
     * Valid only after onViewCreated, because the adapter is null before it.
     */
    public void updateSelectedIds(List<Long> selected) {
        adapter.setSelectedIds(selected);
    }
}
