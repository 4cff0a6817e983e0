/*
 * The set of operations ViewerActivity asks of its presenter: attach and detach a view, load a
 * container, an item or a video file, start a download, select media and save it. EMPTY implements
 * every method as a no-op, so the activity can hold a non-null presenter before PresenterCache
 * supplies the real one.
 */
package com.solrevik.button.stories.common.viewer;

import com.solrevik.button.db.model.MediaItem;

public interface ViewerPresenter {

    ViewerPresenter EMPTY = new ViewerPresenter() {
        @Override
        public void setView(ViewerView view) {

        }

        @Override
        public void loadMediaContainer(long id) {

        }

        @Override
        public void downloadMedia(String bucket, MediaItem item) {

        }

        @Override
        public void loadVideoFile(long mediaItemId) {

        }

        @Override
        public void saveMedia() {

        }

        @Override
        public void selectMedia(MediaItem item) {

        }

        @Override
        public void loadMediaItem(long id) {

        }

        @Override
        public void detachView(ViewerView view) {

        }
    };

    /**
     * Pairs with detachView. The real presenter registers on the event bus here, and detachView
     * undoes that.
     */
    void setView(ViewerView view);

    void loadMediaContainer(long id);

    /**
     * bucket may be null when neither the container nor the MEDIA_BUCKET preference supplies one.
     */
    void downloadMedia(String bucket, MediaItem item);

    void loadVideoFile(long mediaItemId);

    void saveMedia();

    void selectMedia(MediaItem item);

    void loadMediaItem(long id);

    void detachView(ViewerView view);
}
