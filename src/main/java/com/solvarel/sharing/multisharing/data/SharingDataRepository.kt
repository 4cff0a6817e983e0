package com.solvarel.sharing.multisharing.data

import com.solvarel.sharing.media.MediaItemViewModel
import com.solvarel.sharing.multisharing.SharingData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds what the screen shares: the data it was opened with, the comment typed and the media the
 * editor left (with whether the user already pressed send with it).
 */
class SharingDataRepository {
    private val dataSubject: BehaviorSubject<SharingData> = BehaviorSubject.create()

    @Volatile
    var comment: String = ""

    @Volatile
    var media: List<MediaItemViewModel> = emptyList()
        private set

    @Volatile
    var isMediaFinal: Boolean = false
        private set

    fun setData(data: SharingData) = dataSubject.onNext(data)

    fun getData(): SharingData? = dataSubject.value

    fun observe(): Observable<SharingData> = dataSubject

    fun setMedia(items: List<MediaItemViewModel>, isFinal: Boolean) {
        media = items
        isMediaFinal = isFinal
    }
}
