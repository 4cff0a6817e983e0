package com.solvarel.common.data.source

/**
 * A source of data items of type [T].
 */
interface DataSource<T>
