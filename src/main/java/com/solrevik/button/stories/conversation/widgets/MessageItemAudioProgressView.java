/*
 * Draws one audio message row: a state icon on the left, a horizontal track with a filled segment,
 * and a time label on the right. It can also copy a status text into an optional TextView. Three
 * sources write the shared state and progress fields: the AudioPlayerManager state stream
 * subscribed in loadAudio, the download callback registered for audioPath, and player changes
 * received through PlaybackListener. While this clip plays, progressUpdater polls the shared
 * MediaPlayer every 200 ms and redraws. setAudio sets the path that the state and playback
 * callbacks compare against, and events for other paths are ignored.
 */
package com.solrevik.button.stories.conversation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solrevik.button.AppResources;
import com.solrevik.button.stories.conversation.audio.AudioPlayerManager;
import com.solrevik.button.utils.ImageUtils;
import com.solrevik.button.utils.TypefaceUtils;
import com.solvarel.veon.russia.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;

public class MessageItemAudioProgressView extends View implements AudioPlayerManager.PlaybackListener {

	private Paint trackPaint;
	private Paint progressPaint;
	private Paint textPaint;
	private Paint playingPaint;
	private TextView statusView;

	private Drawable downloadDrawable;
	private Drawable playDrawable;
	private Drawable downloadingDrawable;
	private Drawable playingDrawable;

	private int iconSize;
	private float textSize;
	/**
	 * Length of the clip in seconds. formatDuration rounds it to whole seconds, and onDraw
	 * subtracts position, which is in milliseconds, divided by 1000.
	 */
	private float duration = 0;

	private Subscription loadSubscription;
	/**
	 * Starts as "00:00" because duration is 0 when the field is initialised. setAudio replaces it.
	 */
	private String timeText = formatDuration(duration);
	/**
	 * Playback position in milliseconds, as read from MediaPlayer.getCurrentPosition.
	 */
	private long position;

	private String audioPath;

	/**
	 * Percentage from 0 to 100. onDraw turns it into the length of the filled segment of the
	 * track.
	 */
	private int progress;
	public enum State {
		UNKNOWN, NEED_DOWNLOAD, DOWNLOADING, PAUSED, READY_TO_PLAY, PLAYING
	}
	private State state = State.UNKNOWN;

	/**
	 * Registered with the manager for audioPath once a download is seen. It moves the row between
	 * DOWNLOADING and READY_TO_PLAY.
	 */
	private AudioPlayerManager.AudioCallback downloadListener = new AudioPlayerManager.AudioCallback() {

		@Override
		public void onStateChanged(String path, State state) {
			if (audioPath == null || !audioPath.equals(path)) {
				return;
			}

			MessageItemAudioProgressView.this.state = state;
			if (state == State.READY_TO_PLAY) {
				progress = 0;
				setLoadStatus("");
			} else if (state == State.DOWNLOADING) {
				setLoadStatus("Downloading");
			}
			postInvalidate();
		}

		@Override
		public void onProgress(int value) {
			progress = value;
			// A value of 100 means the download is finished. progress goes back to 0 and the row
			// becomes playable. Any other value keeps the row downloading.
			if (progress == 100) {
				progress = 0;
				state = State.READY_TO_PLAY;
				setLoadStatus("");
			} else {
				state = State.DOWNLOADING;
				setLoadStatus("Downloading");
			}
			// postInvalidate may be called from any thread, so these callbacks can redraw wherever
			// they arrive.
			postInvalidate();
		}
	};

	private Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			MediaPlayer mediaPlayer = AudioPlayerManager.getInstance().getMediaPlayer();
			String currentPath = AudioPlayerManager.getInstance().getCurrentSource();
			// Polls only while the shared player is playing this view's clip. Otherwise the else
			// branch resets the row.
			if (mediaPlayer != null && mediaPlayer.isPlaying() && currentPath != null && currentPath.equals(audioPath)) {
				int totalDuration = mediaPlayer.getDuration();
				position = mediaPlayer.getCurrentPosition();
				// Example: a position of 30000 ms in a 120000 ms clip gives (30000 / 120000) * 100
				// = 25.
				progress = totalDuration > 0 ? (int) ((float) position / totalDuration * 100) : 0;
				if (Float.compare(0.f, totalDuration) == 0) {
					Locale currentLocale = Locale.getDefault();
					SimpleDateFormat format;
					if (currentLocale == null) {
						format = new SimpleDateFormat("mm:ss");
					} else {
						format = new SimpleDateFormat("mm:ss", currentLocale);
					}
					timeText = format.format(totalDuration);
				}
				// position / 1000 is a time in seconds. For example, 75400 ms becomes 75.4 s and
				// is shown as "01:15".
				setLoadStatus(getContext().getString(R.string.common_playing, formatPosition((float) position / 1000)));
				postInvalidate();
				// Reschedules itself every 200 ms until progress reaches 100.
				if (progress != 100) {
					postDelayed(this, 200);
				}
			} else {
				// A download in progress keeps its bar and status. In every other state, progress
				// and status are cleared.
				if (state != State.DOWNLOADING) {
					progress = 0;
					setLoadStatus("");
					postInvalidate();
				}
				timeText = formatDuration(duration);
			}
		}
	};

	public MessageItemAudioProgressView(Context context) {
		super(context);
		initAttributes(null, 0);
	}

	public MessageItemAudioProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	public MessageItemAudioProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs, defStyle);
	}


	/**
	 * Rounds to the nearest second, so 125.6 becomes 126 and is shown as "02:06". Minutes are not
	 * capped, so they can take more than two digits.
	 */
	private String formatDuration(float duration) {
		int totalSeconds = Math.round(duration);
		String minutes = String.valueOf(totalSeconds / 60);
		String seconds = String.valueOf(totalSeconds % 60);

		String min = minutes.length() == 1 ? "0" + minutes : minutes;
		String sec = seconds.length() == 1 ? "0" + seconds : seconds;

		return min + ":" + sec;
	}

	/**
	 * Truncates instead of rounding, so 59.9 seconds is shown as "00:59".
	 */
	private String formatPosition(float duration) {
		String minutes = String.valueOf((int) (duration / 60));
		String seconds = String.valueOf((int) (duration % 60));

		String min = minutes.length() == 1 ? "0" + minutes : minutes;
		String sec = seconds.length() == 1 ? "0" + seconds : seconds;

		return min + ":" + sec;
	}

	/**
	 * Starts the polling loop on the UI thread. The first run decides whether the player really is
	 * playing this clip.
	 */
	public void play() {
		state = State.PLAYING;
		post(progressUpdater);
	}

	/**
	 * Drops the download callback of the previous path before switching. It then resubscribes to
	 * the state of the new path.
	 */
	public void setAudio(float duration, String path) {
		AudioPlayerManager.getInstance().unregisterCallback(audioPath);
		this.audioPath = path;
		this.duration = duration;
		this.timeText = formatDuration(duration);
		loadAudio(path);

		invalidate();
	}

	public void setLoadStatusView(TextView statusView) {
		this.statusView = statusView;
	}

	private void loadAudio(final String path) {
		// Cancels any earlier subscription, so only one state stream at a time writes the state
		// field.
		if (loadSubscription != null) {
			if (!loadSubscription.isUnsubscribed()) {
				loadSubscription.unsubscribe();
			}
		}

		// The state stream is subscribed on the computation scheduler, and its events are
		// delivered on the main thread.
		loadSubscription = AudioPlayerManager.getInstance().observeState(path)
				.subscribeOn(rx.schedulers.Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<AudioPlayerManager.PlaybackState>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						Context context = getContext();
						if (context != null) {
							setLoadStatus(context.getString(R.string.common_error));
						}
						// UNKNOWN matches no icon in onDraw, and the track is drawn in the track
						// colour with no filled segment.
						state = State.UNKNOWN;
						invalidate();
					}

					@Override
					public void onNext(AudioPlayerManager.PlaybackState playbackState) {
						applyPlaybackState(playbackState);
					}

					public void applyPlaybackState(AudioPlayerManager.PlaybackState state) {
						MessageItemAudioProgressView.this.state = state.state;
						// Removing the pending updater before posting it again keeps a single
						// polling loop running.
						if (MessageItemAudioProgressView.this.state == State.PLAYING) {
							AudioPlayerManager.getInstance().addListener(MessageItemAudioProgressView.this);
							removeCallbacks(progressUpdater);
							post(progressUpdater);
						} else if (MessageItemAudioProgressView.this.state == State.DOWNLOADING) {
							Context context = getContext();
							if (context != null) {
								setLoadStatus(context.getString(R.string.downloading));
								AudioPlayerManager.getInstance().registerCallback(path, downloadListener);
							}
						}
						postInvalidate();
					}
				});
	}

	/**
	 * Releases the player listener, the download callback and the state subscription tied to this
	 * view.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AudioPlayerManager.getInstance().removeListener(this);
		AudioPlayerManager.getInstance().unregisterCallback(audioPath);
		if (loadSubscription != null) {
			if (!loadSubscription.isUnsubscribed()) {
				loadSubscription.unsubscribe();
			}
		}
	}

	public void observeDownload() {
		AudioPlayerManager.getInstance().registerCallback(audioPath, downloadListener);
	}

	public void cancelDownload() {
		AudioPlayerManager.getInstance().unregisterCallback(audioPath);
	}

	public void reload() {
		loadAudio(audioPath);
	}

	@Override
	public void onPlaybackChanged(String source, int currentState) {
		if (audioPath == null || !audioPath.equals(source)) {
			return;
		}

		// Code 0 moves the row to READY_TO_PLAY, 1 to PLAYING and 2 to PAUSED. Any other code
		// reloads from the state stream.
		switch (currentState) {
			case 0: {
				removeCallbacks(progressUpdater);
				setLoadStatus("");
				state = State.READY_TO_PLAY;
				postInvalidate();
			}
			break;

			case 1: {
				state = State.PLAYING;
				removeCallbacks(progressUpdater);
				post(progressUpdater);
				postInvalidate();
			}
			break;

			case 2: {
				// Stops polling, so the filled segment stays at the last progress, which onDraw
				// still draws while PAUSED.
				removeCallbacks(progressUpdater);
				state = State.PAUSED;
				postInvalidate();
			}
			break;

			default: {
				reload();
			}
			break;
		}
	}

	public void registerListener() {
		AudioPlayerManager.getInstance().addListener(this);
	}

	/**
	 * The clip is not cached yet and its download has just been asked for: the row shows the
	 * downloading state and follows the download progress of audioPath.
	 */
	public void onDownloadStarted() {
		state = State.DOWNLOADING;
		progress = 0;
		setLoadStatus(getContext().getString(R.string.downloading));
		observeDownload();
		postInvalidate();
	}

	/**
	 * The clip's file is on disk: the download callback is dropped and the row is ready to play.
	 */
	public void onFileReady() {
		cancelDownload();
		state = State.READY_TO_PLAY;
		progress = 0;
		setLoadStatus("");
		postInvalidate();
	}

	/**
	 * Playback of audioPath has started: the view follows the player's changes and its progress.
	 */
	public void onPlaybackStarted() {
		registerListener();
		play();
	}

	/**
	 * A paused clip plays on from where it stopped.
	 */
	public void onPlaybackResumed() {
		registerListener();
		play();
	}

	/**
	 * Posts the text to the status view's message queue, so callers on any thread can use this
	 * method. It does nothing when no status view is set.
	 */
	public void setLoadStatus(final String text) {
		if (statusView != null) {
			statusView.post(new Runnable() {
				@Override
				public void run() {
					statusView.setText(text);
				}
			});

		}
	}

	private void initAttributes(AttributeSet attrs, int defStyle) {
		final TypedArray style = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.MessageItemAudioPlayerLayout, defStyle, 0);

		// 14 dp in pixels is the default for both the text size and the icon size.
		int defaultIconSize = (int) (getResources().getDisplayMetrics().density * 14);
		textSize = style.getDimensionPixelSize(R.styleable.MessageItemAudioPlayerLayout_audioPlayerTextSize, defaultIconSize);
		int textColor = style.getColor(R.styleable.MessageItemAudioPlayerLayout_audioPlayerTextColor, Color.BLACK);
		int trackColor = style.getColor(R.styleable.MessageItemAudioPlayerLayout_audioPlayerTrackColor, Color.BLACK);
		int progressColor = style.getColor(R.styleable.MessageItemAudioPlayerLayout_audioPlayerProgressColor, Color.GRAY);
		int playingColor = style.getColor(R.styleable.MessageItemAudioPlayerLayout_audioPlayerPlayingColor, Color.GRAY);
		iconSize = style.getDimensionPixelSize(R.styleable.MessageItemAudioPlayerLayout_audioPlayerIconSize, defaultIconSize);

		int tintColor = style.getColor(R.styleable.MessageItemAudioPlayerLayout_audioPlayerTint, Color.BLACK);

		// Each icon is optional, and a missing one leaves its state without an icon. mutate()
		// gives this view its own drawable state, so the tint does not spread to other users of
		// the resource. setCallback lets animated drawables invalidate this view.
		if (style.hasValue(R.styleable.MessageItemAudioPlayerLayout_audioPlayerPlayDrawable)) {
			playDrawable = style.getDrawable(R.styleable.MessageItemAudioPlayerLayout_audioPlayerPlayDrawable);
			playDrawable = ImageUtils.tintDrawableColor(playDrawable, tintColor).mutate();
			playDrawable.setCallback(this);
		}

		if (style.hasValue(R.styleable.MessageItemAudioPlayerLayout_audioPlayerDownloadDrawable)) {
			downloadDrawable = style.getDrawable(R.styleable.MessageItemAudioPlayerLayout_audioPlayerDownloadDrawable);
			downloadDrawable = ImageUtils.tintDrawableColor(downloadDrawable, tintColor).mutate();
			downloadDrawable.setCallback(this);
		}

		if (style.hasValue(R.styleable.MessageItemAudioPlayerLayout_audioPlayerDownloadingDrawable)) {
			downloadingDrawable = style.getDrawable(R.styleable.MessageItemAudioPlayerLayout_audioPlayerDownloadingDrawable);
			downloadingDrawable = ImageUtils.tintDrawableColor(downloadingDrawable, tintColor).mutate();
			downloadingDrawable.setCallback(this);
		}

		if (style.hasValue(R.styleable.MessageItemAudioPlayerLayout_audioPlayerPlayingDrawable)) {
			playingDrawable = style.getDrawable(R.styleable.MessageItemAudioPlayerLayout_audioPlayerPlayingDrawable);
			playingDrawable = ImageUtils.tintDrawableColor(playingDrawable, tintColor).mutate();
			playingDrawable.setCallback(this);
		}

		textPaint = new Paint();
		textPaint.setTypeface(TypefaceUtils.getRegularTypeface(getContext()));
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.LEFT);


		trackPaint = new Paint();
		trackPaint.setStyle(Paint.Style.STROKE);
		// The lines are one eighth of the icon size wide, so a 48 px icon gives a 6 px stroke.
		trackPaint.setStrokeWidth(iconSize / 8f);
		trackPaint.setColor(trackColor);

		progressPaint = new Paint();
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(iconSize / 8f);
		progressPaint.setColor(progressColor);

		playingPaint = new Paint();
		playingPaint.setStyle(Paint.Style.STROKE);
		playingPaint.setStrokeWidth(iconSize / 8f);
		playingPaint.setColor(playingColor);

		style.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is taken from the spec as it is. The height fits the icon plus vertical
		// padding.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), iconSize + getPaddingTop() + getPaddingBottom());
	}

	/**
	 * This setter and setTime do not redraw, so the new value shows on the next invalidate.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setTime(String text) {
		this.timeText = text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int x = getPaddingLeft();
		int y = getPaddingTop();
		int right = getWidth() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();

		// Seconds left to play. For example, a 90 s clip at 30000 ms leaves 60, shown as "01:00".
		float leftDuration = duration - (float) position / 1000;

		float textWidth = textPaint.measureText(timeText, 0, timeText.length());
		float textLeftX = right - textWidth;
		// READY_TO_PLAY shows the full duration, and every other state shows the remaining time.
		// Both are right-aligned using the measured width of timeText.
		if (timeText != null && state != State.READY_TO_PLAY) {
			canvas.drawText(formatPosition(leftDuration), textLeftX, y + (height / 2) + (height - textSize) / 2 - textPaint.ascent(), textPaint);
		} else if (state == State.READY_TO_PLAY) {
			canvas.drawText(formatPosition(duration), textLeftX, y + (height / 2)  + (height - textSize) / 2 - textPaint.ascent(), textPaint);
		}

		// The track begins after the icon, followed by a second left-padding gap.
		x += iconSize + getPaddingLeft();
		Drawable drawable = null;
		switch (state) {
			case DOWNLOADING:
			     drawable = downloadingDrawable;
			     break;
			case NEED_DOWNLOAD:
				drawable = downloadDrawable;
				break;
			case PAUSED:
				drawable = playDrawable;
				break;
			case PLAYING:
				drawable = playingDrawable;
				break;
			case READY_TO_PLAY:
				drawable = playDrawable;
				break;
			default:
				break;
		}

		if (drawable != null) {
			drawable.setBounds(getPaddingLeft(), y, getPaddingLeft() + iconSize, y + iconSize);
			drawable.draw(canvas);
		}

		// For example, a track 200 px long with progress 25 gives a filled segment of 50 px.
		int progressX = (int) (((right - x) / 100f) * progress);

		// Playable states draw the base line in the progress colour. Unknown, needs-download and
		// downloading states use the track colour.
		if (state == State.READY_TO_PLAY || state == State.PLAYING || state == State.PAUSED) {
			canvas.drawLine(x, y + (height / 2), right, y + (height / 2), progressPaint);
		} else {
			canvas.drawLine(x, y + (height / 2), right, y + (height / 2), trackPaint);
		}

		// The filled segment uses the playing colour during playback or pause and the progress
		// colour during a download.
		if (state == State.PLAYING || state == State.PAUSED) {
			canvas.drawLine(x, y + (height / 2), x + progressX, y + (height / 2), playingPaint);
		} else if (state == State.DOWNLOADING) {
			canvas.drawLine(x, y + (height / 2), x + progressX, y + (height / 2), progressPaint);
		}
	}

}
