/*
 * Records voice messages for one conversation in response to press-and-slide state changes from
 * the recorder layout, and hands each finished file to a background converter service. State
 * changes arrive in onStateChanged, which updates the hint views and drives a MediaPlayerHelper.
 * STARTED_RECORDING subscribes to the helper's progress stream, and that stream's completion or
 * error decides whether the file is sent. CANCELLED ends the stream with an error and SENT ends it
 * normally. bindViews must run before UI updates take effect; the analytics field must be injected
 * before a recording completes.
 */
package com.solrevik.button.stories.conversation.audio;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.media.services.MediaFilesConverterService;
import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.analytics.core.ContentEvent;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.Observer;

public class AudioRecordingController implements AudioRecorderViewLayout.OnStateChangeListener {

	/**
	 * Filled by the members injector after construction, so it is null until then; it is read only
	 * when a finished recording is handed off.
	 */
	@Inject
	AnalyticsService analytics;

	private final MediaPlayerHelper mediaPlayerHelper;

	private TextView recordText;
	private View leftText;
	private View leftArrow;
	private View rightText;
	private View rightArrow;
	private AudioRecorderViewLayout recorderLayout;
	private AudioEqualizerView equalizerView;

	private final Context context;
	private final long conversationId;
	/**
	 * Last state handled; the RECORDING branch reads it before it is overwritten at the end of
	 * onStateChanged.
	 */
	private AudioRecorderViewLayout.State state = AudioRecorderViewLayout.State.STOPPED;


	/* records audio */
	private Subscription subscription;

	/**
	 * Held weakly, so a listener that has been garbage-collected is skipped when state changes are
	 * forwarded.
	 */
	private WeakReference<AudioRecorderViewLayout.OnStateChangeListener> listener;

	public AudioRecordingController(
			Context context,
	        long conversationId) {
		this.context = context;
		this.conversationId = conversationId;
		mediaPlayerHelper = new MediaPlayerHelper();
	}

	/**
	 * Registers this controller as the layout's listener only after every view is found, so no
	 * callback can reach unbound view fields.
	 */
	public void bindViews(View rootView) {
		this.recorderLayout = ((AudioRecorderViewLayout) rootView.findViewById(R.id.record_audio_layout));
		this.equalizerView = ((AudioEqualizerView) rootView.findViewById(R.id.record_audio_equalizer));
		equalizerView.setDefaultText(context.getString(R.string.audio_keyboard_descript));
		leftText = rootView.findViewById(R.id.left_text);
		leftArrow = rootView.findViewById(R.id.left_arrow);
		rightText = rootView.findViewById(R.id.right_text);
		rightArrow = rootView.findViewById(R.id.right_arrow);
		recordText = ((TextView) rootView.findViewById(R.id.record_audio_text));
		this.recorderLayout.setOnStateListener(this);
	}

	@Override
	public void onStateChanged(AudioRecorderViewLayout.State state) {
		Logger.debug("New audio state %s", state.name());
		switch (state) {
			case STOPPED: {
				// A null layout means bindViews has not run; the views are left alone, but the
				// state is still stored and forwarded below.
				if (recorderLayout != null) {
					leftArrow.setVisibility(View.GONE);
					leftText.setVisibility(View.GONE);
					rightArrow.setVisibility(View.GONE);
					rightText.setVisibility(View.GONE);
					recordText.setText(R.string.common_record);
					equalizerView.stopWithText(context.getString(R.string.audio_keyboard_descript));
				}
			}
			break;
			case STARTED_RECORDING: {
				startRecording();
			}
			break;
			case RECORDING: {
				if (recorderLayout != null) {
					leftArrow.setVisibility(View.VISIBLE);
					leftText.setVisibility(View.VISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
					rightText.setVisibility(View.VISIBLE);
					recordText.setText(R.string.audio_recording);
					// this.state still holds the previous state here, so sliding back from
					// CAN_CANCELL shows the running timer instead of restarting it from zero.
					if (this.state != AudioRecorderViewLayout.State.CAN_CANCELL) {
						equalizerView.startTimer();
					} else {
						equalizerView.showTimer();
					}
				}
			}
			break;
			case CAN_CANCELL: {
				if (recorderLayout != null) {
					equalizerView.showTextOnly(context.getString(R.string.audio_keyboard_descript_cancel));
				}
			}
			break;
			case CANCELLED: {
				// The helper emits a CancelAudioRecordThrowable to the subscriber, which therefore
				// takes the onError path and starts no conversion.
				if (mediaPlayerHelper != null) {
					mediaPlayerHelper.cancelRecording();
				}
				if (recorderLayout != null) {
					leftArrow.setVisibility(View.GONE);
					leftText.setVisibility(View.GONE);
					rightArrow.setVisibility(View.GONE);
					rightText.setVisibility(View.GONE);
					recordText.setText(R.string.common_record);
					equalizerView.stopWithText(context.getString(R.string.common_cancelled));
				}
			}
			break;
			case SENT: {
				// The helper completes the progress stream after stopping the recorder, which
				// triggers onCompleted below and sends the file.
				if (mediaPlayerHelper != null) {
					mediaPlayerHelper.stopRecording();
				}
				if (recorderLayout != null) {
					leftArrow.setVisibility(View.GONE);
					leftText.setVisibility(View.GONE);
					rightArrow.setVisibility(View.GONE);
					rightText.setVisibility(View.GONE);
					recordText.setText(R.string.common_record);
					equalizerView.stopWithText(context.getString(R.string.sent_status));
				}
			}
		}
		// Assigned only after the switch so the RECORDING branch can compare against the state
		// that came before it.
		this.state = state;
		if (listener != null) {
			AudioRecorderViewLayout.OnStateChangeListener currentListener = listener.get();
			if (currentListener != null) currentListener.onStateChanged(state);
		}
	}

	private void startRecording() {
		// A random UUID names each recording in the media upload cache directory; the service
		// receives only this name, not the full path.
		final String fileName = UUID.randomUUID().toString();
		final String filePath = CacheUtils.getMediaUploadDir(context) + File.separator + fileName;
		// The helper completes any recording stream that is still open; unsubscribing first keeps
		// that completion away from the old observer, so an older file is not sent.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		Observable<MediaPlayerHelper.AudioProgress> progressObservable = mediaPlayerHelper.startRecording(filePath);
		if (progressObservable == null) return;
		// Subscribing runs the helper's doOnSubscribe action, which is where the MediaRecorder is
		// created and started.
		subscription = progressObservable.subscribe(new Observer() {
			public void onCompleted() {
				Logger.debug("COMPLETE AUDIO");
				File capturedMediaFile = new File(filePath);
				// Conversion and the two analytics events happen only if the recorder actually
				// wrote the file.
				if (capturedMediaFile.exists()) {
					Intent intent = new Intent(context, MediaFilesConverterService.class)
							.setAction("REQUEST_AUDIO_CONVERT_FROM_CAPTURED_FILE")
							.putExtra("CAPTURED_MEDIA_FILE_NAME", fileName)
							.putExtra("CONVERSATION_ID", conversationId);
					context.startService(intent);
					analytics.track(new ContentEvent(
							AnalyticsContract.ID.MP2.getId(),
							AnalyticsContract.ContentType.SEND.getContentTypeName()
					));
					analytics.track(new ContentEvent(
							AnalyticsContract.ID.MP2.getId(),
							AnalyticsContract.ContentType.SEND_VOICE.getContentTypeName()
					));
				}
				if (recorderLayout!=null) {
					// Both terminal paths schedule a layout reset, so the button returns to idle
					// whether the recording is sent, cancelled or failed.
					recorderLayout.scheduleReset();
				}
			}

			public void onError(Throwable e) {
				Logger.debug(e);
				// A cancellation is told apart from a failure only for logging; both paths behave
				// the same otherwise.
				if (e instanceof MediaPlayerHelper.CancelAudioRecordThrowable) {
					Logger.error("ERROR CANCELLED");
				} else {
					Logger.error("ERROR AUDIO");
				}
				if (recorderLayout!=null) {
					recorderLayout.scheduleReset();
				}
			}

			public void onNext(Object o) {
				MediaPlayerHelper.AudioProgress progress = (MediaPlayerHelper.AudioProgress) o;
				onProgress(progress);
			}

			void onProgress(MediaPlayerHelper.AudioProgress progress) {}

		});
	}

}
