/*
 * Supplies ChatPresenter objects for dependency injection. Each get() builds a new presenter from
 * the interactor, toolbar converter and date-sections providers, then runs the members injector
 * over it before returning it. All four collaborators are fixed when the factory is created,
 * either through the constructor or the static create(), and later calls only read them.
 */
package com.solvarel.chat.details.chat.mvi;

import com.solvarel.chat.details.chat.DateSectionsGenerator;
import com.solvarel.chat.details.chat.viewmodels.ToolbarViewModelConverter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatPresenterFactory
  implements Factory<ChatPresenter>
{
  private final Provider<ChatInteractor> chatInteractorProvider;
  private final Provider<DateSectionsGenerator> dateSectionsGeneratorProvider;
  private final MembersInjector<ChatPresenter> membersInjector;
  private final Provider<ToolbarViewModelConverter> toolbarViewModelConverterProvider;

  public ChatPresenterFactory(MembersInjector<ChatPresenter> membersInjector, Provider<ChatInteractor> chatInteractorProvider, Provider<ToolbarViewModelConverter> toolbarViewModelConverterProvider, Provider<DateSectionsGenerator> dateSectionsGeneratorProvider)
  {
    // These null checks are asserts, so they run only when Java assertions are enabled; otherwise
    // a null argument is stored and fails later, at the first get().
    assert ((membersInjector != null));
    this.membersInjector = membersInjector;
    assert ((chatInteractorProvider != null));
    this.chatInteractorProvider = chatInteractorProvider;
    assert ((toolbarViewModelConverterProvider != null));
    this.toolbarViewModelConverterProvider = toolbarViewModelConverterProvider;
    assert ((dateSectionsGeneratorProvider != null));
    this.dateSectionsGeneratorProvider = dateSectionsGeneratorProvider;
  }

  public static Factory<ChatPresenter> create(MembersInjector<ChatPresenter> membersInjector, Provider<ChatInteractor> chatInteractorProvider, Provider<ToolbarViewModelConverter> toolbarViewModelConverterProvider, Provider<DateSectionsGenerator> dateSectionsGeneratorProvider)
  {
    return new ChatPresenterFactory(membersInjector, chatInteractorProvider, toolbarViewModelConverterProvider, dateSectionsGeneratorProvider);
  }

  @Override
  public ChatPresenter get()
  {
    return newInstance();
  }

  public ChatPresenter newInstance()
  {
    // The three constructor arguments are resolved first, and members injection runs on the
    // finished object. Anything the injector sets is therefore not yet available inside the
    // ChatPresenter constructor. The injected instance is the one handed back to the caller.
    return MembersInjectors.injectMembers(this.membersInjector, new ChatPresenter(this.chatInteractorProvider.get(), this.toolbarViewModelConverterProvider.get(), this.dateSectionsGeneratorProvider.get()));
  }
}
