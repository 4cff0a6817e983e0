/*
 * The callbacks a ViewerPresenter uses to drive the screen: delivering container items, starting
 * video playback, reporting download progress, showing the video error and save success, and
 * showing or hiding the save action. EMPTY does nothing on every call. MediaViewerPresenter holds
 * it whenever no view is attached, so late results are dropped without null checks.
 */
package com.solrevik.button.stories.common.viewer;

import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MediaItem;

import java.io.File;
import java.util.List;

interface ViewerView {

    ViewerView EMPTY = new ViewerView() {
        @Override
        public void onMediaItemsReady(MediaContentItem mediaContainer, List<MediaItem> items) {

        }

        @Override
        public void startPlayingVideo(File file) {

        }

        @Override
        public void onDownloadProgress(int progress) {

        }

        @Override
        public void showVideoError() {

        }

        @Override
        public void showSaveSuccess() {

        }

        @Override
        public void showToolbar() {

        }

        @Override
        public void hideToolbar() {

        }
    };

    void onMediaItemsReady(MediaContentItem mediaContainer, List<MediaItem> mediaItems);

    void startPlayingVideo(File file);

    /**
     * ViewerActivity treats 100 as finished and updates a bar whose maximum is 100.
     */
    void onDownloadProgress(int progress);

    void showVideoError();

    void showSaveSuccess();

    /**
     * Shows the save action; hideToolbar hides it again and leaves the back action visible.
     */
    void showToolbar();

    void hideToolbar();
}
