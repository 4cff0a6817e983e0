package com.solvarel.voip.rtc;

import com.solvarel.contacts.LoadContactNameUseCase;
import com.solvarel.voip.VoipRepository;
import com.solvarel.xmpp.model.JidFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of an already constructed VoipService; it never creates the
 * service itself.
 */
public final class VoipServiceMembersInjector implements MembersInjector<VoipService> {
   private final Provider<JidFactory> connectionProvider;
   private final Provider<LoadContactNameUseCase> contactsProvider;
   private final Provider<VoipRepository> voipProvider;

   public VoipServiceMembersInjector(Provider<JidFactory> connectionProvider, Provider<LoadContactNameUseCase> contactsProvider, Provider<VoipRepository> voipProvider) {
      assert connectionProvider != null;

      this.connectionProvider = connectionProvider;
      assert contactsProvider != null;

      this.contactsProvider = contactsProvider;
      assert voipProvider != null;

      this.voipProvider = voipProvider;
   }

   public static MembersInjector<VoipService> create(Provider<JidFactory> connectionProvider, Provider<LoadContactNameUseCase> contactsProvider, Provider<VoipRepository> voipProvider) {
      return new VoipServiceMembersInjector(connectionProvider, contactsProvider, voipProvider);
   }

   @Override
   public void injectMembers(VoipService service) {
      // A null target fails fast with a NullPointerException instead of leaving fields unset. Each
      // call fetches fresh values from all three providers and overwrites earlier ones.
      if(service == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         service.jidFactory = this.connectionProvider.get();
         service.loadContactNameUseCase = this.contactsProvider.get();
         service.voipRepository = this.voipProvider.get();
      }
   }
}
