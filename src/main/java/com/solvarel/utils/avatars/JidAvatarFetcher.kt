/*
 * Glide DataFetcher that downloads an avatar by seq over HTTP. loadData blocks while it fetches
 * avatar credentials, then builds the URL from their base URL, the seq and the size. It executes
 * the call synchronously and returns the body stream wrapped in MaybeLoadData. The successful
 * response stays open until cleanup closes it, and cancel sets a flag and aborts the stored call.
 */
package com.solvarel.utils.avatars

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.solvarel.di.VeonDagger
import com.solvarel.xmpp.JingleCredentials
import com.solvarel.xmpp.LoadJingleCredentialsUseCase
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class JidAvatarFetcher(context: Context, val seq: String, val thumbnail: Boolean) : DataFetcher<MaybeLoadData> {

    @Inject
    lateinit var client: OkHttpClient

    @Inject
    lateinit var loadJingleCredentialsUseCase: LoadJingleCredentialsUseCase

    private val request = AtomicReference<Call>()

    private val cancelled = AtomicBoolean(false)

    private var response: Response? = null

    init {
        // Injection runs in the constructor, so client and the use case are set before Glide calls
        // loadData.
        VeonDagger.getInstance(context).appComponent.inject(this)
    }

    override fun loadData(priority: Priority?): MaybeLoadData? {
       val credentials: JingleCredentials = try {
           loadJingleCredentialsUseCase.load(JingleCredentials.Type.AVATAR).blockingGet()
       } catch (e: Exception) {
            // A credential failure ends the load with null instead of propagating the exception.
            return null
        }
        // A cancel that arrives while credentials load has no Call to abort yet, so the flag is
        // checked here.
        if (cancelled.get()) {
            return null
        }
        // For example, seq "42" with thumbnail true requests <base>/42_256x256, and with thumbnail
        // false it requests <base>/42_original.
        val url = "${credentials.url}/${seq}_${if(thumbnail) "256x256" else "original"}"
        val request = Request.Builder().url(url).build()
        val call = client.newCall(request)
        this.request.set(call)
        val response = FirebasePerfOkHttpClient.execute(call)
        // cleanup only closes the stored response, so a failed response must be closed here.
        if (!response.isSuccessful) {
            response.close()
            return null
        }
        this.response = response
        // The stream reads from the still-open response, which cleanup closes afterwards.
        return MaybeLoadData(response.body()?.byteStream())
    }

    override fun getId(): String {
        // Keys the fetch by seq and size, so the thumbnail and the original are told apart.
        return "${seq}:${thumbnail}"
    }

    override fun cancel() {
        cancelled.set(true)
        request.get()?.cancel()
    }

    override fun cleanup() {
        response?.close()
    }

}
