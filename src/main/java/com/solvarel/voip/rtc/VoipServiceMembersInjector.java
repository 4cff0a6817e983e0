/*
 * Performs field injection into an existing VoipService rather than constructing one. Three
 * providers are held. Each injectMembers call pulls a value from each provider and writes it
 * straight into the service's jidFactory, loadContactNameUseCase and voipRepository fields, which
 * therefore must be reachable from this package.
 */
package com.solvarel.voip.rtc;

import com.solvarel.contacts.LoadContactNameUseCase;
import com.solvarel.voip.VoipRepository;
import com.solvarel.xmpp.model.JidFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoipServiceMembersInjector implements MembersInjector<VoipService> {
   private final Provider<JidFactory> jidFactoryProvider;
   private final Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider;
   private final Provider<VoipRepository> voipRepositoryProvider;

   public VoipServiceMembersInjector(Provider<JidFactory> jidFactoryProvider, Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider, Provider<VoipRepository> voipRepositoryProvider) {
      assert jidFactoryProvider != null;

      this.jidFactoryProvider = jidFactoryProvider;
      assert loadContactNameUseCaseProvider != null;

      this.loadContactNameUseCaseProvider = loadContactNameUseCaseProvider;
      assert voipRepositoryProvider != null;

      this.voipRepositoryProvider = voipRepositoryProvider;
   }

   public static MembersInjector<VoipService> create(Provider<JidFactory> jidFactoryProvider, Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider, Provider<VoipRepository> voipRepositoryProvider) {
      return new VoipServiceMembersInjector(jidFactoryProvider, loadContactNameUseCaseProvider, voipRepositoryProvider);
   }

   @Override
   public void injectMembers(VoipService service) {
      // A null target fails fast with an explicit NullPointerException before any provider is
      // touched.
      if(service == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // Each call asks the providers again, so injecting the same service twice can replace its
         // fields with new objects if the providers return fresh ones.
         service.jidFactory = this.jidFactoryProvider.get();
         service.loadContactNameUseCase = this.loadContactNameUseCaseProvider.get();
         service.voipRepository = this.voipRepositoryProvider.get();
      }
   }
}
