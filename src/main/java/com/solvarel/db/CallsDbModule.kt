/*
 * Dagger module that provides the calls DAO from the shared database.
 */
package com.solvarel.db

import com.solvarel.db.calls.CallEntityDao as CallsDao
import dagger.Module
import dagger.Provides

@Module
class CallsDbModule {
    @Provides
    fun provideCallsDao(veonDatabase: VeonDatabase): CallsDao = veonDatabase.getCallEntityDao()
}
