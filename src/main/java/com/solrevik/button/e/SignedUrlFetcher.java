/*
 * Downloads a media file over HTTP using a signed URL that it first requests from the server over
 * the app's websocket. loadData works out the bucket and resource name from the Uri, falling back
 * to a stored bucket preference. requestSignedUrl then adds a state listener, connects, and blocks
 * the calling thread on a latch. When the socket reports CONNECTED, handleState sends the sign
 * request. onSignedUrlReply stores any returned URL in a UrlHolder and releases the latch, and a
 * disconnect releases it too.
 */
package com.solrevik.button.e;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.solrevik.button.network.ActiveWebsocketHolder;
import com.solrevik.button.websocket.WebsocketManager;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solrevik.button.websocket.events.storage.SignS3UrlEvent;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Fetches a picture from a remote S3 bucket using a signed URL obtained over the websocket.
 * Used as a fallback when the picture is not found locally.
 * <p/>
 * For a {@code buttonMediaId} Uri, the authority is the bucket and the {@code id} query parameter is the resource name.
 */
public class SignedUrlFetcher implements DataFetcher<InputStream> {

    private final Uri uri;
    /**
     * Set by loadData and closed by cleanup. Holding it here keeps the returned stream open until
     * the caller has finished reading.
     */
    private ResponseBody responseBody;

    public SignedUrlFetcher(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void cleanup() {
        if (responseBody != null) {
            responseBody.close();
            responseBody = null;
        }
    }

    @Override
    public InputStream loadData(Priority priority) throws IOException {
        String resourceName = uri.toString();
        // An empty Uri string returns null without contacting the server.
        if (resourceName.isEmpty()) {
            return null;
        }
        String bucket = null;
        if ("buttonMediaId".equals(uri.getScheme())) {
            bucket = uri.getAuthority();
            resourceName = uri.getQueryParameter("id");
        }
        Logger.info("START LOADING: %s, %s", bucket, resourceName);
        if (TextUtils.isEmpty(bucket)) {
            // Used only when the Uri gave no bucket. If the preference is missing too, bucket
            // stays null and requestSignedUrl returns without sending anything.
            bucket = BaseApplication.getPrefs().getString("MEDIA_BUCKET", null);
        }
        WebsocketManager manager = ActiveWebsocketHolder.getInstance().getCurrentManager();
        // Without a live manager no signed URL can be requested, so loading ends with null.
        if (manager == null || manager.hasNoWebSocket()) {
            Logger.warn("WebsocketManager is either null or dead");
            return null;
        }
        UrlHolder urlHolder = new UrlHolder();
        requestSignedUrl(manager, urlHolder, bucket, resourceName);
        String signedUrl = urlHolder.getUrl();
        // An empty URL here covers a refused request, a reply without a textual signed_url, a
        // disconnect, and the 60-second wait running out.
        if (TextUtils.isEmpty(signedUrl)) {
            Logger.warn("S3 signed URL is empty");
            return null;
        }
        Logger.debug("SIGNED URL received");
        Request request = new Request.Builder().url(signedUrl).get().build();
        OkHttpClient client = new OkHttpClient();
        // The call runs synchronously on the loading thread. Going through
        // FirebasePerfOkHttpClient also records the request in Firebase Performance Monitoring.
        ResponseBody response = FirebasePerfOkHttpClient.execute(client.newCall(request)).body();
        // The body is stored before the null check, so cleanup closes whatever body was received.
        responseBody = response;
        if (response != null) {
            return response.byteStream();
        }
        return null;
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        return uri.toString();
    }

    /**
     * Sends {@code SignS3UrlEvent} request via {@code manager},
     * waits up to 60 seconds for the response, and puts signed_url into {@code urlHolder}
     *
     * @param manager manager to work with
     * @param urlHolder url holder
     * @param bucket resource bucket
     * @param resourceName resource name
     */
    private static void requestSignedUrl(WebsocketManager manager, UrlHolder urlHolder, String bucket, String resourceName) {
        // Without both values no request is sent, urlHolder stays empty, and loadData returns
        // null.
        if (TextUtils.isEmpty(resourceName) || TextUtils.isEmpty(bucket)) {
            Logger.warn("Empty bucket or resource name");
            return;
        }
        // A count of one means the first reply or disconnect releases the waiting thread.
        CountDownLatch stopSignal = new CountDownLatch(1);
        // The lambda captures everything the request needs, so handleState and onSignedUrlReply
        // can stay static with no shared instance fields.
        WebsocketManager.StateListener stateListener = state -> handleState(stopSignal, bucket, resourceName, manager, urlHolder, state);
        try {
            manager.addStateListener(stateListener, true);
            manager.connect();
            try {
                // Waits at most 60 seconds. The result is read from urlHolder afterwards, so it
                // does not matter whether the wait ended by countdown or by timeout.
                stopSignal.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        } finally {
            // Removing the listener in finally stops later state changes from sending another sign
            // request for this load.
            manager.removeStateListener(stateListener);
        }
    }

    private static void handleState(CountDownLatch stopSignal,
                                    String bucket,
                                    String resourceName,
                                    WebsocketManager manager,
                                    UrlHolder urlHolder,
                                    WebsocketManager.WebSocketManagerState state) {
        // Other states are ignored, so the wait continues until a reply arrives, the socket
        // disconnects, or the timeout expires.
        switch (state) {
            case CONNECTED:
                Logger.info("GET SIGNED URL PICTURE");
                final SignS3UrlEvent.Builder builder = new SignS3UrlEvent.Builder();
                builder.setBucket(bucket);
                builder.setFileName(resourceName);
                // The reply is passed to onSignedUrlReply, which fills urlHolder and counts the
                // latch down.
                manager.sendEvent(builder.build(), baseEvent -> onSignedUrlReply(urlHolder, stopSignal, baseEvent));
                break;
            case DISCONNECTED:
                Logger.info("getSignedUrl: DISCONNECTED");
                stopSignal.countDown();
                break;
            default:
                break;
        }
    }

    private static void onSignedUrlReply(UrlHolder urlHolder, CountDownLatch stopSignal, BaseEvent baseEvent) {
        // Events of any other type leave the latch untouched, so the caller keeps waiting for a
        // real reply.
        if (baseEvent.getType() == EventTypes.REPLY) {
            ReplyEvent reply = (ReplyEvent) baseEvent;
            // A failed result, missing JSON or a non-text signed_url leaves the URL null. The
            // latch is still released, so loadData returns null without waiting for the timeout.
            if (reply.getResult()) {
                final JsonNode jsonNode = reply.getJsonNode();
                if (jsonNode != null) {
                    JsonNode path = jsonNode.path("signed_url");
                    if (path.isTextual()) {
                        urlHolder.setUrl(path.asText());
                    }
                }
            }
            stopSignal.countDown();
        }
    }

    /**
     * Carries the URL from the reply callback to the waiting thread. The volatile field and
     * synchronized accessors make the written value visible to the reader once the latch is
     * released.
     */
    private static class UrlHolder {

        private volatile String url;

        synchronized public String getUrl() {
            return url;
        }

        synchronized public void setUrl(String url) {
            this.url = url;
        }
    }
}
