/*
 * Turns media picked by the user (content URIs, external files, or files captured into the upload
 * cache) into local upload copies, database records and either an outgoing chat message or an
 * avatar result. Callers build an Intent with one of the static factories, and onHandleIntent
 * reads its action, URI and extras to choose a convert method for that source. Each convert method
 * checks ids and paths, reports failures as integer codes through the ResultReceiver, and hands
 * one absolute path to convertMediaFiles or convertAudioFiles. Those create a MediaContentItem,
 * write scaled, copied or zipped files into the media upload dir, and record MediaItem links. They
 * then finish through saveAndSendMessage or an avatar result code.
 */
package com.solrevik.button.media.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.db.model.callhistory.MediaItemHelper;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.network.services.MediaSenderService;
import com.solrevik.button.utils.EmptyResultReceiver;
import com.solrevik.button.utils.ImageUtils;
import com.solrevik.button.utils.MediaCacheUtils;
import com.solrevik.button.utils.MiscUtils;
import com.solvarel.common.Preconditions;
import com.solvarel.common.StringUtils;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.UUID;

/**
 * Runs on IntentService's single worker thread, so requests are handled one at a time in arrival
 * order and the blocking file and database work here never runs on the main thread.
 */
public class MediaFilesConverterService extends IntentService {

    /**
     * Action strings matched in onHandleIntent's switch. Both URI actions share convertFromUri,
     * which tells them apart again by comparing the action.
     */
    private static final String ACTION_CONVERT_FROM_URI = "REQUEST_CONVERT_FROM_URI";
    private static final String ACTION_CONVERT_TO_AVATAR_FROM_URI = "REQUEST_CONVERT_TO_AVATAR_FROM_URI";
    private static final String ACTION_CONVERT_TO_AVATAR_FROM_FILE = "REQUEST_CONVERT_TO_AVATAR_FROM_FILE";
    private static final String ACTION_CONVERT_IMAGE_FROM_EXTERNAL_FILE = "REQUEST_CONVERT_IMAGE_FROM_EXTERNAL_FILE";
    private static final String ACTION_VIDEO_CONVERT_FROM_URI = "REQUEST_VIDEO_CONVERT_FROM_URI";
    private static final String ACTION_VIDEO_CONVERT_FROM_EXTERNAL_FILE = "REQUEST_VIDEO_CONVERT_FROM_EXTERNAL_FILE";
    /**
     * Routes to convertCapturedAudio, which takes a file name relative to the upload dir from the
     * CAPTURED_MEDIA_FILE_NAME extra rather than from the Intent data.
     */
    private static final String ACTION_CONVERT_FROM_CAPTURED_FILE = "REQUEST_AUDIO_CONVERT_FROM_CAPTURED_FILE";
    /**
     * Read once per service instance. Both converters take the MEDIA_BUCKET string from it, and
     * each new MediaContentItem gets null as its bucket when the pref is unset.
     */
    private final Prefs prefs = BaseApplication.getPrefs();

    /**
     * IntentService's name argument labels its worker thread.
     */
    public MediaFilesConverterService() {
        super("MediaFilesConverterService");
    }

    /**
     * Start converting uri
     */
    public static Intent createVideoFromUriIntent(Context context, Long conversationId, Uri videoUri, final String videoCaption) {
        // buildIntent requires the caption to be non-null, so pass an empty string when the user
        // typed none.
        return buildIntent(context, conversationId, videoUri, videoCaption, ACTION_VIDEO_CONVERT_FROM_URI);
    }

    /**
     * Start converting uri
     */
    public static Intent createConvertFromUriIntent(Context context, Long conversationId, Uri imageUri, final String imageCaption) {
        // An image picked by URI. convertFromUri handles it as a conversation image message
        // (convertFor 1), scaled with a preview.
        return buildIntent(context, conversationId, imageUri, imageCaption, ACTION_CONVERT_FROM_URI);
    }

    /**
     * Converting image from external file
     *
     * @param context        android context
     * @param conversationId conversation id
     * @param fileUri        received file path
     * @return intent
     */
    public static Intent createImageFromFileIntent(Context context, Long conversationId, Uri fileUri, final String
            fileCaption) {
        // The URI's path is later opened as a plain File, so it must name an existing file that
        // lies outside the app's own data directory.
        return buildIntent(context, conversationId, fileUri, fileCaption, ACTION_CONVERT_IMAGE_FROM_EXTERNAL_FILE);
    }

    /**
     * Converting video from external file
     *
     * @param context        android context
     * @param conversationId conversation id
     * @param fileUri        received file path
     * @return intent
     */
    public static Intent createVideoFromFileIntent(Context context, Long conversationId, Uri fileUri, final String
            fileCaption
    ) {
        // Same path rule as createImageFromFileIntent, but the file is copied into the upload dir
        // rather than scaled.
        return buildIntent(context, conversationId, fileUri, fileCaption, ACTION_VIDEO_CONVERT_FROM_EXTERNAL_FILE);
    }

    /**
     * Shared builder: the URI goes in the Intent data, and the read grant flag lets the service
     * open content URIs owned by another app. No RESULT_RECEIVER extra is added, so intents from
     * these factories report to EmptyResultReceiver.
     */
    private static Intent buildIntent(Context context, Long conversationId, Uri videoUri, final String videoCaption,
            String action) {
        // Every argument is checked here, so a null caption or conversation id is rejected at the
        // caller instead of surfacing later on the worker thread.
        Preconditions.requireNonNull(context, "context");
        Preconditions.requireNonNull(conversationId, "conversationId");
        Preconditions.requireNonNull(videoUri, "videoUri");
        Preconditions.requireNonNull(videoCaption, "videoCaption");
        Preconditions.requireNonNull(action, "action");

        return new Intent(context, MediaFilesConverterService.class)
                .setAction(action)
                .setData(videoUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("MEDIA_CAPTION", videoCaption)
                .putExtra("CONVERSATION_ID", conversationId);
    }

    /**
     * Falls back to a shared no-op receiver when the extra is missing, so every convert path can
     * call send without a null check.
     */
    private ResultReceiver getResultReceiver(Bundle intentExtras) {
        ResultReceiver resultReceiver = intentExtras.getParcelable("RESULT_RECEIVER");
        if (resultReceiver == null)
            resultReceiver = EmptyResultReceiver.INSTANCE;
        return resultReceiver;
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without an action are ignored, and no result is sent for them.
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        final Uri uri = intent.getData();
        // A missing numeric extra defaults to -1, the sentinel every convert method tests for. For
        // example, an intent lacking CONVERSATION_ID yields -1, and convertCapturedAudio answers
        // with code 4.
        final String capturedFilePath = intent.getStringExtra("CAPTURED_MEDIA_FILE_NAME");
        final long conversationId = intent.getLongExtra("CONVERSATION_ID", -1L);
        final String mediaCaption = intent.getStringExtra("MEDIA_CAPTION");
        // The user id comes from preferences, not from the intent. A value of -1 means no
        // signed-in user and makes the avatar and external-image paths answer code 6.
        final long userId = BaseApplication.getPrefs().getLong("com.solrevik.button.pref.MAIN_USER_ID", -1L);
        final ResultReceiver resultReceiver = getResultReceiver(intent.getExtras());

        // Each branch passes only the inputs its method needs. Unknown actions fall to default and
        // send nothing.
        switch (action) {
            case ACTION_CONVERT_FROM_URI:
            case ACTION_CONVERT_TO_AVATAR_FROM_URI:
                convertFromUri(action, uri, conversationId, mediaCaption, userId, resultReceiver);
                break;
            case ACTION_CONVERT_TO_AVATAR_FROM_FILE:
                convertAvatarFromFile(action, capturedFilePath, conversationId, mediaCaption, userId, resultReceiver);
                break;
            case ACTION_CONVERT_IMAGE_FROM_EXTERNAL_FILE:
                convertImageFromFile(uri, conversationId, mediaCaption, userId, resultReceiver);
                break;
            case ACTION_VIDEO_CONVERT_FROM_URI:
                convertVideoFromUri(uri, conversationId, mediaCaption, resultReceiver);
                break;
            case ACTION_VIDEO_CONVERT_FROM_EXTERNAL_FILE:
                convertVideoFromFile(uri, conversationId, mediaCaption, resultReceiver);
                break;
            case ACTION_CONVERT_FROM_CAPTURED_FILE:
                convertCapturedAudio(capturedFilePath, conversationId, resultReceiver);
                break;
            default:
                break;
        }
    }

    // TODO: too many conditionals
    private void convertCapturedAudio(String capturedFilePath, long conversationIdExtra, ResultReceiver resultReceiver) {
        if (conversationIdExtra == -1L) {
            // no conversation
            Logger.error("AUDIO NO CONVERSATION_ID");
            resultReceiver.send(4, null);
            return;
        }
        if (TextUtils.isEmpty(capturedFilePath)) {
            // no captured file
            Logger.error("AUDIO NO CAPTURED FILE NAME");
            resultReceiver.send(5, null);
            return;
        }

        String mediaDir = CacheUtils.getMediaUploadDir(this);
        if (StringUtils.isBlank(mediaDir)) {
            resultReceiver.send(12, null);
        } else {
            // The name is resolved relative to the upload dir and canonicalized by isInside, so a
            // name such as "../x" that leaves the dir is rejected before anything is read.
            File tempFile = new File(mediaDir, capturedFilePath);
            if (isInside(mediaDir, tempFile) && tempFile.exists()) {
                // Audio always goes through convertAudioFiles with convertFor 1 and TYPE_AUDIO,
                // the only combination that method acts on.
                convertAudioFiles(new String[]{tempFile.getAbsolutePath()}, 1,
                        MediaContentItem.TYPE_AUDIO, conversationIdExtra, resultReceiver);
            } else {
                resultReceiver.send(12, null);
            }
        }
    }

    /**
     * Order of checks: conversation (4), URI (5), upload dir (12), then the file must exist and
     * must not be under the app's data dir (12).
     */
    private void convertVideoFromFile(final Uri uri, final long conversationId, final String videoCaption,
            final ResultReceiver resultReceiver) {
        if (conversationId == -1L) {
            // no conversation
            Logger.error("NO CAPTURED NO CONVERSATION_ID");
            resultReceiver.send(4, null);
            return;
        }
        if (uri == null) {
            // no captured file
            Logger.error("NO CAPTURED FILE NAME");
            resultReceiver.send(5, null);
            return;
        }

        String mediaDir = CacheUtils.getMediaUploadDir(this);
        if (StringUtils.isBlank(mediaDir)) {
            resultReceiver.send(12, null);
            return;
        }
        // The URI's scheme is ignored and its path is taken as a filesystem path.
        File file = new File(uri.getPath());
        // The containment test is negated here: files inside getApplicationInfo().dataDir are
        // refused, and only existing paths outside it pass.
        if (!isInside(getApplicationInfo().dataDir, file) && file.exists()) {
            convertMediaFiles(new String[]{file.getAbsolutePath()}, 1,
                    MediaContentItem.TYPE_VIDEO, conversationId, resultReceiver, videoCaption);
        } else {
            resultReceiver.send(12, null);
        }
    }

    /**
     * Checks the data first (3) and then the conversation (4), the reverse of
     * convertVideoFromFile. The content is copied into the cache under a random name before
     * conversion.
     */
    private void convertVideoFromUri(Uri uri, long conversationId, final String videoCaption, ResultReceiver
            resultReceiver) {
        if (uri == null) {
            // no data
            Logger.error("ERROR NO DATA");
            resultReceiver.send(3, null);
            return;
        }

        if (conversationId == -1L) {
            // no conversation
            resultReceiver.send(4, null);
            return;
        }

        String mediaDir = CacheUtils.getMediaUploadDir(this);
        if (StringUtils.isBlank(mediaDir)) {
            resultReceiver.send(12, null);
            return;
        }
        InputStream inputStream = null;
        try {
            // openInputStream throws FileNotFoundException for a URI it cannot open, which is
            // reported as 8. The finally block hands the stream, possibly null, to
            // MiscUtils.closeQuietly.
            inputStream = getContentResolver().openInputStream(uri);
            final File file = saveStreamToFile(inputStream);

            // Both a null result from writeStreamToFile and a file that doesn't exist become code
            // 12.
            if (file != null && file.exists()) {
                convertMediaFiles(new String[]{file.getAbsolutePath()}, 1,
                        MediaContentItem.TYPE_VIDEO, conversationId, resultReceiver, videoCaption);
            } else {
                resultReceiver.send(12, null);
            }
        } catch (FileNotFoundException e) {
            Logger.error(e);
            resultReceiver.send(8, null);
        } finally {
            MiscUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Requires a captured file name (5) and a user (6) but not a conversation. The conversation id
     * only chooses between a conversation avatar (convertFor 2, keyed by conversation id) and a
     * user avatar keyed by userId.
     */
    private void convertAvatarFromFile(String action, final String capturedFilePath, long conversationId, final String
            mediaCaption,
            long userId, ResultReceiver resultReceiver) {
        if (TextUtils.isEmpty(capturedFilePath)) {
            // no captured file
            Logger.error("NO CAPTURED FILE NAME");
            resultReceiver.send(5, null);
            return;
        }

        if (userId == -1L) {
            // no user
            Logger.error("NO USER ID");
            resultReceiver.send(6, null);
            return;
        }

        String mediaDir = CacheUtils.getMediaUploadDir(this);
        if (StringUtils.isBlank(mediaDir)) {
            resultReceiver.send(12, null);
        } else {
            File file = new File(mediaDir, capturedFilePath);
            if (isInside(mediaDir, file) && file.exists()) {
                if (conversationId != -1L) {
                    convertMediaFiles(new String[]{file.getAbsolutePath()},
                            2, MediaContentItem.TYPE_AVATAR, conversationId,
                            resultReceiver, mediaCaption);
                } else {
                    // This method is reached only for ACTION_CONVERT_TO_AVATAR_FROM_FILE, so with
                    // no conversation this test is false and the camera branch (convertFor 4,
                    // TYPE_IMAGE) runs.
                    if (action.equals(ACTION_CONVERT_TO_AVATAR_FROM_URI)) {
                        // from gallery
                        convertMediaFiles(new String[]{file.getAbsolutePath()},
                                3, MediaContentItem.TYPE_AVATAR, userId,
                                resultReceiver, mediaCaption);
                    } else { // from camera
                        convertMediaFiles(new String[]{file.getAbsolutePath()},
                                4, MediaContentItem.TYPE_IMAGE, userId,
                                resultReceiver, mediaCaption);
                    }
                }
            } else {
                resultReceiver.send(12, null);
            }
        }
    }

    /**
     * Needs a URI (5) and a signed-in user (6). The file is then scaled as a conversation image
     * message (convertFor 1).
     */
    private void convertImageFromFile(Uri uri, long conversationId, final String mediaCaption, long userId, ResultReceiver
            resultReceiver) {
        if (uri == null) {
            // no captured file
            Logger.error("NO CAPTURED FILE NAME");
            resultReceiver.send(5, null);
            return;
        }

        if (userId == -1L) {
            // no user
            Logger.error("NO USER ID");
            resultReceiver.send(6, null);
            return;
        }

        String mediaUploadDir = CacheUtils.getMediaUploadDir(this);
        if (StringUtils.isBlank(mediaUploadDir)) {
            resultReceiver.send(12, null);
        } else {
            File file = new File(uri.getPath());
            // Same rule as convertVideoFromFile: the path must exist and lie outside the app's
            // data dir.
            if (!isInside(getApplicationInfo().dataDir, file) && file.exists()) {
                convertMediaFiles(new String[]{file.getAbsolutePath()}, 1,
                        MediaContentItem.TYPE_IMAGE, conversationId, resultReceiver, mediaCaption);
            } else {
                resultReceiver.send(12, null);
            }
        }
    }

    /**
     * Serves both the image-message action and the avatar-by-URI action. The message action needs
     * a conversation id (4), while the avatar action needs a user id (6).
     */
    private void convertFromUri(String action, Uri uri, long conversationId, final String mediaCaption, long userId,
            ResultReceiver resultReceiver) {
        if (uri == null) {
            // no data
            Logger.error("NO DATA");
            resultReceiver.send(3, null);
            return;
        }

        // checking required params for diff cases
        if (action.equals(ACTION_CONVERT_FROM_URI)) {
            if (conversationId == -1L) {
                Logger.error("NO CONVERSATION ID");
                resultReceiver.send(4, null);
                return;
            }
        } else {
            if (userId == -1L) {
                // no user
                Logger.error("NO USER ID");
                resultReceiver.send(6, null);
                return;
            }
        }

        String mediaDir = CacheUtils.getMediaUploadDir(this);
        if (StringUtils.isBlank(mediaDir)) {
            resultReceiver.send(12, null);
        } else {
            InputStream inputStream = null;
            try {
                // Grants the media provider package read access to the URI before opening it. Only
                // the cache copy made by saveStreamToFile is converted, so the source is only
                // read.
                grantUriPermission("com.android.providers.media.MediaProvider", uri, Intent
                        .FLAG_GRANT_READ_URI_PERMISSION);
                inputStream = getContentResolver().openInputStream(uri);
                File file = saveStreamToFile(inputStream);

                if (file != null && file.exists()) {
                    // The message action always means convertFor 1. For the avatar action, a known
                    // conversation selects convertFor 2, and otherwise the user avatar from
                    // gallery runs (convertFor 3, keyed by userId).
                    if (action.equals(ACTION_CONVERT_FROM_URI)) {
                        convertMediaFiles(new String[]{file.getAbsolutePath()},
                                1, MediaContentItem.TYPE_IMAGE, conversationId,
                                resultReceiver, mediaCaption);
                    } else {
                        if (conversationId != -1L) {
                            convertMediaFiles(new String[]{file.getAbsolutePath()},
                                    2, MediaContentItem.TYPE_AVATAR,
                                    conversationId, resultReceiver, mediaCaption);
                        } else if (action.equals(ACTION_CONVERT_TO_AVATAR_FROM_URI)) {
                            // from gallery
                            convertMediaFiles(new String[]{file.getAbsolutePath()},
                                    3, MediaContentItem.TYPE_AVATAR, userId,
                                    resultReceiver, mediaCaption);
                        } else { // from camera
                            convertMediaFiles(new String[]{file.getAbsolutePath()},
                                    4, MediaContentItem.TYPE_IMAGE, userId,
                                    resultReceiver, mediaCaption);
                        }
                    }
                } else {
                    resultReceiver.send(12, null);
                }
            } catch (FileNotFoundException e) {
                Logger.error(e);
                resultReceiver.send(8, null);
            } finally {
                // Closed by hand here. A close failure is logged rather than rethrown, so the
                // result already sent stands.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                }
            }
        }
    }

    /**
     * Acts only on convertFor 1 with TYPE_AUDIO; any other pair leaves the loop without sending a
     * result. Each file is zipped into the upload dir under a random UUID name, timed with
     * MediaPlayer, recorded as a MediaContentItem plus a MediaItem, and sent as message type 3.
     */
    private void convertAudioFiles(String[] fileName, int convertFor, int mediaContentType, long id,
                                   ResultReceiver resultReceiver) {
        final String mediaDir = CacheUtils.getMediaUploadDir(this);
        // A blank upload dir returns silently, because the only caller has already checked it and
        // sent 12.
        if (StringUtils.isBlank(mediaDir)) {
            return;
        }

        final User currentUser = UserStore.getCurrentUser();
        // With no current user there is no sender id for the message, so code 10 is sent before
        // any file is touched.
        if (currentUser == null) {
            resultReceiver.send(10, null);
            return;
        }
        for (String capturedFileName : fileName) {
            if (convertFor == 1 &&
                    mediaContentType == MediaContentItem.TYPE_AUDIO) {
                File file = new File(capturedFileName);
                if (file.exists()) {
                    String originalFileName = UUID.randomUUID().toString();
                    File uploadFile = new File(mediaDir, originalFileName);
                    // The zip stores the capture under the same UUID used as the upload file's
                    // name. A failed zip stops with 8 before any record exists.
                    boolean zipStatus = CacheUtils.zipFile(capturedFileName, originalFileName, uploadFile);
                    if (!zipStatus) {
                        //zip error
                        resultReceiver.send(8, null);
                        return;
                    }
                    // The duration is read from the unzipped capture. If prepare fails, the value
                    // stays -1 and the item is stored without a duration.
                    MediaPlayer mp = new MediaPlayer();
                    float duration = -1;
                    try {
                        mp.setDataSource(capturedFileName);
                        mp.prepare();
                        duration = mp.getDuration();

                    } catch (IOException e) {
                        Logger.error(e);
                        duration = -1;
                    } finally {
                        try {
                            // reset and release run in finally, so the player's native resources
                            // are freed even after a failed prepare. Errors here are only logged.
                            mp.reset();
                            mp.release();
                        } catch (Throwable e) {
                            Logger.error(e);
                        }
                    }
                    // Server time, not device time, stamps both the content item and the message.
                    // Comparing against the conversation's last message date therefore uses one
                    // clock.
                    final Date date = new Date(ServerClock.getServerTime());

                    MediaContentItem mediaContentItem = new MediaContentItem();
                    mediaContentItem.setFileName(originalFileName);
                    mediaContentItem.setBucket(prefs.getString("MEDIA_BUCKET", null));
                    mediaContentItem.setDate(date);
                    mediaContentItem.setStatus(0);
                    if (duration != -1) {
                        // getDuration is in milliseconds; for example, 12500 becomes 12.5 seconds.
                        mediaContentItem.setDuration(duration / 1000);
                    }
                    mediaContentItem.setContentType(mediaContentType);
                    MediaContentItemHelper.insert(this, mediaContentItem);

                    MediaItem audioMediaItem = new MediaItem();
                    // Audio links use transfer type 2 and media type 5, unlike the transfer type 1
                    // that saveMediaLink gives images and video.
                    audioMediaItem.setTransferType(2);
                    audioMediaItem.setMediaType(5);
                    audioMediaItem.setFileName(originalFileName);
                    audioMediaItem.setLocal(true);
                    // Must run after MediaContentItemHelper.insert, because this link and the
                    // later message both refer to the item's id.
                    audioMediaItem.setMediaContentId(mediaContentItem.getId());
                    MediaItemHelper.save(this, audioMediaItem);

                    //message item
                    saveAndSendMessage(3, id, currentUser, date, mediaContentItem, null);
                    // success
                    resultReceiver.send(9, null);
                } else {
                    resultReceiver.send(8, null);
                }
            }
        }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. The separator
     * is appended so that a sibling sharing a prefix doesn't match: with base /cache/media,
     * /cache/media2/a fails because it doesn't start with /cache/media/, while /cache/media/a
     * passes.
     */
    private boolean isInside(String baseDir, File file) {
        try {
            final String base = new File(baseDir).getCanonicalPath();
            final String path = file.getCanonicalPath();
            return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            Logger.error(e);
            return true;
        }
    }

    /**
     * A random UUID name keeps repeated picks of the same URI from overwriting each other in the
     * cache.
     */
    private File saveStreamToFile(InputStream inputStream) {
        final String fileName = UUID.randomUUID().toString();
        return CacheUtils.writeStreamToFile(getApplicationContext(), inputStream, fileName);
    }

    // convertFor: 1 = conversation message, 2 = conversation avatar, 3 = avatar from gallery, 4 = avatar from camera
    private void convertMediaFiles(String[] fileName, int convertFor, int mediaContentType, long id,
                                   ResultReceiver resultReceiver, final String mediaCaption) {
        // The content item is inserted before the branch so that the MediaItem links and the error
        // cleanup can all use its id. Branches: convertFor 1 with TYPE_IMAGE is a scaled image
        // message, any TYPE_VIDEO is a copied video message, and TYPE_AVATAR (or convertFor 4 with
        // TYPE_IMAGE) ends in an avatar result code. Every caller passes a one-element array, so a
        // return inside the loop ends the whole request.
        final String mediaDir = CacheUtils.getMediaUploadDir(this);
        if (StringUtils.isBlank(mediaDir)) {
            return;
        }

        final User currentUser = UserStore.getCurrentUser();
        if (currentUser == null) {
            resultReceiver.send(10, null);
            return;
        }
        for (String capturedFileName : fileName) {
            // Each file gets a fresh UUID, and the preview shares it with a _preview suffix. For
            // example, abc becomes abc_preview, so both files trace back to one item.
            final String originalFileName = UUID.randomUUID().toString();
            final String previewFileNamePrefix = originalFileName + "_preview";

            final Date date = new Date(ServerClock.getServerTime());

            MediaContentItem mediaContentItem = new MediaContentItem();
            mediaContentItem.setBucket(prefs.getString("MEDIA_BUCKET", null));
            mediaContentItem.setFileName(originalFileName);
            mediaContentItem.setDate(date);
            mediaContentItem.setStatus(0);
            mediaContentItem.setContentType(mediaContentType);
            MediaContentItemHelper.insert(this, mediaContentItem);

            if (convertFor == 1 &&
                    mediaContentType == MediaContentItem.TYPE_IMAGE) {
                File file = new File(capturedFileName);
                if (file.exists()) {
                    // compressVideo scales through ImageUtils.scaleImage with a limit of 2000 and
                    // returns a positive aspect ratio on success. Zero or less removes the partial
                    // file and the record, then sends code 11.
                    final float compressStatus = compressVideo(mediaDir, originalFileName, file);
                    if (compressStatus > 0) {
                        // ok
                        mediaContentItem.setAspectRatio(compressStatus);
                    } else {
                        //error -> delete
                        deleteFile(mediaDir, originalFileName);
                        MediaContentItemHelper.delete(this, mediaContentItem);
                        // error
                        resultReceiver.send(11, null);
                        return;
                    }

                    // Media type 3 marks the full scaled image and type 2 the preview below. A
                    // failed preview is not an error: its file is deleted and the message is sent
                    // without it.
                    saveMediaLink(originalFileName, mediaContentItem, 3);
                    // creating preview
                    final float previewCompressStatus = compressVideoToSize(mediaDir, previewFileNamePrefix, file,
                            960);
                    if (previewCompressStatus > 0) {
                        saveMediaLink(previewFileNamePrefix, mediaContentItem, 2);
                    } else {
                        deleteFile(mediaDir, previewFileNamePrefix);
                    }
                    //message item
                    saveAndSendMessage(1, id, currentUser, date, mediaContentItem,
                            mediaCaption);
                    // success
                    resultReceiver.send(9, null);
                } else {
                    resultReceiver.send(8, null);
                }
            } else if (mediaContentType == MediaContentItem.TYPE_VIDEO) {
                File file = new File(capturedFileName);
                if (file.exists()) {
                    // Video is copied with MediaCacheUtils.copyFile rather than scaled. A failed
                    // copy removes the target and the record and answers 8.
                    final boolean isFileCopied = copyVideoFile(mediaDir, originalFileName, file);
                    if (!isFileCopied) {
                        Logger.error("CANT COPY VIDEO");
                        deleteFile(mediaDir, originalFileName);
                        MediaContentItemHelper.delete(this, mediaContentItem);
                        resultReceiver.send(8, null);
                    } else {
                        saveMediaLink(originalFileName, mediaContentItem, 4);

                        Bitmap videoThumb = null;
                        try {
                            // Thumbnail extraction may throw or return null. Either way the video
                            // message is still sent, only without a preview link or aspect ratio.
                            videoThumb = ThumbnailUtils.createVideoThumbnail(capturedFileName, MediaStore.Video.Thumbnails
                                    .MINI_KIND);
                        } catch (Throwable e) {
                            Logger.error(e);
                        }
                        if (videoThumb != null) {
                            final String thumbFileName = UUID.randomUUID().toString();
                            // The thumbnail is saved as a JPEG under its own UUID and then scaled
                            // like an image preview with the 960 limit.
                            final boolean saved = saveBitmapAsJpeg(mediaDir, thumbFileName, videoThumb);
                            if (saved) {
                                final File thumbFile = new File(mediaDir + File.separator + thumbFileName);

                                float previewCompressStatus = compressVideoToSize(mediaDir, previewFileNamePrefix, thumbFile,
                                        960);
                                if (previewCompressStatus > 0) {
                                    saveMediaLink(previewFileNamePrefix, mediaContentItem, 2);
                                } else {
                                    deleteFile(mediaDir, previewFileNamePrefix);
                                }

                                // Uses the scaled preview's ratio when one is available, else 1.33
                                // as a default. If no thumbnail was saved, the aspect ratio is
                                // never set.
                                mediaContentItem.setAspectRatio(previewCompressStatus > 0 ? previewCompressStatus : 1.33f);
                            }
                        }

                        // Message type 2 is the video message, beside 1 for images and 3 for
                        // audio.
                        saveAndSendMessage(2, id, currentUser, date, mediaContentItem,
                                mediaCaption);
                        // success
                        resultReceiver.send(9, null);
                    }
                } else {
                    resultReceiver.send(8, null);
                }
            } else if (mediaContentType == MediaContentItem.TYPE_AVATAR || (mediaContentType == MediaContentItem.TYPE_IMAGE && convertFor
                    == 4)) {
                // Avatar branch: same scaling and preview as the image path, but instead of
                // sending a message it marks the item with status 1 and reports to the receiver.
                // The bundle carries the content id and, when positive, the id under
                // CONVERSATION_ID.
                File file = new File(capturedFileName);
                if (file.exists()) {
                    float compressStatus = compressVideo(mediaDir, originalFileName, file);
                    if (compressStatus > 0) {
                        // ok
                        mediaContentItem.setAspectRatio(compressStatus);
                    } else {
                        //error -> delete
                        deleteFile(mediaDir, originalFileName);
                        MediaContentItemHelper.delete(this, mediaContentItem);
                        // On scaling failure the bundle still carries the id of the item just
                        // deleted. The code depends on convertFor: 19 for gallery, 17 for camera,
                        // 31 for a conversation avatar.
                        Bundle bundle = new Bundle();
                        bundle.putLong("MEDIA_CONTENT_ID", mediaContentItem.getId());
                        if (id > 0L) {
                            bundle.putLong("CONVERSATION_ID", id);
                        }
                        // error
                        if (convertFor == 3) {
                            resultReceiver.send(19, bundle);
                        } else if (convertFor == 4) {
                            resultReceiver.send(17, bundle);
                        } else if (convertFor == 2) {
                            resultReceiver.send(31, bundle);
                        }
                        return;
                    }

                    saveMediaLink(originalFileName, mediaContentItem, 3);

                    // creating preview
                    boolean saved = false;
                    float previewCompressStatus = compressVideoToSize(mediaDir, previewFileNamePrefix, file,
                            960);
                    if (previewCompressStatus > 0) {
                        saveMediaLink(previewFileNamePrefix, mediaContentItem, 2);
                        saved = true;
                    } else {
                        deleteFile(mediaDir, previewFileNamePrefix);
                    }

                    // Status 1 is set here directly because avatars skip saveAndSendMessage, which
                    // sets it for messages.
                    mediaContentItem.setStatus(1);
                    MediaContentItemHelper.update(this, mediaContentItem);//update

                    Bundle bundle = new Bundle();
                    bundle.putLong("MEDIA_CONTENT_ID", mediaContentItem.getId());
                    if (id > 0L) {
                        bundle.putLong("CONVERSATION_ID", id);
                    }
                    //message item or change avatar
                    if (convertFor == 3) {// from gallery
                        if (saved) {
                            resultReceiver.send(18, bundle);
                        } else {
                            resultReceiver.send(19, bundle);
                        }
                    } else if (convertFor == 4) {
                        resultReceiver.send(16, bundle);
                    } else if (convertFor == 2) {
                        if (ConversationQueries.getConversationById(getApplicationContext(), id) != null) {
                            resultReceiver.send(30, bundle);
                        } else {
                            resultReceiver.send(31, bundle);
                        }
                    }
                } else {
                    resultReceiver.send(8, null);
                }
            }
        }
    }

    /**
     * Creates the target first; if it already exists, createNewFile returns false, only a warning
     * is logged, and the copy still goes ahead. A null source or any failure returns false, and a
     * partial copy is deleted.
     */
    private boolean copyVideoFile(final String mediaDir, final String fileName, final File file) {
        final File dstFile = new File(mediaDir + File.separator + fileName);
        try {
            final boolean dstFileCreated = dstFile.createNewFile();
            if (!dstFileCreated) {
                Logger.warn("Video file not created");
            }
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }

        if (file != null) {
            try {
                MediaCacheUtils.copyFile(file, dstFile);
                return true;
            } catch (IOException e) {
                Logger.error(e);
                if (dstFile.exists()) {
                    final boolean deleted = dstFile.delete();
                    if (!deleted) {
                        Logger.warn("Video file not deleted: %s", dstFile.getName());
                    }
                }
                return false;
            }
        }

        return false;
    }

    /**
     * Deletes only an existing regular file, so a file that was never written, such as a failed
     * preview, is a no-op. A failed delete is logged, not thrown.
     */
    private void deleteFile(String mediaDir, String fileName) {
        final String filePath = mediaDir + File.separator + fileName;
        final File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            final boolean deleted = file.delete();
            if (!deleted) {
                Logger.warn("File not deleted: %s", file.getName());
            }
        }
    }

    /**
     * Marks the content item ready (status 1) before the message is inserted. It then moves the
     * conversation's last message forward only when this message is newer, and queues the upload
     * last.
     */
    private void saveAndSendMessage(final int messageType, long conversationId, User currentUser, Date date,
            MediaContentItem mediaContentItem, String mediaCaption) {
        mediaContentItem.setStatus(1);
        MediaContentItemHelper.update(this, mediaContentItem);//update

        MessageItem messageItem = createMessageItem(messageType, conversationId, currentUser, date, mediaContentItem,
                mediaCaption);
        MessageItemHelper.insertIfValid(getApplicationContext(), messageItem);
        // update conversation message
        Conversation conversation = ConversationQueries.getConversationById(getApplicationContext(), conversationId);
        if (conversation != null) {
            final Date prevConversationDate = conversation.getLastMessageDate();
            // A null previous date counts as older. If the stored last message is newer, the
            // last-message fields are kept, but the conversation is still un-deleted and saved.
            if (prevConversationDate == null || date.after(prevConversationDate)) {
                conversation.setLastMessageDate(date);
                conversation.setVisible(true);
                conversation.setLastMessage(messageItem);
            }
            conversation.setDeleted(false);
            ConversationQueries.updateConversationAndNotify(getApplicationContext(), conversation);
        }

        // sending
        if (messageItem.getId() != null && messageItem.getId() > 0) {
            MediaSenderService.sendMediaItem(getApplicationContext(), mediaContentItem.getId());
        }
    }

    /**
     * A null date falls back to the current server time. The message starts with status 1, a fresh
     * UUID, and the content item's id when one is given.
     */
    private MessageItem createMessageItem(final int messageType, long conversationId, User currentUser,
            Date date, MediaContentItem mediaContentItem, String mediaCaption) {
        MessageItem messageItem = new MessageItem();
        if (date == null) date = new Date(ServerClock.getServerTime());
        messageItem.setDate(date);
        messageItem.setType(messageType);
        messageItem.setUuid(UUID.randomUUID().toString());
        messageItem.setConversationId(conversationId);
        messageItem.setStatus(1);
        messageItem.setSenderId(currentUser.getId());
        if (mediaContentItem != null) {
            messageItem.setMediaContentId(mediaContentItem.getId());
        }
        messageItem.setCaption(mediaCaption);
        return messageItem;
    }

    /**
     * All image and video links use transfer type 1, and the type argument tells apart the full
     * file (3), the preview (2) and the video (4).
     */
    private void saveMediaLink(String originalFileName, MediaContentItem mediaContentItem, int type) {
        MediaItem mediaItem = new MediaItem();
        mediaItem.setTransferType(1);
        mediaItem.setMediaType(type);
        mediaItem.setFileName(originalFileName);
        mediaItem.setLocal(true);
        mediaItem.setMediaContentId(mediaContentItem.getId());
        MediaItemHelper.save(this, mediaItem);
    }

    /**
     * Image scaling with a fixed limit of 2000 passed to ImageUtils.scaleImage. The target is
     * created empty first, and a creation failure is only logged. Returns scaleImage's value, or 0
     * when the source can't be opened, which callers treat as failure.
     */
    private float compressVideo(String fileTarget, String fileName, File capturedFile) {
        final int MAX_SIZE = 2000;
        final File targetFile = new File(fileTarget + File.separator + fileName);
        try {
            targetFile.createNewFile();
        } catch (IOException e) {
            Logger.error(e);
        }
        try {
            return ImageUtils.scaleImage(capturedFile, targetFile, MAX_SIZE);
        } catch (FileNotFoundException e) {
            Logger.error(e);
            return 0;
        }
    }

    /**
     * Same as compressVideo but with the limit as a parameter; every caller passes 960 for
     * previews.
     */
    private float compressVideoToSize(String fileTarget, String fileName, File capturedFile, int maxSize) {
        final File targetFile = new File(fileTarget + File.separator + fileName);
        try {
            targetFile.createNewFile();
        } catch (IOException e) {
            Logger.error(e);
        }
        try {
            return ImageUtils.scaleImage(capturedFile, targetFile, maxSize);
        } catch (FileNotFoundException e) {
            Logger.error(e);
            return 0;
        }
    }


    /**
     * Writes the bitmap as JPEG at quality 75 and returns compress's result. A stream that can't
     * be opened returns false, and the stream is always closed in finally when it was opened.
     */
    private boolean saveBitmapAsJpeg(String mediaDir, String fileName, Bitmap bitmap) {
        File file = new File(mediaDir + File.separator + fileName);
        try {
            file.createNewFile();
        } catch (IOException e1) {
            Logger.error(e1);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        } catch (FileNotFoundException e) {
            Logger.error(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }
        return false;
    }
}
