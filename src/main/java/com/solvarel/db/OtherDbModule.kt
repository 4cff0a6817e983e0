/*
 * Dagger module that provides the upload and key-value DAOs from the shared VeonDatabase, calling
 * the getter again for each injection.
 */
package com.solvarel.db

import com.solvarel.db.keyvalue.KeyValueDao
import com.solvarel.db.upload.UploadDao
import dagger.Module
import dagger.Provides

@Module
class OtherDbModule {
    @Provides
    fun provideUploadDao(veonDatabase: VeonDatabase): UploadDao {
        return veonDatabase.getUploadDao()
    }

    @Provides
    fun provideKeyValueDao(veonDatabase: VeonDatabase): KeyValueDao {
        return veonDatabase.getKeyValueDao()
    }
}
