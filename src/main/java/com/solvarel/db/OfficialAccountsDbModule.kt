/*
 * Dagger module that provides four DAOs, each by calling a getter on the one VeonDatabase it is
 * given. Because of the import aliases, BaseDao is injected as OfficialAccountsDao and
 * MultimediaMessageDao as CollectionsDao. No method has a scope annotation, so Dagger calls the
 * getter again for each injection.
 */
package com.solvarel.db

import com.solvarel.db.multimedia.dao.MultimediaMessageDao as CollectionsDao
import com.solvarel.db.multimedia.dao.ContentsDao
import com.solvarel.db.multimedia.dao.OfferPromoDao
import com.solvarel.db.multimedia.dao.BaseDao as OfficialAccountsDao
import dagger.Module
import dagger.Provides

@Module
class OfficialAccountsDbModule {
    @Provides
    fun provideLocalOfficialAccountsDao(veonDatabase: VeonDatabase): OfficialAccountsDao {
        return veonDatabase.getBaseDao()
    }

    @Provides
    fun provideLocalContentsDao(veonDatabase: VeonDatabase): ContentsDao {
        return veonDatabase.getContentsDao()
    }

    @Provides
    fun provideOfferPromoDao(veonDatabase: VeonDatabase): OfferPromoDao {
        return veonDatabase.getOfferPromoDao()
    }

    /**
     * Code that asks for CollectionsDao gets the database's multimedia message DAO, because
     * CollectionsDao is only an import alias.
     */
    @Provides
    fun provideCollectionsDao(veonDatabase: VeonDatabase): CollectionsDao {
        return veonDatabase.getMultimediaMessageDao()
    }
}
