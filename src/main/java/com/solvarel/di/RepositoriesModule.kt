/*
 * Binds each repository interface to its concrete class and provides the two objects Dagger cannot
 * build from a constructor: the shared SQLite handle and the typing repository object. The @Binds
 * methods add no logic; Dagger constructs each implementation and hands it out wherever the
 * interface is requested. The companion object holds the real factory methods, which must be
 * static for an abstract module.
 */
package com.solvarel.di

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.solrevik.button.db.DatabaseManager
import com.solvarel.content.repositories.legacy.ChannelRepository
import com.solvarel.content.repositories.legacy.OfferRepository
import com.solvarel.payment.option.PaymentOptionRepository
import com.solvarel.payment.option.PaymentOptionRepositoryImpl
import com.solvarel.repositories.CallRepository
import com.solvarel.repositories.CallRepositoryImpl
import com.solvarel.repositories.ChannelRepositoryImpl
import com.solvarel.repositories.ContactRepository
import com.solvarel.repositories.ContactRepositoryImpl
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.ConversationRepositoryImpl
import com.solvarel.repositories.CwsContactRepository
import com.solvarel.repositories.CwsContactRepositoryImpl
import com.solvarel.repositories.FirstTimeLaunchRepository
import com.solvarel.repositories.FirstTimeLaunchRepositoryImpl
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MainUserRepositoryImpl
import com.solvarel.repositories.MediaContentRepository
import com.solvarel.repositories.MediaContentRepositoryImpl
import com.solvarel.repositories.MediaItemRepository
import com.solvarel.repositories.MediaItemRepositoryImpl
import com.solvarel.repositories.MessagesRepository
import com.solvarel.repositories.MessagesRepositoryImpl
import com.solvarel.repositories.OfferRepositoryImpl
import com.solvarel.repositories.SearchRepository
import com.solvarel.repositories.SearchRepositoryImpl
import com.solvarel.repositories.TimeZoneRepository
import com.solvarel.repositories.TimeZoneRepositoryImpl
import com.solvarel.repositories.TypingRepository
import com.solvarel.repositories.TypingRepositoryImpl
import com.solvarel.repositories.UserRepository
import com.solvarel.repositories.UserRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class RepositoriesModule {

    @Binds
    abstract fun bindPaymentOptionRepository(paymentOptionRepository: PaymentOptionRepositoryImpl): PaymentOptionRepository

    @Binds
    abstract fun bindsTimeZoneRepository(repo: TimeZoneRepositoryImpl): TimeZoneRepository

    @Binds
    abstract fun provideCallRepository(repo: CallRepositoryImpl): CallRepository

    /**
     * The interface comes from the legacy content package while the implementation is in the
     * repositories package, so code injecting the legacy ChannelRepository type receives
     * ChannelRepositoryImpl.
     */
    @Binds
    internal abstract fun provideChannelRepository(repo: ChannelRepositoryImpl): ChannelRepository

    @Binds
    abstract fun provideContactsRepository(repo: ContactRepositoryImpl): ContactRepository

    @Binds
    abstract fun provideConversationRepository(repo: ConversationRepositoryImpl): ConversationRepository

    @Binds
    abstract fun provideCwsContactRepository(repo: CwsContactRepositoryImpl): CwsContactRepository

    @Binds
    abstract fun provideFirstTimeLaunchRepository(repo: FirstTimeLaunchRepositoryImpl): FirstTimeLaunchRepository

    @Binds
    abstract fun provideMainUserRepository(repo: MainUserRepositoryImpl): MainUserRepository

    @Binds
    abstract fun provideMediaContentRepository(repo: MediaContentRepositoryImpl): MediaContentRepository

    @Binds
    abstract fun provideMediaItemRepository(repo: MediaItemRepositoryImpl): MediaItemRepository

    @Binds
    abstract fun provideMessagesRepository(repo: MessagesRepositoryImpl): MessagesRepository

    /**
     * Same split as the channel binding: the legacy OfferRepository type resolves to
     * OfferRepositoryImpl.
     */
    @Binds
    abstract fun provideOfferRepository(repo: OfferRepositoryImpl): OfferRepository

    @Binds
    abstract fun provideSearchRepository(repo: SearchRepositoryImpl): SearchRepository

    @Binds
    abstract fun provideUserRepository(repo: UserRepositoryImpl): UserRepository

    @Module
    companion object {

        @Singleton
        @JvmStatic
        @Provides
        fun provideSqlDatabase(context: Context): SQLiteDatabase {
            // The application context is passed so the database manager gets a context living as
            // long as the application, whatever context was injected; the raw database is cast to
            // the Android SQLiteDatabase, and that cast throws ClassCastException if it is another
            // type.
            return DatabaseManager.getInstance(context.applicationContext)
                .daoSession
                .database
                .rawDatabase as SQLiteDatabase
        }

        /**
         * TypingRepositoryImpl is used as a value, so it is a Kotlin object: every call returns
         * that one instance even without a scope annotation.
         */
        @JvmStatic
        @Provides
        fun provideTypingRepository(): TypingRepository = TypingRepositoryImpl
    }
}
