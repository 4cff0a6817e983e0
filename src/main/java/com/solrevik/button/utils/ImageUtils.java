/*
 * Image helpers for downscaling and re-encoding an image file, tinting drawables and launching the
 * UCrop cropping screen. scaleImage reads only the source's bounds, then picks an integer sample
 * factor. It decodes at that factor and writes PNG or JPEG to the destination. The crop entry
 * points, for a Fragment or an Activity, queue a task on ThreadPools.POOL_EXECUTOR. That task
 * builds options in createCropOptions and starts the crop, using the height argument as the
 * request code.
 */
package com.solrevik.button.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

    //Функция уменьшения масштаба изображения
    public synchronized static float scaleImage(final File sourceFile, File destFile, int maxSize) throws FileNotFoundException {
        // Returns the source's width/height ratio, not the output's; for example, 4000x3000 gives
        // 1.333. It returns -1 when the bounds can't be read or when decoding or writing fails.
        // Because the method is static synchronized, concurrent scaleImage calls run one at a
        // time.
        Logger.debug("scaleImage: %d", maxSize);
        float aspectRatio;

        BitmapFactory.Options options = new BitmapFactory.Options();

        //декодируются только размеры изображения в опции out*
        options.inJustDecodeBounds = true;

        //получаем размеры изображения
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(sourceFile);
            // The bounds-only decode allocates no pixels; this stream is closed, and the full
            // decode below reopens the file by path.
            BitmapFactory.decodeStream(fis, null, options);
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }

        //если размеры изображения получены
        if (0 < options.outWidth && 0 < options.outHeight) {
            //берем наибольшую сторону изображения (ширина/высота)
            int largeDimension = Math.max(options.outWidth, options.outHeight);

            //если максимальный размер больше наибольшей стороны исходного изображения, берем наибольшую сторону
            maxSize = maxSize > largeDimension ? largeDimension : maxSize;

            //get aspect ratio (ширина/высота)
            aspectRatio = (float) options.outWidth / options.outHeight;

            // Finds the smallest factor that brings both sides within maxSize, using integer
            // division. For example, 4000x3000 with maxSize 1024 gives 4, because 4000/4 = 1000.
            // When maxSize exceeds the larger side it was replaced by that side, so the factor
            // stays 1.
            int sampleSize = 1;
            while (options.outWidth / sampleSize > maxSize || options.outHeight / sampleSize > maxSize) {
                sampleSize += 1;
            }

            BitmapFactory.Options endOptions = new BitmapFactory.Options();
            // The decoder rounds inSampleSize down to a power of two, so a computed factor of 3
            // decodes like 2.
            endOptions.inSampleSize = sampleSize;

            final Bitmap.Config preferredConfig = Bitmap.Config.ARGB_8888;
            endOptions.inPreferredConfig = preferredConfig;

            // The destination is opened, and so created or emptied, before decoding starts; after
            // a failure it can be left empty while -1 is returned.
            try (FileOutputStream outputStream = new FileOutputStream(destFile)) {
                Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), endOptions);
                final String outMimeType = options.outMimeType;
                // If decodeFile returned null, this line throws and the catch below turns that
                // into -1.
                Logger.debug("scaleImage: %s, %d, %dx%d", outMimeType, sampleSize, bitmap.getWidth(), bitmap.getHeight());
                // The MIME type from the bounds pass chooses the format. PNG input stays PNG,
                // where quality 0 is ignored because PNG is lossless. Anything else, including an
                // unknown type, becomes JPEG at quality 90.
                if (outMimeType != null && outMimeType.toLowerCase().contains("png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (Throwable e) {
                Logger.error("bitmap scaling error");
                return -1;
            }
            return aspectRatio;
        } else
            return -1;
    }

    public static Drawable tintResourceDrawable(@NonNull Context context, @DrawableRes int id, @ColorRes int colorId) {
        // A missing drawable gives null rather than an exception.
        Drawable d = ContextCompat.getDrawable(context, id);
        if (d == null) {
            return null;
        }
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        // mutate gives the wrapper its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(context, colorId));
        return wrappedDrawable;
    }

    /**
     * Tints a drawable the caller already holds and resolves colorId through the context;
     * tintDrawableColor takes an already resolved color instead.
     */
    public static Drawable tintDrawable(@NonNull Context context, @NonNull Drawable d, @ColorRes int colorId) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(context, colorId));
        return wrappedDrawable;
    }

    public static Drawable tintDrawableColor(@NonNull Drawable d, @ColorInt int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable.mutate(), color);
        return wrappedDrawable;
    }

    public static void startCropImage(
            @NonNull final Context context,
            @NonNull final Fragment fragment,
            @NonNull final Uri filesDirUri,
            @NonNull final Uri saveUri,
            final int width,
            final int height,
            final boolean isSquared) {
        // iconId -1 keeps the default crop button instead of the send icon.
        startCropImageWithRequest(context, fragment, filesDirUri, saveUri, width, height, isSquared, -1);
    }

    /**
     * @param context   - контекст
     * @param fragment  - Fragment
     * @param filesDirUri - исходный файл для обрезки
     * @param saveUri   - путь для сохранения обрезанного файла
     * @param width     - соотношение сторон (width к 1), если больше 0
     * @param height    - код запроса, с которым запускается обрезка
     * @param isSquared - будет ли затемнение обрезки круглым
     * @param iconId    - если не -1, на панели показывается иконка отправки
     */
    public static void startCropImageWithRequest(@NonNull final Context context,
                                                 @NonNull final Fragment fragment,
                                                 @Nullable final Uri filesDirUri,
                                                 @NonNull final Uri saveUri,
                                                 @IntRange(from = 0, to = Integer.MAX_VALUE) final int width,
                                                 @IntRange(from = 0, to = Integer.MAX_VALUE) final int height,
                                                 final boolean isSquared,
                                                 final int iconId) {
        Logger.debug("startCropImage: %s, %d, %b", filesDirUri, width, isSquared);
        // Only queues the launch; building the options and starting the crop both happen in the
        // executor task.
        ThreadPools.POOL_EXECUTOR.execute(() ->
                startCropImageTask(context, isSquared, iconId, filesDirUri, saveUri, width, fragment, height));
    }

    private static void startCropImageTask(@NonNull Context context, boolean isSquared, int iconId, @NonNull Uri filesDirUri, @NonNull Uri saveUri, int width, @NonNull Fragment fragment, int height) {
        int resourceId = 0;
        // Any iconId other than -1 only switches on the fixed send icon; its own value is never
        // used as a resource.
        if (iconId != -1) {
            resourceId = R.drawable.ic_send_white_24dp;
        }

        UCrop.Options options = createCropOptions(context, isSquared, resourceId);

        // The cropped result is capped at 2000 by 2000 pixels.
        UCrop uCrop = UCrop.of(filesDirUri, saveUri)
                .withMaxResultSize(2000, 2000)
                .withOptions(options);

        // A width of 0 leaves the ratio free, while width 3 locks the crop to 3:1.
        if (width > 0) {
            uCrop = uCrop.withAspectRatio(width, 1);
        }

        // height is passed as the request code that the crop result comes back with.
        uCrop.start(context, fragment, height);
    }

    /**
     * @param activity  - контекст
     * @param filesDirUri - исходный файл для обрезки
     * @param saveUri   - путь для сохранения обрезанного файла
     * @param width     - соотношение сторон (width к 1), если больше 0
     * @param height    - код запроса, с которым запускается обрезка
     * @param isSquared - будет ли затемнение обрезки круглым
     */
    public static void startCropImage(@NonNull final Activity activity,
                                      @Nullable final Uri filesDirUri,
                                      @NonNull final Uri saveUri,
                                      @IntRange(from = 0, to = Integer.MAX_VALUE) final int width,
                                      @IntRange(from = 0, to = Integer.MAX_VALUE) final int height,
                                      final boolean isSquared) {
        // iconId -1 means no send icon.
        startCropImageWithRequest(activity, filesDirUri, saveUri, width, height, isSquared, -1);
    }

    public static void startCropImageWithRequest(@NonNull final Activity activity,
                                                 @Nullable final Uri filesDirUri,
                                                 @NonNull final Uri saveUri,
                                                 @IntRange(from = 0, to = Integer.MAX_VALUE) final int width,
                                                 @IntRange(from = 0, to = Integer.MAX_VALUE) final int height,
                                                 final boolean isSquared,
                                                 final int iconId) {
        Logger.debug("startCropImage: %s, %d, %b", filesDirUri, width, isSquared);
        // As in the Fragment variant, this only queues the launch on the executor.
        ThreadPools.POOL_EXECUTOR.execute(() -> startCropActivityTask(activity, isSquared, iconId, filesDirUri, saveUri, width, height));
    }

    private static void startCropActivityTask(@NonNull Activity activity, boolean isSquared, int iconId,
                                              @NonNull Uri fromUri, @NonNull Uri destUri, int width, int height) {
        int icon = 0;
        if (iconId != -1) {
            icon = R.drawable.ic_send_white_24dp;
        }


        final UCrop.Options options = createCropOptions(activity, isSquared, icon);

        UCrop uCrop = UCrop.of(fromUri, destUri)
                .withMaxResultSize(2000, 2000)
                .withOptions(options);

        if (width > 0) {
            uCrop = uCrop.withAspectRatio(width, 1);
        }

        // Here too, height serves as the request code for the result.
        uCrop.start(activity, height);
    }

    /**
     * The output is always JPEG, whatever the input format. isSquared picks the circular dim
     * overlay, and free-style resizing of the crop frame is always on. Colors and the title come
     * from app resources.
     */
    private static UCrop.Options createCropOptions(@NonNull Context context, boolean isSquared, int resourceId) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        options.setCircleDimmedLayer(isSquared);

        options.setFreeStyleCropEnabled(true);

        options.setStatusBarColor(ContextCompat.getColor(context, R.color.veon_yellow));
        options.setToolbarColor(ContextCompat.getColor(context, R.color.white));
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.veon_text));
        options.setActiveWidgetColor(ContextCompat.getColor(context, R.color.veon_blue));

        options.setToolbarTitle(context.getString(R.string.crop_image_title));

        // 0 means no custom icon, which leaves UCrop's default crop control.
        if (resourceId != 0) {
            options.setToolbarCropDrawable(resourceId);
        }
        return options;
    }
}
