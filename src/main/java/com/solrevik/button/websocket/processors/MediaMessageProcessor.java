/*
 * Records the media attached to a chat message. It maps the message type to a media type, finds or
 * creates the shared media content record for the media key, and links the message to it. For
 * images and videos it also saves two downloadable media entries, one for the full body and one
 * for a preview.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.db.model.callhistory.MediaItemHelper;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solvarel.PrefsModule;
import com.solvarel.common.NullSafeChecks;

class MediaMessageProcessor implements EventProcessor {

    @Override
    public void process(final Context context, BaseEvent event, JsonNode messageNode, Object... params) {
        // Both arguments are positional: params[0] must be the message item and params[1] the
        // media key, as the message processor passes them; anything else ends processing silently.
        if (params == null || params.length < 2 ||
                !(params[0] instanceof MessageItem) || !(params[1] instanceof String)) {
            return;
        }

        MessageItem messageItem = (MessageItem)params[0];

        // Text, contacts, offer and sticker messages map to -1 here, so they never create media
        // records.
        final int mediaType = toMediaType(messageItem.getType());
        if (mediaType == -1) {
            return; // no media - no fun
        }

        // Absent or non-numeric fields keep the defaults, an aspect ratio of 1.0 and a duration of
        // 0.
        float aspectRatio = 1.0F;
        final JsonNode aspectRatioNode = messageNode.path("aspect_ratio");
        if (aspectRatioNode.isNumber()) {
            aspectRatio = aspectRatioNode.floatValue();
        }

        float duration = 0;
        final JsonNode durationNode = messageNode.path("duration");
        if (durationNode.isNumber()) {
            duration = durationNode.floatValue();
        }

        final String mediaKey = (String) params[1];
        // An existing content record with the same key is reused unchanged, so the aspect ratio,
        // duration and bucket from this message only apply when the record is first created.
        MediaContentItem mediaContentItem = MediaContentItemHelper.findByKey(context, mediaKey);
        if (mediaContentItem == null) {
            mediaContentItem = new MediaContentItem();
            mediaContentItem.setAspectRatio(aspectRatio);
            mediaContentItem.setDuration(duration);
            mediaContentItem.setStatus(4);
            mediaContentItem.setType(mediaType);
            mediaContentItem.setKey(mediaKey);
            mediaContentItem.setDate(messageItem.getDate());

            // GIF content gets no bucket; every other type takes the MEDIA_BUCKET preference, or
            // null when it is unset.
            if (mediaType != MediaContentItem.TYPE_GIF) {
                mediaContentItem.setBucket(PrefsModule.getPrefs().getString("MEDIA_BUCKET", null));
            }

            MediaContentItemHelper.insert(context, mediaContentItem);
        }

        // The message item is only modified here; the caller saves it afterwards, and that save is
        // what persists this link.
        messageItem.setMediaContentId(mediaContentItem.getId());

        // images and videos get a body item and a preview item
        if (NullSafeChecks.isAnyOf(mediaType, MediaContentItem.TYPE_IMAGE, MediaContentItem.TYPE_VIDEO)) {
            // For example, the key abc gives the preview key abc_preview.
            final String keyPreview = mediaKey + "_preview";

            // create media item for the body
            MediaItem mediaItem = new MediaItem();
            if (mediaType == MediaContentItem.TYPE_IMAGE) {
                mediaItem.setUsage(3);
            } else if (mediaType == MediaContentItem.TYPE_VIDEO) {
                mediaItem.setUsage(4);
            }
            mediaItem.setDownloaded(false);
            mediaItem.setDownloadStatus(0);
            mediaItem.setMediaContentId(mediaContentItem.getId());
            mediaItem.setKey(mediaKey);
            MediaItemHelper.save(context, mediaItem);

            // create media item for the preview
            mediaItem = new MediaItem();
            mediaItem.setDownloaded(false);
            // Usage 2 marks the preview, against 3 for an image body and 4 for a video body.
            mediaItem.setUsage(2);
            mediaItem.setDownloadStatus(0);
            mediaItem.setMediaContentId(mediaContentItem.getId());
            mediaItem.setKey(keyPreview);
            MediaItemHelper.save(context, mediaItem);
        }
    }

    /**
     * Message type codes 1, 2, 3 and 15 map to image, video, audio and GIF; every other code gives
     * -1.
     */
    private int toMediaType(Integer messageType) {
        switch (messageType) {
            case 1:
                return MediaContentItem.TYPE_IMAGE;
            case 2:
                return MediaContentItem.TYPE_VIDEO;
            case 3:
                return MediaContentItem.TYPE_AUDIO;
            case 15:
                return MediaContentItem.TYPE_GIF;
            default:
                return -1;
        }
    }
}
