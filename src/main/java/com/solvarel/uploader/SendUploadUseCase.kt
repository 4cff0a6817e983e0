/*
 * Supplies the HTTP-storage specifics for BaseSendMediaUseCase, which receives the repository and
 * request holder. It loads HTTP_STORAGE credentials, builds a body from the upload's file, and
 * wraps it in an authenticated POST request. It then reads the stored file's URL from the
 * response.
 */
package com.solvarel.uploader

import com.solvarel.xmpp.JingleCredentials
import com.solvarel.xmpp.LoadJingleCredentialsUseCase
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.File

class SendUploadUseCase(private val loadJingleCredentialsUseCase: LoadJingleCredentialsUseCase,
                                          uploadRepository: UploadRepository,
                                          requestHolder: UploadRequestHolder
) : BaseSendMediaUseCase(uploadRepository, requestHolder) {

    override fun loadCredentials(): Single<JingleCredentials> =
            loadJingleCredentialsUseCase.load(JingleCredentials.Type.HTTP_STORAGE)

    override fun createBody(uploadId: Long, upload: Upload): RequestBody {
        // The body streams the file found at upload.path; uploadId plays no part in it.
        return MultipartBody.create(MediaType.parse("application/json"), File(upload.path))
    }

    /**
     * Credentials supply both the target URL and the Username and Token headers, and File-type
     * carries the upload's media type.
     */
    override fun createRequest(credentials: JingleCredentials, body: RequestBody, upload: Upload): Request {
        return Request.Builder()
            .url(credentials.url)
            .header("Username", credentials.username)
            .header("Token", credentials.token)
            .header("File-type", upload.mediaType)
            .method("POST", body)
            .build()
    }

    /**
     * A missing Location header throws IllegalStateException naming the response, rather than
     * returning null.
     */
    override fun extractUploadUrl(response: Response): String =
            response.header("Location") ?: throw IllegalStateException("No Location header found in response: $response")

}
