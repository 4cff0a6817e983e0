/*
 * Lists the device's media albums, one per MediaStore bucket, in a two-column grid and reports the
 * chosen one to the host. Loader callbacks read MediaStore rows and fold them into albumsById, one
 * MediaAlbum per bucket id, keeping the newest date taken. For a single kind one loader pass runs;
 * for type 3 the image pass then starts the video loader, and both passes merge into the same map
 * before showAlbums sorts the albums newest first into the adapter. A click maps the position back
 * to a bucket id and name and calls openAlbum on the host.
 */
package com.solrevik.button.stories.media.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.common.recyclerview.SpacingItemDecoration;
import com.solrevik.button.stories.common.recyclerview.StandardItemAnimator;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.media.adapters.MediaAlbumAdapter;
import com.solvarel.chat.keyboards.MediaPickerActionsListener;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.veon.russia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Fragment for selecting a media album.
 */
public class SelectAlbumFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, OnItemClickListener{

    /**
     * One bucket's aggregate: id, name, cover path and media type come from the first matching
     * row, while collectAlbum moves dateTaken to the newest row seen.
     */
    public static class MediaAlbum {
        private final String bucketId;
        private final String name;
        private final String path;
        private long dateTaken;
        private final int mediaType;

        public MediaAlbum(String bucketId, String name, String path, int mediaType) {
            this.bucketId = bucketId;
            this.name = name;
            this.path = path;

            this.mediaType = mediaType;
        }

        /**
         * Two albums are equal when their bucket ids match, whatever their other fields; a null
         * bucketId on this side throws NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof MediaAlbum)) {
                return false;
            }

            MediaAlbum other = (MediaAlbum) o;

            return this.bucketId.equals(other.bucketId);
        }

        public String getBucketId() {
            return this.bucketId;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public int getMediaType() {
            return mediaType;
        }
    }

    @BindView(R.id.albums_view)
    RecyclerView recyclerView;

    private MediaPickerActionsListener listener;
    private MediaAlbumAdapter albumAdapter;

    /**
     * Replaced by the argument in onCreate; 2 loads video only, 3 loads images and then video, and
     * any other value loads images only.
     */
    private int mediaType = 3;
    /**
     * Maps bucket id to album, filled across loader passes and emptied only in onLoaderReset.
     */
    private HashMap<String, MediaAlbum> albumsById;

    public static Fragment newInstance(int selectedType) {
        SelectAlbumFragment fragment = new SelectAlbumFragment();

        Bundle args = new Bundle();
        args.putInt("EXTRA_GET_MEDIA_TYPE", selectedType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // getInt yields 0 when the key is missing, which selects images only.
        mediaType = args.getInt("EXTRA_GET_MEDIA_TYPE");

        Object parent = getHost();

        // Without a host the listener stays null, and the title and open-album calls are skipped.
        if (parent != null) {

            if (parent instanceof MediaPickerActionsListener) {
                this.listener = (MediaPickerActionsListener) parent;
            } else {
                throw new IllegalStateException("Host must implement MediaPickerActionsListener interface");
            }
        }

        albumsById = new HashMap<>();

        // Image albums come from loader 111, video albums from loader 222
        getLoaderManager().initLoader(((mediaType != 2) ? 111 : 222), null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_albums, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        albumAdapter = new MediaAlbumAdapter(getActivity(), this);

        recyclerView.setAdapter(albumAdapter);

        // Two columns, with prefetch of items ahead of scrolling enabled.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        linearLayoutManager.setItemPrefetchEnabled(true);

        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new SpacingItemDecoration(6));
        recyclerView.setItemAnimator(new StandardItemAnimator());

        if (listener != null) {
            listener.titleChanged(getString(R.string.select_media_albums_title));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Loader 111 selects image columns and any other id video columns; both include MEDIA_TYPE
        // so collectAlbum can filter rows.
        String[] mediaProjection = (id == 111)
                ?
                new String[]{MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.Media.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE}
                :
                new String[]{MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.Media.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE};

        // With no selection and no sort order the query returns every row of the external files
        // table in provider order; rows of other media types are dropped in collectAlbum.
        String selection = null;

        // Form loaders
        return new CursorLoader(getActivity(), MediaStore.Files.getContentUri("external"), mediaProjection, selection, null, null);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {

        // The Callable's result tells whether the video pass must run next. It is true only after
        // the image pass with type 3. It runs at once on the main thread, while the loader still
        // holds the cursor open and no other pass or reset touches albumsById.
        Observable.fromCallable(new Callable<Boolean>() {

            private Boolean collectAlbums() {
                boolean videoFound = false;
                // Rows are added to albumsById without clearing it, and only onLoaderReset empties
                // it, so a repeated delivery merges into the albums already collected. A cursor
                // delivered again (a recreated screen) is read again from its first row.
                cursor.moveToPosition(-1);
                if (loader.getId() == 111) {
                    while (cursor.moveToNext()) {

                        collectAlbum(cursor,
                                MediaStore.Images.ImageColumns.BUCKET_ID,
                                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                                MediaStore.Images.ImageColumns.DATE_TAKEN,
                                MediaStore.Images.Media.DATA,
                                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                    }
                    // When all media is shown, video albums are loaded next
                    videoFound = (mediaType == 3);
                }
                else {
                    while (cursor.moveToNext()) {
                        collectAlbum(cursor,
                                MediaStore.Video.VideoColumns.BUCKET_ID,
                                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                                MediaStore.Video.VideoColumns.DATE_TAKEN,
                                MediaStore.Video.Media.DATA,
                                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                    }
                }
                return videoFound;
            }
            @Override
            public Boolean call() {
                return collectAlbums();
            }

        }).subscribeOn(Schedulers.immediate())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoggingObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                // A true result starts loader 222, whose delivery re-enters onLoadFinished and
                // returns false, so showAlbums runs once after both passes; e.g. type 3: 111 gives
                // true, 222 gives false, then showAlbums; type 2: 222 gives false, then
                // showAlbums.
                if(result) {
                    getLoaderManager().initLoader(222, null, SelectAlbumFragment.this);
                }
                else {
                    showAlbums();
                }
            }
        });
    }

    /**
     * Folds one cursor row into albumsById. The column names are passed in so the image and video
     * passes share this code, and mediaType is the MediaStore type the pass accepts.
     */
    private void collectAlbum(Cursor cursor, String bucketIdName, String displayNameName, String dateTakenName, String dataName, int mediaType) {
        int type = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));

        // The files query covers every type, so e.g. a video row in the image pass, or a row for a
        // non-media file, is skipped here.
        if (mediaType != type) {
            return;
        }

        int bucketIdColumn = cursor.getColumnIndex(bucketIdName);
        int displayNameColumn = cursor.getColumnIndex(displayNameName);
        int dateTakenColumn = cursor.getColumnIndex(dateTakenName);
        int dataColumn = cursor.getColumnIndex(dataName);

        String bucketId = cursor.getString(bucketIdColumn);
        long dateTaken = cursor.getLong(dateTakenColumn);

        // A bucket seen in an earlier pass is updated, not replaced: with type 3, a bucket holding
        // both images and videos keeps the image pass's name, cover path and image type, while its
        // date becomes the newest across both.
        MediaAlbum mediaAlbum = albumsById.get(bucketId);

        if (mediaAlbum == null) {
            mediaAlbum = new MediaAlbum(bucketId,
                    cursor.getString(displayNameColumn),
                    cursor.getString(dataColumn),
                    mediaType);

            mediaAlbum.dateTaken = dateTaken;

            albumsById.put(bucketId, mediaAlbum);
        }
        else {
            // Keeps the newest date: rows dated 100 and then 300 leave 300, and a later row dated
            // 200 leaves it at 300.
            mediaAlbum.dateTaken = Math.max(mediaAlbum.dateTaken, dateTaken);
        }
    }

    private void showAlbums() {
        // Copies the values so that sorting leaves the map untouched.
        List<MediaAlbum> mediaAlbums = new ArrayList<>(albumsById.values());

        Collections.sort(mediaAlbums, new Comparator<MediaAlbum>() {
            @Override
            public int compare(MediaAlbum first, MediaAlbum second) {
                // The arguments are swapped for descending order: an album dated 300 sorts before
                // one dated 100.
                return Long.compare(second.dateTaken, first.dateTaken);
            }
        });

        albumAdapter.setAlbums(mediaAlbums);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Emptying the map here keeps the next load from merging into albums from a previous load.
        albumsById.clear();
        albumAdapter.setAlbums(null);
    }

    /**
     * Performed when user clicks an item in recycler view.
     *
     * @param position the position of the element on which we clicked
     */
    @Override
    public void onItemClick(final int position) {
        // Just double check for the position
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Process click event
        Pair<String, String> bucketIdAndName = albumAdapter.getAlbumIdAndName(position);

        // An empty id, as getAlbumIdAndName returns when no list is set, opens nothing.
        if (!TextUtils.isEmpty(bucketIdAndName.first)) {
            if (listener != null) {
                listener.openAlbum(bucketIdAndName.first, bucketIdAndName.second);
            }
        }
    }
}
