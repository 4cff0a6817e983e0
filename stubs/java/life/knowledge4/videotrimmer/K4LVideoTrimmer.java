// Stand-in for K4LVideoTrimmer (life.knowledge4.videotrimmer), which no registry serves: only the members the app calls.
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Shows a video with Cancel and Save; Save writes the part from the start up to the maximum
 * duration to a new MP4 file in the destination folder and reports its URI.
 */
public class K4LVideoTrimmer extends FrameLayout {

    private final VideoView videoView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTrimVideoListener listener;
    private Uri source;
    private String destinationPath;
    private int maxDurationSeconds;
    private volatile Thread worker;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
        Button save = new Button(context);
        save.setText(android.R.string.ok);
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
        buttons.addView(cancel);
        buttons.addView(save);
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    /** The longest result, in seconds. */
    public void setMaxDuration(int maxDuration) {
        this.maxDurationSeconds = maxDuration;
    }

    public void setDestinationPath(String path) {
        this.destinationPath = path;
    }

    public void setVideoURI(Uri uri) {
        this.source = uri;
        videoView.setVideoURI(uri);
        videoView.requestFocus();
    }

    public void onCancelClicked() {
        videoView.stopPlayback();
        if (listener != null) {
            listener.cancelAction();
        }
    }

    /**
     * The library lets the user pick a start and an end. This stub has no range control, so Save
     * always keeps the video from zero up to the maximum duration. When the maximum is zero, endUs
     * is 0 and the whole video is copied.
     */
    public void onSaveClicked() {
        videoView.pause();
        final OnTrimVideoListener target = listener;
        if (target != null) {
            target.onTrimStarted();
        }
        final File out = new File(destinationPath != null ? destinationPath : getContext().getCacheDir().getPath() + File.separator,
                "trimmed_" + System.currentTimeMillis() + ".mp4");
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trim(out, maxDurationSeconds * 1000000L);
                    post(target, Uri.fromFile(out), null);
                } catch (Exception e) {
                    post(target, null, e.getMessage() != null ? e.getMessage() : e.toString());
                }
            }
        }, "K4LVideoTrimmer");
        worker.start();
    }

    private void post(final OnTrimVideoListener target, final Uri result, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null || worker == null) {
                    return;
                }
                if (error == null) {
                    target.getResult(result);
                } else {
                    target.onError(error);
                }
            }
        });
    }

    private void trim(File out, long endUs) throws Exception {
        File parent = out.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IllegalStateException("Can't create " + parent);
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(getContext(), source, null);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> tracks = new HashMap<>();
            int bufferSize = 1 << 20;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    tracks.put(i, muxer.addTrack(format));
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                info.presentationTimeUs = extractor.getSampleTime();
                if (endUs > 0 && info.presentationTimeUs > endUs) {
                    break;
                }
                info.offset = 0;
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                Integer track = tracks.get(extractor.getSampleTrackIndex());
                if (track != null) {
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    /** Stops playback and drops any result still to come. */
    public void destroy() {
        // Unlike the library, which cancels its background trimming here, this stub leaves the
        // worker thread running, so the file is still written. Clearing worker only makes post
        // skip the listener call.
        worker = null;
        videoView.stopPlayback();
    }
}
