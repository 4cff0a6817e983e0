/*
 * Carries out the actual transfers. Each upload or download first asks the server, over the active
 * websocket, for a signed URL for the bucket and file name, then runs a plain HTTP PUT or GET
 * against that URL on a pool of four threads. The public calls block their caller until the URL
 * arrives or 60 seconds pass. They then return a Transfer at once, while the pooled task updates
 * its state and byte counts. When no signed URL comes back, or there is no usable websocket, null
 * is returned and no task is queued.
 */
package com.solrevik.button.network.amazon.button;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.solrevik.button.network.ActiveWebsocketHolder;
import com.solrevik.button.utils.MiscUtils;
import com.solrevik.button.websocket.WebsocketManager;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solrevik.button.websocket.events.storage.SignS3UrlEvent;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class AmazonTransferWorker {
    private ExecutorService executor;
    /**
     * Because incrementAndGet runs before use, the first transfer gets id 2, the next 3, and so
     * on. The ids stay unique across threads.
     */
    private AtomicInteger idCounter = new AtomicInteger(1);

    public AmazonTransferWorker() {
        executor = Executors.newFixedThreadPool(4);
    }

    public Transfer download(final String applicationId, final String fileName, final File targetFile) {
        if (targetFile == null || targetFile.isDirectory()) {
            throw new IllegalArgumentException("Invalid file: " + targetFile);
        }

        final int id = idCounter.incrementAndGet();
		// An existing file at the target is deleted up front, so a failed download never leaves
		// the old copy in place.
		if (targetFile.isFile()) {
			Logger.tag("TransferUtility").e("Overwrite existing file: %s", targetFile);
			//noinspection ResultOfMethodCallIgnored
			targetFile.delete();
		}
        final Transfer transfer = new Transfer(id, applicationId, fileName, targetFile);

        final WebsocketManager websocketManager = ActiveWebsocketHolder.getInstance().getCurrentManager();
        // Without a current manager, or one that has no socket, the call returns null at once
        // instead of blocking.
        if (websocketManager != null && !websocketManager.hasNoWebSocket()) {
            final SignedUrlHolder holder = new SignedUrlHolder();
            awaitSignedUrl(new CountDownLatch(1), websocketManager, holder, applicationId, fileName);

            // TextUtils.isEmpty treats null (no reply, a refusal or a timeout) and an empty string
            // alike.
            if (!TextUtils.isEmpty(holder.getUrl())) {
				executor.submit(createDownloadTask(holder.getUrl(), targetFile, transfer));
            } else {
                return null;
            }
        } else {
            return null;
        }

        return transfer;
    }

    private Runnable createDownloadTask(final String preSignUrl, final File file, final Transfer transfer) {

        return new Runnable() {

            @Override
            public void run() {
                InputStream in = null;
                OutputStream out = null;
                URL url;
                try {
                    url = new URL(preSignUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(20000);
                    urlConnection.setReadTimeout(20000);
                    urlConnection.setDoInput(true);

                    urlConnection.connect();
                    int code = urlConnection.getResponseCode();
                    // Any 2xx or 3xx code counts as success, such as 200 or 302. A 404 or 500 goes
                    // straight to FAILED without the body being read.
                    if ((code > 199) && (code < 400)) {
						// getContentLength() returns -1 when the server sends no length, so the
						// total may be -1 while bytes are still counted.
						int sizeOfFile = urlConnection.getContentLength();
						transfer.setState(TransferState.IN_PROGRESS);
                        in = urlConnection.getInputStream();
						transfer.setTotalBytes(sizeOfFile);
                        out = new FileOutputStream(file);
                        byte data[] = new byte[1024 * 16];
                        int count;
                        long total = 0;
                        // Copies in 16 KB chunks and publishes the running total after each write.
                        // A 40000-byte body reports 16384, then 32768, then 40000.
                        while ((count = in.read(data)) != -1) {
                            total += count;

                            out.write(data, 0, count);

							transfer.setBytesTransferred(total);
                        }
                        out.flush();
						transfer.setState(TransferState.COMPLETED);
					} else {
						transfer.setState(TransferState.FAILED);
                    }
                } catch (IOException e) {
                    Logger.error(e);
					transfer.setState(TransferState.FAILED);
                } finally {
                    MiscUtils.closeQuietly(in);
                    MiscUtils.closeQuietly(out);
                }
            }
        };
    }

    public Transfer upload(final String applicationId, final String fileName, final File file) {
        Logger.info("upload: %s, %s", applicationId, fileName);
        if (file == null || file.isDirectory()) {
            throw new IllegalArgumentException("Invalid file: " + file);
        }
        final int id = idCounter.incrementAndGet();

		final Transfer transfer = new Transfer(id, applicationId, fileName, file);

        final WebsocketManager websocketManager = ActiveWebsocketHolder.getInstance().getCurrentManager();
        // Same gate as download(): without a connected manager, no URL can be requested.
        if (websocketManager != null && !websocketManager.hasNoWebSocket()) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            final SignedUrlHolder holder = new SignedUrlHolder();

            awaitSignedUrl(countDownLatch, websocketManager, holder, applicationId, fileName);

            Logger.info("getSignedUrl done");

			if (!TextUtils.isEmpty(holder.getUrl())) {
				executor.submit(createUploadTask(holder.getUrl(), file, transfer));
            } else {
                Logger.info("getSignedUrl empty");
                return null;
            }
        } else {
            Logger.debug("bad websocketManager: %s", websocketManager);
            return null;
        }

        return transfer;
    }

	// Blocks until the signed URL is received, the socket disconnects or the wait times out.
	private void awaitSignedUrl(final CountDownLatch countDownLatch, final WebsocketManager websocketManager, final SignedUrlHolder holder,
			final String applicationId, final String fileName) {
		// The URL is requested only when the manager reports CONNECTED. DISCONNECTED releases the
		// waiting caller with no URL.
		WebsocketManager.StateListener stateListener = new WebsocketManager.StateListener() {
            @Override
            public void onStateChanged(WebsocketManager.WebSocketManagerState newState) {
                switch (newState) {
                    case DISCONNECTED:
                        Logger.debug("DISCONNECTED");
                        countDownLatch.countDown();
                        break;
                    case CONNECTED:
						Logger.warn("GET SIGNED URL");

                        SignS3UrlEvent.Builder builder = new SignS3UrlEvent.Builder();
						builder.setBucket(applicationId);
                        builder.setFileName(fileName);
                        SignS3UrlEvent signS3UrlEvent = builder.build();

						websocketManager.send(signS3UrlEvent, new WebsocketManager.ResponseCallback() {

                            @Override
                            public void response(BaseEvent response) {
                                // Only a REPLY releases the latch. The URL is stored only when the
                                // reply succeeded and carries a textual signed_url; otherwise the
                                // holder stays null and the caller returns null.
                                if (response.getType() == EventTypes.REPLY) {
                                    ReplyEvent replyEvent = (ReplyEvent) response;
                                    if (replyEvent.getResult()) {
                                        JsonNode node = replyEvent.getJsonNode();
                                        if (node != null) {
                                            final JsonNode signUrlNode = node.path("signed_url");
                                            if (signUrlNode.isTextual()) {
                                                holder.setUrl(signUrlNode.asText());
                                            }
                                        }
                                    }

                                    countDownLatch.countDown();
                                }
                            }
                        });

                        break;
                }
            }
        };

        try {
            // The listener is added before connect() so it is in place for the state change that
            // connecting causes. It is removed in finally so that later reconnects send no further
            // sign requests.
            websocketManager.addStateListener(stateListener, true);
            websocketManager.connect();

            try {
                // Waits at most 60 seconds. On a timeout or an interrupt the method simply
                // returns, leaving the holder unset unless a reply has already arrived.
                countDownLatch.await(60L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.error(e);
            }
        } finally {
            websocketManager.removeStateListener(stateListener);
        }
    }

    private Runnable createUploadTask(final String preSignUrl, final File file, final Transfer transfer) {
        return new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                OutputStream out = null;
                // If the file has been deleted since upload() was called, the transfer fails
                // without a connection being opened.
                if (file != null && file.exists()) {
                    URL url;
                    try {
                        url = new URL(preSignUrl);
                        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        urlConnection.setRequestMethod("PUT");
                        urlConnection.setConnectTimeout(20000);
                        urlConnection.setReadTimeout(20000);
                        urlConnection.setDoOutput(true);

                        urlConnection.connect();

						transfer.setState(TransferState.IN_PROGRESS);
                        in = new FileInputStream(file);
						// The file length is the total. A 100000-byte file takes seven 16 KB
						// reads, the last of 1696 bytes.
						transfer.setTotalBytes(file.length());
                        out = urlConnection.getOutputStream();
                        byte data[] = new byte[1024 * 16];
                        int count;
                        long total = 0;
                        while ((count = in.read(data)) != -1) {
                            total += count;

                            out.write(data, 0, count);

							transfer.setBytesTransferred(total);
                        }
                        out.flush();
                        // The response code is read only after the whole body is written, so a
                        // server rejection shows as FAILED after every byte was counted.
                        int code = urlConnection.getResponseCode();
						if (code < 200 || code > 399) {
							transfer.setState(TransferState.FAILED);
						} else {
							transfer.setState(TransferState.COMPLETED);
                        }

                    } catch (IOException e) {
                        Logger.error(e);
						transfer.setState(TransferState.FAILED);
                    } finally {
                        MiscUtils.closeQuietly(in);
                        MiscUtils.closeQuietly(out);
                    }
                } else {
					transfer.setState(TransferState.FAILED);
                }
            }
        };
    }

    /**
     * Passes the URL from the websocket callback thread to the blocked caller. The synchronized
     * accessors also cover a reply that lands after the wait has already ended.
     */
    private static class SignedUrlHolder {
        private volatile String url;

		SignedUrlHolder() {
        }

        public synchronized void setUrl(String url) {
            this.url = url;
        }

        public synchronized String getUrl() {
            return url;
        }
    }

}
