/*
 * Uploads an avatar by filling in the steps BaseSendMediaUseCase leaves open: fetch avatar-type
 * Jingle credentials, build a file body, POST it and report where the file landed. loadCredentials
 * stores the credentials' url in a shared field that extractUploadUrl later reads. If no load has
 * succeeded, extractUploadUrl throws. Both the request URL and the reported URL append the current
 * account's JID resource to that base url.
 */
package com.solvarel.uploader

import com.solvarel.xmpp.JingleCredentials
import com.solvarel.xmpp.LoadJingleCredentialsUseCase
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.File
import javax.inject.Inject

class SendAvatarUseCase @Inject constructor(
    private val loadJingleCredentialsUseCase: LoadJingleCredentialsUseCase,
    uploadRepository: UploadRepository,
    requestHolder: UploadRequestHolder,
    private val userAccountRepository: UserAccountRepository
) : BaseSendMediaUseCase(uploadRepository, requestHolder) {

    /**
     * Volatile, so a value written in loadCredentials' success callback is visible to
     * extractUploadUrl on another thread.
     */
    @Volatile
    private var uploadUrl: String? = null

    override fun loadCredentials(): Single<JingleCredentials> {
        return loadJingleCredentialsUseCase.load(JingleCredentials.Type.AVATAR)
            .doOnSuccess {
                uploadUrl = it.url
            }
    }

    override fun createBody(uploadId: Long, upload: Upload): RequestBody {
        // The content type comes from the upload's mediaType string and the bytes from the file at
        // upload.path. uploadId is not used.
        return RequestBody.create(MediaType.parse(upload.mediaType), File(upload.path))
    }

    override fun createRequest(
        credentials: JingleCredentials,
        body: RequestBody,
        upload: Upload
    ): Request {
        val jid = userAccountRepository.jid
        // A base url U and resource R give U/R. Auth goes in the Username and Token headers, and
        // the JID domain goes in Domain.
        return Request.Builder()
            .url("${credentials.url}/${jid.resource}")
            .header("Username", credentials.username)
            .header("Token", credentials.token)
            .header("Domain", jid.domain)
            .method("POST", body)
            .build()
    }

    override fun extractUploadUrl(response: Response): String {
        val jid = userAccountRepository.jid

        // The response itself is not read. The result is rebuilt from the stored url and the
        // current JID.
        return uploadUrl?.let { "$it/${jid.resource}" }
            ?: throw IllegalStateException("Upload url is null")
    }
}
