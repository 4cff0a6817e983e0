/*
 * Wraps Android's MediaRecorder and MediaPlayer as single-use RxJava streams, one for recording
 * and one for playback. Each start call ends any stream still open, creates a new PublishSubject
 * and returns it with a doOnSubscribe action. That action creates the recorder or player only when
 * someone subscribes. Stop, cancel, limit and error callbacks end the stream and release the
 * native object. Callbacks read the subject fields, so they always signal the most recently
 * created stream.
 */
package com.solrevik.button.stories.conversation.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;

import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

class MediaPlayerHelper {

	private MediaRecorder recorder;
	private MediaPlayer mediaPlayer;

	private String playingPath;
	private PublishSubject<AudioProgress> recordSubject;
	private PublishSubject<AudioProgress> playSubject;

	/**
	 * Progress value sent to playback subscribers; startPlayback emits progress 1 once the player
	 * has started.
	 */
	public static class AudioProgress {
		String path;
		public int progress;

		public AudioProgress(String path, int progress) {
			this.path = path;
			this.progress = progress;
		}

	}

	Observable<AudioProgress> startRecording(final String filePath) {
		// An earlier recording still in progress is completed and its recorder released before a
		// new stream replaces it.
		if (recordSubject != null && !recordSubject.hasCompleted() && !recordSubject.hasThrowable()) {
			recordSubject.onCompleted();
			resetRecorder();
		}
		recordSubject = PublishSubject.create();
		return recordSubject.doOnSubscribe(new Action0() {
			@Override
			public void call() {
				// An empty path ends the stream with an error before any recorder exists.
				if (TextUtils.isEmpty(filePath)) {
					recordSubject.onError(new Throwable("File path is empty"));
					return;
				}
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				recorder.setAudioSamplingRate(44100);
				recorder.setOutputFile(filePath);
				// The limits are 5 * 60 * 1000 = 300000 ms and 1000 * 1000 = 1,000,000 bytes;
				// reaching either one fires onInfo below.
				recorder.setMaxDuration(5 * 60 * 1000);//max 5 min
				recorder.setMaxFileSize((long) (1000 * 1000));//max 1 mb
				recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
					@Override
					public void onInfo(MediaRecorder mr, int what, int extra) {
						// When a limit is reached the recording is stopped and completed, so the
						// subscriber treats it as a normal send.
						if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what || MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED == what) {
							try {
								stopRecorder();
								recordSubject.onCompleted();
							} catch (Throwable throwable) {
								if (recorder != null) {
									try {
										recorder.release();
									} catch (Throwable e) {
										Logger.debug(e);
									}
								}
								recordSubject.onError(throwable);
							}
						}
					}
				});
				recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
					@Override
					public void onError(MediaRecorder mr, int what, int extra) {
						stopRecorder();
						recordSubject.onError(new Throwable("Error occured"));
					}
				});
				try {
					// If prepare fails, the recorder is released and cleared, so later stop or
					// cancel calls skip it.
					recorder.prepare();
				} catch (IOException e) {
					recordSubject.onError(new Throwable("Media Recorder prepare failed"));
					recorder.release();
					recorder = null;
					return;
				}
				recorder.start();
			}
		});
	}

	void resetRecorder() {
		if (recorder != null) {
			try {
				recorder.reset();
				recorder.release();
				recorder = null;
			} catch (Throwable throwable) {
				Logger.debug(throwable);
			}
		}
	}

	/**
	 * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, so this falls
	 * back to reset and release.
	 */
	private void stopRecorder() {
		if (recorder != null) {
			try {
				recorder.stop();
				recorder.release();
				recorder = null;
			} catch (Throwable throwable) {
				Logger.debug(throwable);
				resetRecorder();
			}
		}
	}

	/**
	 * The recorder is stopped before the stream completes, so the file is finished before the
	 * subscriber checks that it exists.
	 */
	void stopRecording() {
		try {
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		} catch (Throwable throwable) {
			Logger.debug(throwable);
			resetRecorder();
		}
		if (recordSubject != null) {
			recordSubject.onCompleted();
		}
	}

	/**
	 * The stream ends with an error first, so the subscriber treats the recording as cancelled
	 * before the recorder is torn down.
	 */
	void cancelRecording() {
		if (recordSubject != null) {
			recordSubject.onError(new CancelAudioRecordThrowable());
		}
		try {
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		} catch (Throwable throwable) {
			Logger.debug(throwable);
			resetRecorder();
		}
	}

	static class CancelAudioRecordThrowable extends Throwable {}

	/**
	 * True only while a player exists, is actually playing, and was started for exactly this path.
	 */
	boolean isPlayingPath(String path) {
		if (mediaPlayer!=null && mediaPlayer.isPlaying() && playingPath != null) {
			return playingPath.equals(path);
		}
		return false;
	}

	MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * Toggles playback: if this path is already playing, playback stops and null is returned.
	 * Otherwise any existing player is released and a new stream is returned.
	 */
	Observable<AudioProgress> startPlayback(final Context context, final String path, final File file) {
		if (playSubject != null && !playSubject.hasCompleted() && !playSubject.hasThrowable()) {
			playSubject.onCompleted();
		}
		if (playingPath != null && playingPath.equals(path) && mediaPlayer != null && mediaPlayer.isPlaying()) {
			stopPlayback();
			return null;
		} else {
			playingPath = null;
			if (this.mediaPlayer != null) {
				if (this.mediaPlayer.isPlaying()) {
					this.mediaPlayer.stop();
				}
				this.mediaPlayer.reset();
				this.mediaPlayer.release();
				this.mediaPlayer = null;
			}
			playSubject = PublishSubject.create();
			return playSubject.doOnSubscribe(new Action0() {
				@Override
				public void call() {
					// A missing file ends the stream without emitting any progress.
					if (file == null || !file.exists()) {
						playSubject.onCompleted();
						return;
					}
					mediaPlayer = new MediaPlayer();
					try {
						// Devices older than Lollipop route playback through the speakerphone.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
							((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
						}
						mediaPlayer.setDataSource(file.getAbsolutePath());

						mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								if (playSubject!=null) {
									playSubject.onCompleted();
								}
							}
						});
						mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
							@Override
							public boolean onInfo(MediaPlayer mp, int what, int extra) {
								return false;
							}
						});
						// Returning false makes MediaPlayer also call the completion listener; the
						// subject has already terminated by then, so that completion is ignored.
						mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
							@Override
							public boolean onError(MediaPlayer mp, int what, int extra) {
								if (playSubject!=null) {
									playSubject.onError(new Throwable("play error"));
								}
								return false;
							}
						});
						mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								if (mediaPlayer == null) {
									Logger.warn("onPrepared: mediaPlayer is null");
									if (playSubject!=null) {
										playSubject.onError(new Throwable("null player"));
									}
								} else {
									// playingPath is set only once the player starts, so
									// isPlayingPath stays false while the player is still
									// preparing.
									mediaPlayer.start();
									playingPath = path;
									try {
										Thread.sleep(20);
									} catch (InterruptedException e) {
										Logger.debug(e);
									}
									playSubject.onNext(new AudioProgress(path, 1));
								}
							}
						});
						// Preparation runs asynchronously; playback begins later in onPrepared.
						mediaPlayer.prepareAsync();
					} catch (IOException ignored) {
						if (playSubject!=null) {
							playSubject.onError(new Throwable("Media Player error"));
						}
					}
				}
			});
		}
	}

	void pausePlayback() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
	}

	void resumePlayback() {
		if (mediaPlayer != null) {
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Clearing playingPath and the player makes isPlayingPath false and lets the next
	 * startPlayback begin from scratch.
	 */
	void stopPlayback() {
		if (playSubject!=null) {
			playSubject.onCompleted();
		}
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
		}
		mediaPlayer = null;
		playingPath = null;
	}
}
