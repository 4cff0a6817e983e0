/*
 * Supplies ConsentsRepository instances by taking one API client, scheduler, key provider and DAO
 * from its four providers and passing them to the repository constructor. Dagger calls get(),
 * which delegates to newInstance(), so every call builds a fresh repository from whatever the
 * providers return at that moment.
 */
package com.solvarel.consents;

import com.solvarel.consents.network.ConsentsApi;
import com.solvarel.consents.providers.ConsentsKeyProvider;
import com.solvarel.encrypted.consent.ConsentDao;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ConsentsRepositoryFactory implements dagger.internal.Factory

	{@Override

	public Object get()

		{return newInstance();}

	private final Provider<ConsentsApi> consentsApi;

	private final Provider<Scheduler> scheduler;

	private final Provider<ConsentsKeyProvider> keyProvider;

	private final Provider<ConsentDao> consentDao;

	public ConsentsRepositoryFactory(
			Provider<ConsentsApi> consentsApi,
			Provider<Scheduler> scheduler,
			Provider<ConsentsKeyProvider> keyProvider,
			Provider<ConsentDao> consentDao) {
		// These asserts reject null providers only when Java assertions are enabled. Otherwise a
		// null provider surfaces as a NullPointerException on the first newInstance() call.
		assert consentsApi != null;
		this.consentsApi = consentsApi;
		assert scheduler != null;
		this.scheduler = scheduler;
		assert keyProvider != null;
		this.keyProvider = keyProvider;
		assert consentDao != null;
		this.consentDao = consentDao;
	}

	public ConsentsRepository newInstance() {
			return new ConsentsRepository( consentsApi.get(), scheduler.get(), keyProvider.get(), consentDao.get());
	}

	/**
	 * Creates a factory for {@link ConsentsRepository} instances.
	 */
	public static dagger.internal.Factory<ConsentsRepository> create(
			Provider<ConsentsApi> consentsApi,
			Provider<Scheduler> scheduler,
			Provider<ConsentsKeyProvider> keyProvider,
			Provider<ConsentDao> consentDao) {
		return new ConsentsRepositoryFactory( consentsApi, scheduler, keyProvider, consentDao);
	}


}
