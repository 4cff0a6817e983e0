package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import com.solvarel.about.di.AboutComponent;
import com.solvarel.analytics.core.Analytics;
import com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent;
import com.solvarel.common.android.utils.AndroidUtils;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.common.time.Clock;
import com.solvarel.config.AppConfig;
import com.solvarel.content.channel.di.ChannelScreenComponent;
import com.solvarel.content.channels.di.ChannelsScreenComponent;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.content.content.ContentActivityMembersInjector;
import com.solvarel.content.content.ContentPresenterFactory;
import com.solvarel.content.content.di.ContentComponent;
import com.solvarel.content.content.mvi.ContentPresenterMembersInjector;
import com.solvarel.content.content.mvi.ContentViewModelFactory;
import com.solvarel.content.content.offer.ContentOfferComponent;
import com.solvarel.content.content.offer.OfferFactory;
import com.solvarel.content.content.offer.OfferFragment;
import com.solvarel.content.content.offer.OfferInteractor;
import com.solvarel.content.content.offer.OfferMembersInjector;
import com.solvarel.content.content.offer.OfferPresenter;
import com.solvarel.content.content.offer.OfferPresenterFactory;
import com.solvarel.content.content.offer.OfferRouter;
import com.solvarel.content.content.offer.OfferRouterImpl;
import com.solvarel.content.content.offer.OfferViewModelFactory;
import com.solvarel.content.content.story.StoryAnalyticsHolder;
import com.solvarel.content.content.story.StoryAnalyticsHolderFactory;
import com.solvarel.content.content.story.StoryAnalyticsHolderImpl;
import com.solvarel.content.content.story.StoryFragment;
import com.solvarel.content.content.story.StoryFragmentMembersInjector;
import com.solvarel.content.content.story.StoryNavRouter;
import com.solvarel.content.content.story.StoryNavRouterFactory;
import com.solvarel.content.content.story.StoryRouter;
import com.solvarel.content.content.story.di.StoryComponent;
import com.solvarel.content.content.story.mvi.StoryInteractor;
import com.solvarel.content.content.story.mvi.StoryInteractorFactory;
import com.solvarel.content.content.story.mvi.StoryPresenter;
import com.solvarel.content.content.story.mvi.StoryPresenterFactory;
import com.solvarel.delete.DeleteActivity;
import com.solvarel.delete.DeleteActivity_MembersInjector;
import com.solvarel.delete.DeleteController;
import com.solvarel.delete.DeleteModule;
import com.solvarel.delete.DeletePresenter_Factory;
import com.solvarel.delete.DeleteUiModule;
import com.solvarel.delete.DeleteUiModule_ProvideUiHandlerFactory;
import com.solvarel.delete.DeleteViewModel;
import com.solvarel.delete.DeleteViewModel_Factory;
import com.solvarel.delete.DeleteWorker_Factory;
import com.solvarel.delete.LocalDeleteUseCaseImpl;
import com.solvarel.delete.LocalDeleteUseCase_Factory;
import com.solvarel.email.EmailVerificationRepository;
import com.solvarel.email.addemail.AddEmailEditorFactory;
import com.solvarel.email.addemail.AddEmailFragment;
import com.solvarel.email.addemail.AddEmailHelperFactory;
import com.solvarel.email.addemail.AddEmailInteractor;
import com.solvarel.email.addemail.AddEmailMembersInjector;
import com.solvarel.email.addemail.AddEmailPresenter;
import com.solvarel.email.addemail.AddEmailPresenterFactory;
import com.solvarel.email.addemail.AddEmailRouter;
import com.solvarel.email.addemail.AddEmailRouterImpl;
import com.solvarel.email.addemail.AddEmailScreenComponent;
import com.solvarel.email.api.EmailVerificationApi;
import com.solvarel.email.component.EmailFlowComponent;
import com.solvarel.email.component.EmailVerificationApiFactory;
import com.solvarel.email.component.EmailVerificationModule;
import com.solvarel.email.di.EmailVerificationRepositoryFactory;
import com.solvarel.email.prompt.EmailPromptController;
import com.solvarel.email.prompt.EmailPromptPresenterFactory;
import com.solvarel.email.verify.EmailVerificationFragment;
import com.solvarel.email.verify.EmailVerificationInteractor;
import com.solvarel.email.verify.EmailVerificationPresenter;
import com.solvarel.email.verify.EmailVerificationRouter;
import com.solvarel.email.verify.EmailVerificationRouterImpl;
import com.solvarel.email.verify.EmailVerifyEditorFactory;
import com.solvarel.email.verify.EmailVerifyHelperFactory;
import com.solvarel.email.verify.EmailVerifyMembersInjector;
import com.solvarel.email.verify.EmailVerifyPresenterFactory;
import com.solvarel.email.verify.VerifyEmailScreenComponent;
import com.solvarel.email.verify.factory.EmailVerificationServiceFactory;
import com.solvarel.email.verify.factory.EmailVerifierFactory;
import com.solvarel.email.verify.factory.ProveVerifyEmailUseCase;
import com.solvarel.email.verify.factory.RequestVerifyEmailUseCase;
import com.solvarel.encrypted.crypto.Decryptor;
import com.solvarel.encrypted.keys.EncryptedKeyProvider;
import com.solvarel.identity.IdentityApi;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.partners.audio.AudioPlaylistComponent;
import com.solvarel.partners.audio.AudioPlaylistLayout;
import com.solvarel.partners.audio.AudioPlaylistLayoutMembersInjector;
import com.solvarel.profile.edit.EditProfileRouter;
import com.solvarel.profile.edit.ProfileEditActivity;
import com.solvarel.profile.edit.ProfileEditActivityMembersInjector;
import com.solvarel.profile.edit.ProfileEditHelperFactory;
import com.solvarel.profile.edit.ProfileEditInteractor;
import com.solvarel.profile.edit.ProfileEditPresenter;
import com.solvarel.profile.edit.ProfileEditPresenterFactory;
import com.solvarel.profile.edit.ProfileEditSubcomponent;
import com.solvarel.profile.edit.ProfileEditViewFactory;
import com.solvarel.profile.edit.logic.EditorFactory;
import com.solvarel.profile.edit.logic.ErrorConverter;
import com.solvarel.profile.edit.logic.ErrorConverterImpl;
import com.solvarel.profile.edit.logic.LegacyUpdateMainUserItemUseCase;
import com.solvarel.profile.edit.logic.StatelessGatewayFactory;
import com.solvarel.profile.edit.logic.ValidatorFactory;
import com.solvarel.uploader.UploadNotifierFactory;
import com.solvarel.uploader.UploadRepository;
import com.solvarel.uploader.Uploader;
import com.solvarel.uploader.UploaderImpl;
import com.solvarel.utils.factory.SharedInstanceFactory;
import com.solvarel.voip.CallController;
import com.solvarel.voip.CallController_Factory;
import com.solvarel.voip.CallSession;
import com.solvarel.voip.CallSession_Factory;
import com.solvarel.voip.OngoingCallService;
import com.solvarel.voip.OngoingCallServiceMembersInjector;
import com.solvarel.voip.VoipActivity;
import com.solvarel.voip.VoipActivityMembersInjector;
import com.solvarel.voip.di.VoipSubcomponent;
import com.solvarel.voip.preparation.CallPreparationComponent;
import com.solvarel.xmpp.XmppDisconnectUseCase;
import com.solvarel.xmpp.XmppDisconnectUseCaseImpl;
import com.solvarel.xmpp.XmppProviderFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger component for the app. It holds app-wide providers, and each private inner class either
 * builds a subcomponent or is one. The inner classes reach the outer providers through
 * AppComponentImpl.this. They read them once, inside their own initialize(), so those outer fields
 * must already be assigned before any builder's build() runs.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Each subcomponent copies these Provider references when it is built. Reassigning a field
     * later does not reach subcomponents that already exist.
     */
    private Provider<Application> application;

    private Provider<Context> context;

    private Provider<String> baseUrl;

    private Provider<Retrofit> retrofit;

    private Provider<AppConfig> appConfig;

    private Provider<Prefs> preferences;

    private Provider<AndroidUtils> androidUtils;

    private Provider<Analytics> analytics;

    private Provider<Decryptor> decryptor;

    private Provider<UploadRepository> uploader;

    private Provider<IdentityRepository> identityRepository;

    private Provider<IdentityApi> identityApi;

    private Provider<EncryptedKeyProvider> encryptedKeyProvider;

    private Provider<Clock> clockProvider;

    private Provider<EntitySource<?>> previewPresenterProvider;

    /**
     * Builder for the chat details subcomponent. The chat id is kept as a boxed Long so that null
     * can mean "never set". A primitive long could not tell an unset id apart from 0.
     */
    private final class ChatDetailsBuilder implements ChatDetailsSubcomponent.Builder {
        private Long chatId;

        @Override
        public ChatDetailsSubcomponent.Builder chatId(long chatId) {
            return setChatId(chatId);
        }

        /**
         * Each call to buildBase() or build() makes a new component with its own cached instances.
         * Two calls never share state.
         */
        @Override
        public Entity buildBase() {
            return build();
        }

        @Override
        public ChatDetailsSubcomponent build() {
            // A null here only means chatId(...) was never called. Any value, 0 included, passes.
            if (chatId == null) {
                throw new IllegalStateException(
                        Long.class.getCanonicalName() + " must be set");
            }
            return new ChatComponent(this);
        }

        public ChatDetailsBuilder setChatId(long chatId) {
            // The long is autoboxed before the check, so this check always passes. The real guard
            // against a missing id is in build().
            this.chatId = Preconditions.checkNotNull(chatId);
            return this;
        }
    }

    /**
     * This builder takes no inputs, so build() cannot fail on missing state.
     */
    private final class VoipPreparationBuilder implements CallPreparationComponent.Builder {
        @Override
        public Entity buildBase() {
            return build();
        }

        public CallPreparationComponent build() {
            return new VoipPreparationComponent(this);
        }
    }

    /**
     * One VoipComponent exists per build(). Its CallSession and CallController are cached for the
     * component's lifetime. A VoipActivity and an OngoingCallService injected from the same
     * component therefore share one controller.
     */
    private final class VoipComponent implements VoipSubcomponent {
        private Provider<CallController> callManagerProvider;

        private MembersInjector<VoipActivity> voipActivityMembersInjector;

        private MembersInjector<OngoingCallService> ongoingCallServiceMembersInjector;

        private Provider<CallSession> voipManager;

        private VoipComponent(VoipComponentBuilder builder) {
            // This check runs only when Java assertions are enabled. In a normal run it guards
            // nothing.
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final VoipComponentBuilder builder) {
            // Inside this class the unqualified voipManager is the component's own field. The
            // outer provider must be named through AppComponentImpl.this. This field is assigned
            // first because callManagerProvider captures it on the next statement; moving it down
            // would hand the factory a null.
            this.voipManager =
                    DoubleCheck.provider(CallSession_Factory.create(AppComponentImpl.this.voipManager, AppComponentImpl.this.rtcClient, ComputationSchedulerFactory.create()));

            // With noOp(), CallController gets no field injection after construction. Only its
            // constructor arguments are supplied.
            this.callManagerProvider =
                    DoubleCheck.provider(
                            CallController_Factory.create(MembersInjectors.noOp(), this.voipManager));

            this.voipActivityMembersInjector =
                    VoipActivityMembersInjector.create(
                            callManagerProvider, AppComponentImpl.this.xmppModel, AppComponentImpl.this.audioManager, AppComponentImpl.this.preferences);

            // The service receives the same cached controller provider as the activity, not a
            // separate one.
            this.ongoingCallServiceMembersInjector =
                    OngoingCallServiceMembersInjector.create(callManagerProvider);
        }

        @Override
        public void inject(VoipActivity activity) {
            voipActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(OngoingCallService service) {
            ongoingCallServiceMembersInjector.injectMembers(service);
        }
    }

    private final class VoipComponentBuilder implements VoipSubcomponent.Builder {
        @Override
        public Entity buildBase() {
            return build();
        }

        public VoipSubcomponent build() {
            return new VoipComponent(this);
        }
    }

    /**
     * This builder takes no inputs. Every build() returns a new component.
     */
    private final class ChannelsBuilder implements ChannelsScreenComponent.Builder {
        @Override
        public Entity buildBase() {
            return build();
        }

        public ChannelsScreenComponent build() {
            return new ChannelsListComponent(this);
        }
    }

    /**
     * The channel id is required. Passing null to the setter fails immediately inside
     * checkNotNull. Never calling the setter fails later, in build(), with an
     * IllegalStateException.
     */
    private final class ChannelBuilder implements ChannelScreenComponent.Builder {
        private String channelId;

        @Override
        public ChannelScreenComponent.Builder channelId(String channelId) {
            return setChannelId(channelId);
        }

        @Override
        public Entity buildBase() {
            return build();
        }

        @Override
        public ChannelScreenComponent build() {
            if (channelId == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new ChannelComponent(this);
        }

        public ChannelBuilder setChannelId(String channelId) {
            this.channelId = Preconditions.checkNotNull(channelId);
            return this;
        }
    }

    /**
     * This component holds only a members injector. The injector reads the outer audioPartner
     * provider at each injectMembers call.
     */
    private final class AudioPlaylistComponentImpl implements AudioPlaylistComponent {
        private MembersInjector<AudioPlaylistLayout> audioPlaylistLayoutMembersInjector;

        private AudioPlaylistComponentImpl(AudioPlaylistComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AudioPlaylistComponentBuilder builder) {
            this.audioPlaylistLayoutMembersInjector =
                    AudioPlaylistLayoutMembersInjector.create(AppComponentImpl.this.audioPartner);
        }

        @Override
        public void inject(AudioPlaylistLayout audioPlaylistLayout) {
            audioPlaylistLayoutMembersInjector.injectMembers(audioPlaylistLayout);
        }
    }

    private final class AudioPlaylistComponentBuilder implements AudioPlaylistComponent.Builder {
        @Override
        public Entity buildBase() {
            return build();
        }

        @Override
        public AudioPlaylistComponent build() {
            return new AudioPlaylistComponentImpl(this);
        }
    }

    private final class AboutComponentBuilder implements AboutComponent.Builder {
        @Override
        public Entity buildBase() {
            return build();
        }

        public AboutComponent build() {
            return new AboutComponentImpl(this);
        }
    }

    /**
     * Component for the e-mail flow. The API and the repository are cached here, so every verify
     * screen built from one flow shares a single API and a single repository. A new flow gets
     * fresh instances of both.
     */
    private final class EmailComponent implements EmailFlowComponent {
        private Provider<EmailVerificationApi> emailVerificationApi;

        private Provider<EmailVerificationRepository> emailService;

        private Provider<VerifyEmailScreenComponent.Builder> verifyBuilderProvider;

        private Provider<AddEmailScreenComponent.Builder> addEmailBuilderProvider;

        private EmailComponent(EmailComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final EmailComponentBuilder builder) {
            // Each get() returns a new screen builder. Builder state, such as the e-mail set on a
            // verify builder, is never shared between screens.
            this.verifyBuilderProvider =
                    new Factory<VerifyEmailScreenComponent.Builder>() {
                        @Override
                        public VerifyEmailScreenComponent.Builder get() {
                            return new VerifyEmailBuilder();
                        }
                    };

            this.addEmailBuilderProvider =
                    new Factory<AddEmailScreenComponent.Builder>() {
                        @Override
                        public AddEmailScreenComponent.Builder get() {
                            return new AddEmailBuilder();
                        }
                    };

            // Both cached providers are assigned during construction. Any screen builder obtained
            // from this component afterwards therefore sees them non-null.
            this.emailVerificationApi =
                    DoubleCheck.provider(EmailVerificationApiFactory.create(builder.emailModule, AppComponentImpl.this.retrofit));

            // Only the module is passed in. Nothing from the outer component is captured here.
            this.emailService =
                    DoubleCheck.provider(EmailVerificationRepositoryFactory.create(builder.emailModule));
        }

        @Override
        public VerifyEmailScreenComponent.Builder verifyComponentBuilder() {
            return verifyBuilderProvider.get();
        }

        @Override
        public AddEmailScreenComponent.Builder addEmailComponentBuilder() {
            return addEmailBuilderProvider.get();
        }

        /**
         * Per-screen component for adding an e-mail. The providers form a chain in which each step
         * takes the one built before it: editor, cached router, presenter, helper, injector.
         * Reordering the assignments would pass a null into a factory.
         */
        private final class AddEmailComponent implements AddEmailScreenComponent {
            private Provider<AddEmailPresenter> addEmailRouterProvider;

            private MembersInjector<AddEmailFragment> addEmailFragmentMembersInjector;

            private Provider<AddEmailRouter> addEmailViewProvider;

            private Provider<AddEmailRouterImpl> addEmailPresenterProvider;

            private Provider<AddEmailInteractor> addEmailUseCaseProvider;

            private AddEmailComponent(AddEmailBuilder builder) {
                assert builder != null;
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final AddEmailBuilder builder) {
                this.addEmailPresenterProvider =
                        AddEmailEditorFactory.create(
                                MembersInjectors.noOp(), AppComponentImpl.this.appConfig);

                // Caching here gives one router per component. The raw factory assigned just above
                // would build a new router on every get().
                this.addEmailViewProvider = DoubleCheck.provider(addEmailPresenterProvider);

                // The presenter is cached. The helper built from it therefore always wraps the
                // same presenter instance for this screen.
                this.addEmailUseCaseProvider =
                        DoubleCheck.provider(
                                AddEmailPresenterFactory.create(
                                        addEmailViewProvider,
                                        SharedInstanceFactory.getInstance(),
                                        ComputationSchedulerFactory.create(),
                                        AppComponentImpl.this.analytics));

                this.addEmailRouterProvider =
                        DoubleCheck.provider(
                                AddEmailHelperFactory.create(
                                        MembersInjectors.noOp(), addEmailUseCaseProvider));

                this.addEmailFragmentMembersInjector =
                        AddEmailMembersInjector.create(addEmailRouterProvider, AppComponentImpl.this.appConfig);
            }

            @Override
            public void inject(AddEmailFragment fragment) {
                addEmailFragmentMembersInjector.injectMembers(fragment);
            }
        }

        /**
         * This builder takes no inputs, so build() cannot fail.
         */
        private final class AddEmailBuilder implements AddEmailScreenComponent.Builder {
            @Override
            public Entity buildBase() {
                return build();
            }

            @Override
            public AddEmailScreenComponent build() {
                return new AddEmailComponent(this);
            }
        }

        /**
         * Per-screen component for verifying an e-mail. The e-mail is fixed when the component is
         * built; showing a different address needs a new component.
         */
        private final class VerifyEmailComponent implements VerifyEmailScreenComponent {
            private Provider<EmailVerificationPresenter> verifyPresenterInjectorProvider;

            private MembersInjector<EmailVerificationFragment> emailVerificationFragmentMembersInjector;

            private Provider<EmailVerificationRouter> verifyViewProvider;

            private Provider<EmailVerificationRouterImpl> verifyPresenterProvider;

            private Provider<RequestVerifyEmailUseCase> verifyCodeUseCaseProvider;

            private Provider<ProveVerifyEmailUseCase> verifyTokenProvider;

            private Provider<EmailPromptController> promptProvider;

            private Provider<String> emailProvider;

            private Provider<EmailVerificationInteractor> verifyUseCaseProvider;

            private VerifyEmailComponent(VerifyEmailBuilder builder) {
                assert builder != null;
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final VerifyEmailBuilder builder) {
                this.verifyPresenterProvider =
                        EmailVerifyEditorFactory.create(
                                MembersInjectors.noOp(), AppComponentImpl.this.appConfig);

                this.verifyViewProvider = DoubleCheck.provider(verifyPresenterProvider);

                // This use case is not cached, so each get() builds a new one. Both use cases
                // still share the flow's cached API and repository.
                this.verifyCodeUseCaseProvider =
                        EmailVerificationServiceFactory.create(
                                emailVerificationApi, emailService, AppComponentImpl.this.clockProvider);

                this.verifyTokenProvider =
                        EmailVerifierFactory.create(
                                emailVerificationApi, emailService, AppComponentImpl.this.clockProvider);

                // The prompt provider is not cached either. The presenter receives this provider,
                // not a single instance.
                this.promptProvider =
                        EmailPromptPresenterFactory.create(
                                AppComponentImpl.this.identityApi, AppComponentImpl.this.androidUtils, ComputationSchedulerFactory.create());

                // The builder has already rejected a null e-mail. The wrapper hands out the same
                // string on every get().
                this.emailProvider = InstanceFactory.create(builder.email);

                // This line needs every provider assigned above it. It must stay after them and
                // before the helper and injector that consume it.
                this.verifyUseCaseProvider =
                        DoubleCheck.provider(
                                EmailVerifyPresenterFactory.create(
                                        verifyViewProvider,
                                        verifyCodeUseCaseProvider,
                                        verifyTokenProvider,
                                        ComputationSchedulerFactory.create(),
                                        AppComponentImpl.this.analytics,
                                        AppComponentImpl.this.identityApi, promptProvider, emailProvider));

                this.verifyPresenterInjectorProvider =
                        DoubleCheck.provider(
                                EmailVerifyHelperFactory.create(
                                        MembersInjectors.noOp(), verifyUseCaseProvider));

                this.emailVerificationFragmentMembersInjector =
                        EmailVerifyMembersInjector.create(
                                verifyPresenterInjectorProvider, AppComponentImpl.this.appConfig);
            }

            @Override
            public void inject(EmailVerificationFragment fragment) {
                emailVerificationFragmentMembersInjector.injectMembers(fragment);
            }
        }

        /**
         * The e-mail is required. setEmail delegates to email(). A null argument fails in
         * checkNotNull; a missing call fails in build(), and that message names only the String
         * type.
         */
        private final class VerifyEmailBuilder implements VerifyEmailScreenComponent.Builder {
            private String email;

            @Override
            public Entity buildBase() {
                return build();
            }

            @Override
            public VerifyEmailScreenComponent.Builder setEmail(String email) {
                return email(email);
            }

            @Override
            public VerifyEmailScreenComponent build() {
                if (email == null) {
                    throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
                }
                return new VerifyEmailComponent(this);
            }

            public VerifyEmailBuilder email(String email) {
                this.email = Preconditions.checkNotNull(email);
                return this;
            }
        }
    }

    /**
     * If no module was supplied, a default EmailVerificationModule is created. build() therefore
     * never fails for a missing module.
     */
    private final class EmailComponentBuilder implements EmailFlowComponent.Builder {
        private EmailVerificationModule emailModule;

        @Override
        public Entity buildBase() {
            return build();
        }

        public EmailFlowComponent build() {
            if (emailModule == null) {
                this.emailModule = new EmailVerificationModule();
            }

            return new EmailComponent(this);
        }
    }

    /**
     * Only the validator is cached in this component. The presenter, interactor and uploader are
     * unscoped, so each ProfileEditActivity injected gets fresh instances of them.
     */
    private final class ProfileEditComponent implements ProfileEditSubcomponent {
        private MembersInjector<ProfileEditActivity> profileEditActivityMembersInjector;

        private Provider<Uploader> uploaderInterfaceProvider;

        private Provider<EditProfileRouter> editPresenterProvider;

        private Provider<ProfileEditInteractor> editUseCaseProvider;

        private Provider<ErrorConverter> editBlInstance;

        private Provider<LegacyUpdateMainUserItemUseCase> editBlModule;

        private Provider<ProfileEditPresenter> editPresenterInjectorProvider;

        private Provider<ErrorConverterImpl> editBlProvider;

        private Provider<UploaderImpl> uploaderProvider;

        private ProfileEditComponent(ProfileEditBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ProfileEditBuilder builder) {
            this.editBlModule =
                    EditorFactory.create(
                            AppComponentImpl.this.context);

            this.editPresenterProvider =
                    ProfileEditHelperFactory.create(
                            MembersInjectors.noOp(), AppComponentImpl.this.context, AppComponentImpl.this.appConfig);

            // This uploader notifier is not cached. Each get() through either uploader provider
            // builds a new instance.
            this.uploaderProvider =
                    UploadNotifierFactory.create(
                            AppComponentImpl.this.context, AppComponentImpl.this.uploader, AppComponentImpl.this.uploadRepository);

            // UploaderImpl implements Uploader; the provider is only widened
            this.uploaderInterfaceProvider = (Provider<Uploader>) (Provider) uploaderProvider;

            // The interactor receives the widened uploader provider rather than uploaderProvider,
            // so it depends only on the Uploader type. All arguments are positional and must match
            // the factory's parameter order.
            this.editUseCaseProvider =
                    ProfileEditPresenterFactory.create(
                            AppComponentImpl.this.identityApi,
                            AppComponentImpl.this.xmppClient,
                            StatelessGatewayFactory.create(),
                            SharedInstanceFactory.getInstance(),
                            AppComponentImpl.this.refreshUserUseCase,
                            editBlModule,
                            editPresenterProvider,
                            AppComponentImpl.this.analytics,
                            uploaderInterfaceProvider,
                            AppComponentImpl.this.uploader,
                            AppComponentImpl.this.preferences,
                            ComputationSchedulerFactory.create());

            this.editBlProvider =
                    ValidatorFactory.create(
                            AppComponentImpl.this.context);

            // Caching the validator gives one instance per component. ValidatorFactory alone would
            // create a new one on each get().
            this.editBlInstance = DoubleCheck.provider(editBlProvider);

            // The view factory takes the unscoped interactor provider. Each presenter it builds
            // gets its own interactor but shares the single cached validator.
            this.editPresenterInjectorProvider =
                    ProfileEditViewFactory.create(
                            MembersInjectors.noOp(),
                            editUseCaseProvider,
                            editBlInstance);

            this.profileEditActivityMembersInjector =
                    ProfileEditActivityMembersInjector.create(
                            editPresenterInjectorProvider, AppComponentImpl.this.appConfig);
        }

        @Override
        public void inject(ProfileEditActivity activity) {
            profileEditActivityMembersInjector.injectMembers(activity);
        }
    }

    private final class ProfileEditBuilder implements ProfileEditSubcomponent.Builder {
        @Override
        public Entity buildBase() {
            return build();
        }

        public ProfileEditSubcomponent build() {
            return new ProfileEditComponent(this);
        }
    }

    /**
     * Component for the account-deletion screen. The order is fixed by dependency: handler, logout
     * store, cached logout use case, local delete, xmpp disconnect, cached router, cached
     * controller, view model, injector.
     */
    private final class DeleteComponent implements DeleteModule {
        private Provider<DeleteViewModel> deleteViewModelProvider;

        private Provider<com.solvarel.logout.LogoutUseCaseImpl> logoutProvider;

        private Provider<com.solvarel.delete.DeleteRouter> deletePresenterInstance;

        private Provider<XmppDisconnectUseCase> xmppWrapperProvider;

        private Provider<com.solvarel.logout.LogoutUseCase> logoutServiceProvider;

        private Provider<DeleteController> deleteDialogInstance;

        private Provider<com.solvarel.delete.DeletePresenter> deleteDialogProvider;

        private Provider<XmppDisconnectUseCaseImpl> xmppProvider;

        private Provider<com.solvarel.delete.DeleteRouter.DeleteRouterImpl> deletePresenterProvider;

        private Provider<com.solvarel.delete.DeleteUseCase> deleteUseCaseWrapperProvider;

        private MembersInjector<DeleteActivity> deleteActivityMembersInjector;

        private Provider<LocalDeleteUseCaseImpl> deleteUseCaseProvider;

        private Provider<Handler> handlerProvider;

        private DeleteComponent(DeleteBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final DeleteBuilder builder) {
            // The Handler comes from the builder's DeleteUiModule. It is cached, so the logout
            // store and everything else in this component share one Handler.
            this.handlerProvider =
                    DoubleCheck.provider(
                            DeleteUiModule_ProvideUiHandlerFactory.create(builder.deleteModule));

            this.logoutProvider =
                    com.solvarel.logout.LogoutStoreFactory.create(
                            AppComponentImpl.this.context, handlerProvider);

            // Caching the logout store gives a single instance per component, even though the raw
            // factory creates a new one on each get().
            this.logoutServiceProvider = DoubleCheck.provider(logoutProvider);

            this.deleteUseCaseProvider =
                    LocalDeleteUseCase_Factory.create(
                            AppComponentImpl.this.context,
                            AppComponentImpl.this.identityApi,
                            AppComponentImpl.this.preferences,
                            AppComponentImpl.this.consents,
                            AppComponentImpl.this.logoutManager);

            // The local delete use case is cached in the same way, so the controller always sees
            // one instance.
            this.deleteUseCaseWrapperProvider = DoubleCheck.provider(deleteUseCaseProvider);

            this.xmppProvider =
                    XmppProviderFactory.create(AppComponentImpl.this.providersProvider);

            // XmppDisconnectUseCaseImpl implements XmppDisconnectUseCase; the provider is only widened
            this.xmppWrapperProvider = (Provider<XmppDisconnectUseCase>) (Provider) xmppProvider;

            this.deletePresenterProvider =
                    DeleteWorker_Factory.create(
                            MembersInjectors.noOp(), AppComponentImpl.this.appConfig);

            this.deletePresenterInstance = DoubleCheck.provider(deletePresenterProvider);

            // The controller gets the cached logout, delete and router providers. Only the xmpp
            // disconnect provider is unscoped here.
            this.deleteDialogProvider =
                    DeletePresenter_Factory.create(
                            logoutServiceProvider,
                            AppComponentImpl.this.updateUserUseCaseProvider,
                            deleteUseCaseWrapperProvider,
                            xmppWrapperProvider,
                            deletePresenterInstance,
                            ComputationSchedulerFactory.create());

            // The view model is unscoped. Each injected DeleteActivity gets a new view model, but
            // all of them share this one cached controller.
            this.deleteDialogInstance = DoubleCheck.provider(deleteDialogProvider);

            this.deleteViewModelProvider =
                    DeleteViewModel_Factory.create(
                            MembersInjectors.noOp(), deleteDialogInstance);

            this.deleteActivityMembersInjector =
                    DeleteActivity_MembersInjector.create(
                            deleteViewModelProvider, AppComponentImpl.this.appConfig);
        }

        @Override
        public void inject(DeleteActivity activity) {
            deleteActivityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * If no UI module was supplied, a default DeleteUiModule is created. build() therefore never
     * fails for a missing module.
     */
    private final class DeleteBuilder implements DeleteModule.Builder {
        private DeleteUiModule deleteModule;

        @Override
        public Entity buildBase() {
            return build();
        }

        public DeleteModule build() {
            if (deleteModule == null) {
                this.deleteModule = new DeleteUiModule();
            }

            return new DeleteComponent(this);
        }
    }

    /**
     * Per-story component. Its three string providers wrap values fixed at build time, and every
     * later get() returns the same string.
     */
    private final class StoryComponentImpl implements StoryComponent {
        private Provider<String> storyUrlProvider;

        private Provider<StoryAnalyticsHolderImpl> storyRepositoryProvider;

        private Provider<StoryNavRouter> storyPresenterProvider;

        private Provider<String> storyTypeProvider;

        private Provider<StoryRouter> storyUseCaseProvider;

        private Provider<StoryInteractor> storyMviProvider;

        private MembersInjector<StoryFragment> fragmentMembersInjector;

        private Provider<String> storyIdProvider;

        private Provider<StoryAnalyticsHolder> storyRepositoryInstance;

        private Provider<StoryPresenter> storyMviInstance;

        private StoryComponentImpl(StoryBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoryBuilder builder) {
            // The builder guarantees all three strings are non-null before this constructor runs.
            this.storyIdProvider = InstanceFactory.create(builder.storyId);

            this.storyTypeProvider = InstanceFactory.create(builder.storyUrl);

            this.storyUrlProvider = InstanceFactory.create(builder.storyType);

            this.storyPresenterProvider =
                    DoubleCheck.provider(
                            StoryNavRouterFactory.create(
                                    MembersInjectors.noOp(),
                                    AppComponentImpl.this.appConfig,
                                    AppComponentImpl.this.context,
                                    storyUrlProvider));

            // Wrapping an already cached provider adds no second instance. Both fields hand out
            // the same router.
            this.storyUseCaseProvider = DoubleCheck.provider(storyPresenterProvider);

            this.storyRepositoryProvider =
                    StoryAnalyticsHolderFactory.create(AppComponentImpl.this.analytics);

            this.storyRepositoryInstance = DoubleCheck.provider(storyRepositoryProvider);

            // The interactor needs the id and type providers, the cached router and the cached
            // analytics holder. All of them must be assigned before this line.
            this.storyMviProvider =
                    DoubleCheck.provider(
                            StoryInteractorFactory.create(
                                    storyIdProvider,
                                    storyTypeProvider,
                                    AppComponentImpl.this.contentLocalRepository,
                                    AppComponentImpl.this.officialAccountsRepository,
                                    AppComponentImpl.this.fetchContentByIdUseCase,
                                    AppComponentImpl.this.contentUseCases,
                                    storyUseCaseProvider,
                                    storyRepositoryInstance,
                                    ComputationSchedulerFactory.create()));

            // The presenter is cached and wraps the single cached interactor. The fragment
            // injector below always hands out that same presenter.
            this.storyMviInstance = DoubleCheck.provider(StoryPresenterFactory.create(MembersInjectors.noOp(), storyMviProvider));

            this.fragmentMembersInjector =
                    StoryFragmentMembersInjector.create(storyMviInstance, AppComponentImpl.this.appConfig);
        }

        @Override
        public void inject(StoryFragment fragment) {
            fragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * All three strings are required. build() throws IllegalStateException for the first one still
     * missing. The message names only the String type, so it does not say which value was skipped.
     */
    private final class StoryBuilder implements StoryComponent.StoryComponentBuilder {
        private String storyId;

        private String storyType;

        private String storyUrl;

        @Override
        public StoryComponent.StoryComponentBuilder sourceContentType(String str) {
            return storyId(str);
        }

        @Override
        public Entity buildBase() {
            return build();
        }

        @Override
        public StoryComponent.StoryComponentBuilder withStoryId(String str) {
            return storyType(str);
        }

        @Override
        public StoryComponent.StoryComponentBuilder withScreenId(String str) {
            return storyUrl(str);
        }

        @Override
        public StoryComponent build() {
            if (storyId == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            if (storyType == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            if (storyUrl == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new StoryComponentImpl(this);
        }

        /**
         * A null argument fails right here inside checkNotNull, before build() is ever reached.
         */
        public StoryBuilder storyId(String storyId) {
            this.storyId = Preconditions.checkNotNull(storyId);
            return this;
        }

        public StoryBuilder storyType(String storyType) {
            this.storyType = Preconditions.checkNotNull(storyType);
            return this;
        }

        public StoryBuilder storyUrl(String storyUrl) {
            this.storyUrl = Preconditions.checkNotNull(storyUrl);
            return this;
        }
    }

    /**
     * Per-offer component. Both string values are fixed at build time. The router is cached, and
     * that one instance goes to the view model and to the fragment injector.
     */
    private final class OfferComponent implements ContentOfferComponent {
        private Provider<String> offerId;

        private Provider<String> offerNameProvider;

        private Provider<OfferRouterImpl> offerPresenterProvider;

        private Provider<OfferRouter> offerUseCaseProvider;

        private Provider<OfferInteractor> offerRepositoryProvider;

        private Provider<OfferPresenter> offerInteractorProvider;

        private MembersInjector<OfferFragment> offerFragmentMembersInjector;

        private OfferComponent(OfferBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final OfferBuilder builder) {
            // The router factory reads this provider. It must be assigned before the router at the
            // next statement.
            this.offerId = InstanceFactory.create(builder.offerName);

            this.offerPresenterProvider =
                    DoubleCheck.provider(
                            OfferFactory.create(
                                    MembersInjectors.noOp(),
                                    AppComponentImpl.this.appConfig,
                                    offerId,
                                    AppComponentImpl.this.context));

            this.offerUseCaseProvider = DoubleCheck.provider(offerPresenterProvider);

            // This provider is used only by the view model, so it only needs to be set before that
            // factory.
            this.offerNameProvider = InstanceFactory.create(builder.offerId);

            this.offerRepositoryProvider =
                    DoubleCheck.provider(
                            OfferViewModelFactory.create(
                                    offerNameProvider,
                                    ComputationSchedulerFactory.create(),
                                    AppComponentImpl.this.contentLocalRepository,
                                    AppComponentImpl.this.fetchContentByIdUseCase,
                                    AppComponentImpl.this.contentOfferUseCase,
                                    AppComponentImpl.this.contentUseCases,
                                    AppComponentImpl.this.officialAccountsRepository,
                                    offerUseCaseProvider));

            this.offerInteractorProvider =
                    DoubleCheck.provider(
                            OfferPresenterFactory.create(
                                    MembersInjectors.noOp(), offerRepositoryProvider));

            // The fragment receives the cached router and the cached presenter, the same instances
            // the view model already holds.
            this.offerFragmentMembersInjector =
                    OfferMembersInjector.create(
                            AppComponentImpl.this.appConfig, offerUseCaseProvider, offerInteractorProvider);
        }

        @Override
        public void inject(OfferFragment fragment) {
            offerFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * Both values are required. Null arguments fail in checkNotNull; missing calls fail in build()
     * with identical String-type messages.
     */
    private final class OfferBuilder implements ContentOfferComponent.Builder {
        private String offerId;

        private String offerName;

        @Override
        public ContentOfferComponent.Builder offerId(String offerId) {
            return setOfferId(offerId);
        }

        @Override
        public Entity buildBase() {
            return build();
        }

        @Override
        public ContentOfferComponent.Builder offerName(String offerName) {
            return setOfferName(offerName);
        }

        @Override
        public ContentOfferComponent build() {
            if (offerId == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            if (offerName == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            return new OfferComponent(this);
        }

        public OfferBuilder setOfferId(String offerId) {
            this.offerId = Preconditions.checkNotNull(offerId);
            return this;
        }

        public OfferBuilder setOfferName(String offerName) {
            this.offerName = Preconditions.checkNotNull(offerName);
            return this;
        }
    }

    /**
     * Per-content component. The one content id provider feeds the router, the interactor and the
     * presenter, so all three see the same string.
     */
    private final class ContentComponentImpl implements ContentComponent {
        private Provider<String> contentIdProvider;

        private Provider<com.solvarel.content.content.ContentRouterImpl> contentPresenterProvider;

        private MembersInjector<ContentActivity> contentActivityMembersInjector;

        private Provider<com.solvarel.content.content.ContentRouter> contentViewProvider;

        private Provider<com.solvarel.content.content.mvi.ContentInteractor> contentMviProvider;

        private Provider<com.solvarel.content.content.mvi.ContentPresenter> contentMviInstance;

        private ContentComponentImpl(ContentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ContentBuilder builder) {
            this.contentIdProvider = InstanceFactory.create(builder.contentId);

            // The router is cached. The widened provider below hands out this same instance, not a
            // second one.
            this.contentPresenterProvider =
                    DoubleCheck.provider(
                            ContentPresenterFactory.create(
                                    MembersInjectors.noOp(),
                                    AppComponentImpl.this.appConfig,
                                    contentIdProvider));

            // ContentRouterImpl implements ContentRouter; the provider is only widened
            this.contentViewProvider =
                    (Provider<com.solvarel.content.content.ContentRouter>) (Provider) contentPresenterProvider;

            this.contentMviProvider =
                    DoubleCheck.provider(
                            ContentViewModelFactory.create(
                                    contentIdProvider,
                                    AppComponentImpl.this.contentLocalRepository,
                                    AppComponentImpl.this.fetchContentByIdUseCase,
                                    contentViewProvider,
                                    ComputationSchedulerFactory.create()));

            // The presenter is cached and built from the cached interactor. Every injection from
            // this component gets the same presenter.
            this.contentMviInstance =
                    DoubleCheck.provider(
                            ContentPresenterMembersInjector.create(
                                    MembersInjectors.noOp(), contentIdProvider, contentMviProvider));

            this.contentActivityMembersInjector =
                    ContentActivityMembersInjector.create(
                            contentMviInstance, AppComponentImpl.this.appConfig);
        }

        @Override
        public void inject(ContentActivity activity) {
            contentActivityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * Both strings are required. build() fails with IllegalStateException if either setter was
     * never called, and the message does not say which one.
     */
    private final class ContentBuilder implements ContentComponent.ContentComponentBuilder {
        private String contentId;

        private String contentName;

        @Override
        public ContentComponent.ContentComponentBuilder analyticsSourceContentType(
                String str) {
            return setContentId(str);
        }

        @Override
        public Entity buildBase() {
            return build();
        }

        @Override
        public ContentComponent.ContentComponentBuilder contentId(String str) {
            return setContentTitle(str);
        }

        /**
         * The checks run in field order, so when both values are missing the error reports the
         * content id first.
         */
        public ContentComponent build() {
            if (contentId == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            if (contentName == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            return new ContentComponentImpl(this);
        }

        public ContentBuilder setContentId(String contentId) {
            this.contentId = Preconditions.checkNotNull(contentId);
            return this;
        }

        public ContentBuilder setContentTitle(String contentTitle) {
            this.contentName = Preconditions.checkNotNull(contentTitle);
            return this;
        }
    }
}
