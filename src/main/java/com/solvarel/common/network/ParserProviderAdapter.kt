package com.solvarel.common.network

/** Marks a Gson type adapter that the app's parser registers. */
interface ParserProviderAdapter
