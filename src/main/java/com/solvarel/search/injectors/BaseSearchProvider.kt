/*
 * Contract for a provider that turns a query string into an Observable of typed result lists.
 */
package com.solvarel.search.injectors

import com.solvarel.search.models.BaseSearchResult
import com.solvarel.search.models.SearchType
import io.reactivex.Observable

abstract class BaseSearchProvider<T : BaseSearchResult>(val searchType: SearchType) {

    abstract fun search(query: String): Observable<List<T>>
}
