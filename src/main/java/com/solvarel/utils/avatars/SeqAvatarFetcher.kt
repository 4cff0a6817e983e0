/*
 * Glide data fetcher that loads an avatar by seq. It blocks on the calling thread while it
 * resolves the seq to a jid, loads AVATAR Jingle credentials, and runs one OkHttp GET through the
 * Firebase performance wrapper. cancel can come from another thread, so the call, the cancel flag
 * and the response body live in atomics. Glide calls cleanup after it reads the returned stream,
 * and that is when the body gets closed.
 */
package com.solvarel.utils.avatars

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.solvarel.contacts.jidseq.LoadJidBySeqUseCase
import com.solvarel.di.VeonDagger
import com.solvarel.xmpp.JingleCredentials
import com.solvarel.xmpp.LoadJingleCredentialsUseCase
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class SeqAvatarFetcher(
        context: Context,
        private val seq: String,
        private val thumbnail: Boolean
): DataFetcher<MaybeLoadData> {
    /**
     * Fills the lateinit fields below, which fetchAvatar uses without further checks.
     */
    init {
        VeonDagger.getInstance(context)
                .appComponent
                .inject(this)
    }

    @Inject
    lateinit var client: OkHttpClient

    @Inject
    lateinit var loadJingleCredentialsUseCase: LoadJingleCredentialsUseCase

    @Inject
    lateinit var loadJidBySeqUseCase: LoadJidBySeqUseCase

    /**
     * Holds the live call so that cancel, running on another thread, can abort a blocked execute.
     */
    private val request = AtomicReference<Call>(null)
    private val cancelled = AtomicBoolean(false)
    private val responseBody = AtomicReference<ResponseBody>(null)

    override fun loadData(priority: Priority): MaybeLoadData? = fetchAvatar(priority)

    /**
     * Cache key; seq "42" with thumbnail true gives "42:true", so a thumbnail and an original are
     * kept apart.
     */
    override fun getId(): String = seq + (":" + thumbnail)

    override fun cancel() {
        cancelled.set(true)
        request.get()?.cancel()
    }

    /**
     * getAndSet makes the close happen at most once, even if cleanup runs twice.
     */
    override fun cleanup() {
        responseBody.getAndSet(null)?.close()
    }

    private fun fetchAvatar(priority: Priority): MaybeLoadData? {
        // A failed jid lookup returns MaybeLoadData(null), but a failed credentials load further
        // down returns null.
        val jid = try {
            loadJidBySeqUseCase.execute(seq).blockingGet() as String
        } catch (e: Exception) {
            return MaybeLoadData(null)
        }

        if (cancelled.get()) return null

        val credentials = try {
            loadJingleCredentialsUseCase.load(JingleCredentials.Type.AVATAR).blockingGet() as JingleCredentials
        } catch (e: Exception) {
            return null
        }

        // Thumbnails are served at 256x256, otherwise the original image is requested
        val url = "${credentials.url}/${jid}_${if (thumbnail) "256x256" else "original"}"

        val httpRequest = Request.Builder()
                .url(url)
                .build()

        val call = client.newCall(httpRequest)
        // Publishing the call before the check below covers both timings: a cancel that ran
        // earlier is caught by the flag, and a later one cancels this call.
        request.set(call)
        if (cancelled.get()) return null
        val response = FirebasePerfOkHttpClient.execute(call)
        // The body is stored before the success check, so cleanup also closes the body of a failed
        // response.
        responseBody.set(response.body())
        if (!response.isSuccessful) return MaybeLoadData(null)
        // The stream stays open for Glide to read until cleanup closes the body.
        return MaybeLoadData(response.body()?.byteStream())
    }
}
