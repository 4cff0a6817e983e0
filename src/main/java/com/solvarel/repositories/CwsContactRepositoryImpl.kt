package com.solvarel.repositories

import javax.inject.Inject

/**
 * The [CwsContactRepository] RepositoriesModule binds.
 */
class CwsContactRepositoryImpl @Inject constructor() : CwsContactRepository
