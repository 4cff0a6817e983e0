/*
 * Process-wide helper for a GIF web API, reached through getInstance and built with Retrofit
 * against a base URL, key and media prefix from remote config. loadTrending fetches trending
 * results on an io thread, filters them through extractResults and keeps them behind a weak
 * reference for reuse until collected. loadGif first looks for <id>.gif in ImageCache and then the
 * media upload directory; a decodable hit is shown at once, otherwise the media URL is rewritten
 * onto the configured prefix, downloaded, saved, cached and shown. Network failures are only
 * logged and leave the view unchanged.
 */
package com.solrevik.button.stories.conversation.gif;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.TypedValue;
import android.view.View;

import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.cache.ImageCache;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView;
import com.solrevik.button.utils.MiscUtils;
import com.solvarel.common.Preconditions;
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TenorHelper {
    private static TenorHelper instance;

    public interface Api {
        @GET("search")
        Observable<GifResponse> search(@Query("key") String key, @Query("tag") String searchTerm);

        @GET("trending")
        Observable<GifResponse> getTrending(@Query("key") String key);

        @GET("gifs")
        Call<GifResponse> getGifData(@Query("key") String key, @Query("ids") String gifId);

        @GET
        Call<ResponseBody> downloadGifFile(@Url String url);
    }

    private final Api api;
    private final ImageCache cache;
    private final String apiKey;
    private final Context appContext;
    private final String urlPrefix;
    /**
     * Read once from a resource and applied to each decoded GifDrawable.
     */
    private final float cornerRadius;

    /**
     * The trending request in flight, if any; a new loadTrending call unsubscribes it so only the
     * newest result reaches its callback.
     */
    private Subscription trendingSubscription;
    /**
     * Weakly held so the garbage collector may drop the list; once cleared or empty, loadTrending
     * fetches again.
     */
    private WeakReference<List<GifResult>> cachedTrending;


    /**
     * Built on the first call with that caller's context; contexts passed on later calls are
     * ignored.
     */
    public static TenorHelper getInstance(Context context) {
        if (instance == null)
            instance = new TenorHelper(context);
        return instance;
    }

    private TenorHelper(Context context) {
        api = createApi(context);
        cache = ImageCache.getInstance(context);
        apiKey = VeonRemoteConfig.INSTANCE.getTenorApiKey();
        appContext = context.getApplicationContext();
        urlPrefix = VeonRemoteConfig.INSTANCE.getTenorMediaUrl();

        // Resolves references and reads the dimension resource's value through getFloat as the
        // corner radius.
        TypedValue value = new TypedValue();
        context.getResources().getValue(R.dimen.message_bubble_gif_corner_radius, value, true);
        cornerRadius = value.getFloat();
    }

    /**
     * Runs callback at once when a non-empty trending list is still held. Otherwise it fetches on
     * an io thread and runs callback on the main thread after a response with results or after an
     * error; a response without results only logs a warning and does not run callback.
     */
    public void loadTrending(final Runnable callback) {
        Preconditions.requireNonNull(callback);
        if (cachedTrending != null && cachedTrending.get() != null && !cachedTrending.get().isEmpty()) {
            callback.run();
            return;
        }

        if (trendingSubscription != null && !trendingSubscription.isUnsubscribed())
            trendingSubscription.unsubscribe();
        trendingSubscription = api.getTrending(apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver<GifResponse>() {
                    @Override
                    public void onNext(GifResponse result) {
                        handleTrending(result);
                    }

                    void handleTrending(GifResponse response) {
                        if (response == null || response.getResults() == null)
                            Logger.warn("Trending gif response is empty");
                        else {
                            // Stored even when extractResults filters everything out; the empty
                            // list then makes the next call fetch again.
                            cachedTrending = new WeakReference<>(extractResults(response));
                            callback.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // callback still runs so the caller can stop waiting; cachedTrending is
                        // left as it was.
                        super.onError(e);
                        callback.run();
                    }
                });
    }

    /**
     * Keeps each result whose first media collection has a gif or tinygif, rewriting that
     * collection's URLs in place; results with neither are dropped, so three results of which one
     * has no media give a two-item list.
     */
    public List<GifResult> extractResults(GifResponse response) {
        List<GifResult> results = new ArrayList<>();
        for (GifResult result : response.getResults()) {
            MediaCollection mediaCollection = result.getFirstMediaCollection();
            if (mediaCollection != null && prepareGifUrls(mediaCollection))
                results.add(result);
        }
        return results;
    }

    /**
     * Looks up <id>.gif in ImageCache first and falls back to the media upload directory; null
     * when found in neither.
     */
    private File findCachedGif(String gifId) {
        String fileName = gifId + ".gif";
        File cached = getCachedFile(fileName);
        return cached != null? cached : findInCacheDir(fileName);
    }

    /**
     * A hit on disk is registered in ImageCache so later lookups find it there; if that put
     * throws, the method logs and returns null even though the file exists.
     */
    private File findInCacheDir(String fileName) {
        String cacheDir = CacheUtils.getMediaUploadDir(appContext);
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            try {
                if (cache != null)
                    cache.put(fileName, file);
                return file;
            } catch (Throwable e) {
                Logger.warn(e);
            }
        }
        return null;
    }

    /**
     * Null when there is no cache or when it throws; otherwise whatever the cache returns.
     */
    private File getCachedFile(String fileName) {
        if (cache != null)
            try {
                return cache.get(fileName);
            } catch (Throwable e) {
                Logger.warn(e);
            }
        return null;
    }

    /**
     * Streams the body into <id>.gif in 4096-byte chunks, then registers the file in ImageCache.
     * Returns null when the file can't be created or on IOException; both streams are closed in
     * every case.
     */
    private File saveGifResponse(Context context, String gifId, ResponseBody body) {
        File file;
        InputStream is = null;
        OutputStream os = null;
        try {
            String fileName = gifId + ".gif";
            file = CacheUtils.getOrCreateFile(context, fileName);
            if (file == null) {
                Logger.error("Cannot create cache file for %s", gifId);
                return null;
            }

            byte[] fileReader = new byte[4096];

            is = body.byteStream();
            os = new FileOutputStream(file);

            while (true) {
                // read returns -1 at end of stream and otherwise the byte count, which may be
                // under 4096, so only that many bytes are written.
                int read = is.read(fileReader);
                if (read == -1)
                    break;
                os.write(fileReader, 0, read);
            }

            os.flush();

            if (cache != null)
                cache.put(fileName, file);

            return file;
        } catch (IOException e) {
            Logger.warn("Gif file saving failed %s", gifId);
        } finally {
            MiscUtils.closeQuietly(is);
            MiscUtils.closeQuietly(os);
        }
        return null;
    }

    public Api getApi() {
        return api;
    }

    private Api createApi(Context context) {
        return new Retrofit.Builder()
                .baseUrl(VeonRemoteConfig.INSTANCE.getTenorBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Decodes the file into a rounded GifDrawable and, when view is given, fades it in from
     * transparent over 500 ms. Returns true whenever decoding succeeds, even with no view, and
     * false on IOException, which makes loadGif fall back to the network.
     */
    private boolean showCachedGif(File file, AspectRatioImageView view, boolean adjustAspectRatio, int loopCount, AnimationListener animationListener) {
        Logger.debug("setGifFile: %s, view=%b, aspect=%b, %d", file.getName(), adjustAspectRatio, view != null, loopCount);

        try {
            GifDrawable gifDrawable = new GifDrawable(file);
            gifDrawable.setCornerRadius(cornerRadius);
            if (view != null) {
                if (adjustAspectRatio) {
                    int gifWidth = gifDrawable.getIntrinsicWidth();
                    int gifHeight = gifDrawable.getIntrinsicHeight();
                    // Width over height, e.g. 480x270 gives about 1.78; a zero height gives 1
                    // instead of dividing by zero.
                    view.setAspectRatio(gifHeight == 0? 1f : (float)gifWidth / (float)gifHeight);
                }

                view.setVisibility(View.VISIBLE);
                TransitionDrawable transition = new TransitionDrawable(
                        new Drawable[]{new ColorDrawable(Color.TRANSPARENT), gifDrawable});
                transition.setCrossFadeEnabled(true);
                view.setImageDrawable(transition);
                transition.startTransition(500);

                // A loop count of zero or more is set (0 means endless in this library) and the
                // animation started with the listener; a negative count leaves the drawable
                // stopped.
                if (loopCount >= 0) {
                    gifDrawable.setLoopCount(loopCount);
                    if (animationListener != null)
                        gifDrawable.addAnimationListener(animationListener);
                    gifDrawable.start();
                } else {
                    gifDrawable.stop();
                }
            }
            return true;
        } catch (IOException e) {
            Logger.warn("Cached gif load failed");
        }
        return false;
    }

    /**
     * Shows a cached copy when one decodes; otherwise asks the gifs endpoint for gifId's data,
     * takes the first result's first media collection, rewrites its URLs and downloads the gif,
     * always adjusting the aspect ratio. Each failing step only logs a warning.
     */
    public void loadGif(final Context context, final String gifId,
                        final AspectRatioImageView view, final int loopCount, final AnimationListener animationListener) {
        File cached = findCachedGif(gifId);
        if (cached != null && showCachedGif(cached, view, true, loopCount, animationListener))
            Logger.debug("downloadGifFile: cached %s", gifId);
        else
            api.getGifData(apiKey, gifId).enqueue(new Callback<GifResponse>() {
                @Override
                public void onResponse(Call<GifResponse> call, Response<GifResponse> response) {
                    GifResponse gifResponse = response.body();
                    if (gifResponse == null) {
                        Logger.warn("Gif data download load failed %s: empty response", gifId);
                        return;
                    }

                    List<GifResult> data = gifResponse.getResults();
                    if (data == null || data.isEmpty()) {
                        Logger.warn("Gif data download failed %s: data is empty", gifId);
                        return;
                    }
                    MediaCollection mediaCollection = data.get(0).getFirstMediaCollection();
                    // getGif falls back to tinygif, so this fails only when both renditions are
                    // missing.
                    if (mediaCollection == null || mediaCollection.getGif() == null) {
                        Logger.warn("Gif data download failed %s: media collection is empty", gifId);
                        return;
                    }
                    GifMedia gifMedia = mediaCollection.getGif();
                    if (gifMedia == null) {
                        Logger.warn("Gif data download failed %s: gif data is empty", gifId);
                        return;
                    }
                    // Rewritten before downloadGif so the request goes to the configured media
                    // prefix.
                    prepareGifUrls(mediaCollection);
                    downloadGif(context, gifMedia, gifId, view, true, loopCount, animationListener);
                }

                @Override
                public void onFailure(Call<GifResponse> call, Throwable t) {
                    Logger.warn("Gif data download failed %s", gifId);
                }
            });
    }

    /**
     * Shows the cached file of gifId when there is one; otherwise downloads gifMedia's file, which
     * is cached and then shown.
     */
    public void loadGif(final Context context, final GifMedia gifMedia, final String gifId,
                        final AspectRatioImageView view, final boolean adjustAspectRatio,
                        final int loopCount, final AnimationListener animationListener) {
        File cached = findCachedGif(gifId);
        if (cached != null && showCachedGif(cached, view, adjustAspectRatio, loopCount, animationListener))
            Logger.debug("downloadGifFile: cached %s", gifId);
        else
            downloadGif(context, gifMedia, gifId, view, adjustAspectRatio, loopCount, animationListener);
    }

    /**
     * Downloads gifMedia's URL regardless of cache, saves the body as <id>.gif and shows it.
     * Callbacks come from Retrofit's enqueue, which on Android runs them on the main thread that
     * the view update needs.
     */
    public void downloadGif(final Context context, final GifMedia gifMedia, final String gifId,
                            final AspectRatioImageView view, final boolean adjustAspectRatio,
                            final int loopCount, final AnimationListener animationListener) {
        Logger.debug("downloadGifFile: %s, %s", gifId, gifMedia.getUrl());
        api.downloadGifFile(gifMedia.getUrl()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody = response.body();
                // An HTTP error status leaves the body null, so such a response ends here with a
                // warning.
                if (responseBody == null) {
                    Logger.warn("Gif url download load failed: empty response");
                    return;
                }

                File file = saveGifResponse(context, gifId, responseBody);
                if (file == null || !showCachedGif(file, view, adjustAspectRatio, loopCount, animationListener))
                    Logger.warn("Gif url download load failed");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.warn("Gif data download failed %s", gifId);
            }
        });
    }

    /**
     * Returns false only when the collection has neither rendition; otherwise it rewrites the URL
     * of each rendition that getGifOrTiny returns.
     */
    private boolean prepareGifUrls(MediaCollection mediaCollection) {
        GifMedia gif = mediaCollection.getGifOrTiny(false);
        if (gif != null) {
            gif.setUrl(prepareGifUrl(gif.getUrl()));

            GifMedia tiny = mediaCollection.getGifOrTiny(true);
            if (tiny != null)
                tiny.setUrl(prepareGifUrl(tiny.getUrl()));
            return true;
        }
        return false;
    }

    // Replaces scheme and host of the url with the configured media url prefix
    private String prepareGifUrl(String url) {
        String result = url;
        int httpSeparatorStart = url.indexOf("://");
        if (httpSeparatorStart > 0) {
            int hostSeparator = url.indexOf("/", httpSeparatorStart + 3);
            if (hostSeparator > 0)
                result = urlPrefix + url.substring(hostSeparator + 1);
        }
        Logger.debug("prepareGifUrl: %s -> %s", url, result);
        return result;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * Returns the reference itself: null before the first successful trending load, and its list
     * may already be collected.
     */
    public WeakReference<List<GifResult>> getCachedTrending() {
        return cachedTrending;
    }
}
