/*
 * Exposes one activity-scoped UserStateRepositoryImpl under two interfaces, UserStateRepository
 * and InternalService, built from the identity and token repositories and the scheduler qualified
 * as io.
 */
package com.solvarel.di

import com.solvarel.common.service.InternalService
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.UserStateRepository
import com.solvarel.identity.UserStateRepositoryImpl
import com.solvarel.identity.token.TokenRepository
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named

@ActivityScope
@Module
class UserStateModule {

    @Provides
    @ActivityScope
    fun provideUserState(it: UserStateRepositoryImpl): UserStateRepository {
        return it
    }

    @Provides
    @ActivityScope
    fun provideUserInternalService(it: UserStateRepositoryImpl): InternalService {
        return it
    }

    @Provides
    @ActivityScope
    fun provideUserStateImp(identityRepository: IdentityRepository,
                            tokenRepository : TokenRepository,
                            @Named("io") scheduler: Scheduler) = UserStateRepositoryImpl(identityRepository, tokenRepository, scheduler)
}
