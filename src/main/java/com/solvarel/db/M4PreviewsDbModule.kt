/*
 * Dagger module that provides the M4 previews DAO from the shared database.
 */
package com.solvarel.db

import com.solvarel.db.m4.dao.M4PreviewsDao
import dagger.Module
import dagger.Provides

@Module
class M4PreviewsDbModule {
    @Provides
    fun provideM4PreviewsDao(veonDatabase: VeonDatabase): M4PreviewsDao = veonDatabase.getM4PreviewsDao()
}
