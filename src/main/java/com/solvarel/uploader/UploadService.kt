/*
 * Runs uploads in a background service. Each start intent names an upload id and whether it is an
 * avatar, which selects SendAvatarUseCase or SendUploadUseCase. The chosen Completable runs on the
 * io scheduler and reports back on the main thread. runningUploads tracks the ids in flight, and
 * the service stops itself once the set empties after an upload ends, whether it succeeded or
 * failed.
 */
package com.solvarel.uploader

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.solvarel.di.VeonDagger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UploadService : Service() {
    @Inject
    lateinit var sendUploadUseCase: SendUploadUseCase

    @Inject
    lateinit var sendAvatarUseCase: SendAvatarUseCase

    /**
     * Changed only from onStartCommand and the main-thread callbacks, so all access stays on the
     * main thread. Two starts for one id share a single entry.
     */
    private val runningUploads: MutableSet<Long> = mutableSetOf()

    companion object {
        private const val EXTRA_UPLOAD_ID = "UploadService.EXTRA_MEDIA_URI"
        private const val EXTRA_IS_AVATAR = "UploadService.EXTRA_IS_AVATAR"

        // Marks the upload as an avatar, so onStartCommand picks SendAvatarUseCase.
        fun getUploadAvatarIntent(context: Context, uploadId: Long): Intent {
            return Intent(context, UploadService::class.java)
                .putExtra(EXTRA_UPLOAD_ID, uploadId)
                .putExtra(EXTRA_IS_AVATAR, true)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must happen here, before onStartCommand reads the lateinit use cases, or those
        // reads would throw.
        VeonDagger.getInstance(this).appComponent.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // -1 stands for a missing id. onStartCommand then throws rather than starting an upload
        // without one.
        val uploadId = intent.getLongExtra(EXTRA_UPLOAD_ID, -1)
        val isAvatar = intent.getBooleanExtra(EXTRA_IS_AVATAR, false)

        if (uploadId == -1L) {
            throw IllegalArgumentException("No value for upload id")
        }

        onUploadStarted(uploadId)

        val uploadCompletable = if (isAvatar) {
            sendAvatarUseCase.execute(uploadId)
        } else {
            sendUploadUseCase.execute(uploadId)
        }

        uploadCompletable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onUploadFinished(uploadId) },
                { onUploadFinished(uploadId) }
            )
        // If the system kills the process, the service is not recreated, so uploads in progress
        // are not resumed.
        return START_NOT_STICKY
    }

    private fun onUploadStarted(uploadId: Long) {
        if (runningUploads.isEmpty()) {
        }
        runningUploads.add(uploadId)
    }

    private fun onUploadFinished(uploadId: Long) {
        runningUploads.remove(uploadId)

        if (runningUploads.isEmpty()) {
            stopSelf()
        }
    }
}
