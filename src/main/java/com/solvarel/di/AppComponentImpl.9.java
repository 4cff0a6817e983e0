package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.chat.details.chat.component.ChatDetailsSubcomponent;
import com.solvarel.chat.details.search.component.ChatSearchComponent;
import com.solvarel.chat.details.support.component.ChatWithSupportComponent;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.content.channels.component.ChannelsListComponent;
import com.solvarel.content.collections.allcollections.component.AllCollectionsSubcomponent;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.encrypted.identity.IdentityDao;
import com.solvarel.home.chat.component.HomeChatSubcomponent;
import com.solvarel.home.contacts.component.CombinedContactsComponent;
import com.solvarel.identity.usecases.RefreshTokenApi;
import com.solvarel.identity.usecases.RefreshTokenUseCase;
import com.solvarel.identity.usecases.RefreshTokenUseCaseImpl;
import com.solvarel.logout.DatabaseCleaner;
import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent;
import com.solvarel.payment.api.OrderApi;
import com.solvarel.payment.option.CardNumberTruncator;
import com.solvarel.payment.order.OrderPresenterFactory;
import com.solvarel.payment.order.OrderResponseToOrderReceiptMapper;
import com.solvarel.payment.order.history.GetOrdersHistoryUseCase;
import com.solvarel.payment.order.history.ItemDateHelper;
import com.solvarel.payment.order.history.OrderHistoryCoordinatorFactory;
import com.solvarel.payment.order.history.OrderHistoryFactory;
import com.solvarel.payment.order.history.OrderHistoryInjectorFactory;
import com.solvarel.payment.order.history.OrderHistoryListFactory;
import com.solvarel.payment.order.history.OrderHistoryMembersFactory;
import com.solvarel.payment.order.history.OrderHistoryStoreFactory;
import com.solvarel.payment.order.history.OrdersHistoryActivity;
import com.solvarel.payment.order.history.OrdersHistoryActivityInjector;
import com.solvarel.payment.order.history.OrdersHistoryComponent;
import com.solvarel.payment.order.history.OrdersHistoryFactory;
import com.solvarel.payment.order.history.OrdersHistoryInteractor;
import com.solvarel.payment.order.history.OrdersHistoryPresenter;
import com.solvarel.payment.order.history.OrdersHistoryRouter;
import com.solvarel.payment.order.history.OrdersHistoryRouterImpl;
import com.solvarel.payment.order.history.WrapInOrderHistoryItemUseCase;
import com.solvarel.payment.order.history.list.OrdersHistoryListFactory;
import com.solvarel.payment.order.receipt.GetOrderReceiptUseCase;
import com.solvarel.payment.order.receipt.OrderReceiptActivity;
import com.solvarel.payment.order.receipt.OrderReceiptActivityMembersInjector;
import com.solvarel.payment.order.receipt.OrderReceiptComponent;
import com.solvarel.payment.order.receipt.OrderReceiptFormatterFactory;
import com.solvarel.payment.order.receipt.OrderReceiptHelper;
import com.solvarel.payment.order.receipt.OrderReceiptHelperFactory;
import com.solvarel.payment.order.receipt.OrderReceiptInteractor;
import com.solvarel.payment.order.receipt.OrderReceiptInteractorFactory;
import com.solvarel.payment.order.receipt.OrderReceiptPresenter;
import com.solvarel.payment.order.receipt.OrderReceiptPresenterFactory;
import com.solvarel.payment.order.receipt.OrderReceiptRouter;
import com.solvarel.payment.order.receipt.OrderReceiptViewFactory;
import com.solvarel.voip.component.VoipSubcomponent;
import com.solvarel.voip.preparation.CallPreparationComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Application component implementation: shared providers together with the builders and
// subcomponents of the screens.
public final class AppComponentImpl implements AppComponent {
  private Provider<Prefs> preferences;

  private Provider<NavigatorHolder> appConfig;

  private Provider<RefreshTokenUseCaseImpl> loginTokenUseCase;

  private Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider;

  private Provider<EntitySource<?>> componentBuilders;

  private Provider<Context> context;

  private Provider<CardNumberTruncator> paymentOption;

  private Provider<RefreshTokenApi> refreshTokenApi;

  private Provider<String> baseUrl;

  private Provider<OrderApi> orderApi;

  private Provider<Application> application;

  private Provider<VeonEncryptedDatabase> encryptedDatabase;

  private Provider<IdentityDao> cryptoProvider;

  private Provider<DatabaseCleaner> logoutManager;

  /**
   * This builder needs no inputs. getEntity builds a new component on every call, and nothing is
   * cached.
   */
  private final class AllCollectionsBuilder implements AllCollectionsSubcomponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public AllCollectionsSubcomponent build() {
      return new AllCollectionsComponentImpl(this);
    }
  }

  private final class HomeChatBuilder implements HomeChatSubcomponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public HomeChatSubcomponent build() {
      return new ChatListComponent(this);
    }
  }

  private final class ConfirmNumberBuilder implements ConfirmNumberComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public ConfirmNumberComponent build() {
      return new ConfirmNumberComponentImpl(this);
    }
  }

  private final class VoipComponentBuilder implements VoipSubcomponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public VoipSubcomponent build() {
      return new VoipComponent(this);
    }
  }

  private final class ContactsComponentBuilder implements CombinedContactsComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public CombinedContactsComponent build() {
      return new ContactsComponentImpl(this);
    }
  }

  private final class ChatDetailsSupportComponentBuilder
      implements ChatWithSupportComponent.Builder {
    private ChatInfo chatInfo;

    @Override
    public ChatWithSupportComponent.Builder chatInfo(ChatInfo info) {
      return setChatInfo(info);
    }

    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public ChatWithSupportComponent build() {
      // A chat info is required. build() fails fast instead of creating a component without one.
      // Passing null to the setter fails earlier, with a NullPointerException.
      if (chatInfo == null) {
        throw new IllegalStateException(ChatInfo.class.getCanonicalName() + " must be set");
      }
      return new ChatWithSupportComponentImpl(this);
    }

    public ChatDetailsSupportComponentBuilder setChatInfo(ChatInfo info) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null ChatInfo never
      // gets stored.
      chatInfo = Preconditions.checkNotNull(info);
      return this;
    }
  }

  private final class ChatDetailsSearchComponentBuilder implements ChatSearchComponent.Builder {
    /**
     * The id is boxed so that null means "not set". Because of this, build() can tell a missing id
     * apart from a real id of 0.
     */
    private Long chatId;

    private String query;

    @Override
    public ChatSearchComponent.Builder chatId(long id) {
      return setChatId(id);
    }

    @Override
    public ChatSearchComponent.Builder query(String text) {
      return setQuery(text);
    }

    /**
     * Building here means getEntity throws IllegalStateException in the same cases as build().
     */
    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public ChatSearchComponent build() {
      // The checks run in order, so with both values missing only the chat id is reported. The
      // message names the type (java.lang.Long) rather than the field.
      if (chatId == null) {
        throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
      }
      if (query == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new ChatSearchComponentImpl(this);
    }

    public ChatDetailsSearchComponentBuilder setChatId(long id) {
      chatId = Preconditions.checkNotNull(Long.valueOf(id));
      return this;
    }

    public ChatDetailsSearchComponentBuilder setQuery(String text) {
      query = Preconditions.checkNotNull(text);
      return this;
    }
  }

  private final class ChatDetailsBuilder implements ChatDetailsSubcomponent.Builder {
    private Long chatId;

    @Override
    public ChatDetailsSubcomponent.Builder chatId(long id) {
      return setChatId(id);
    }

    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public ChatDetailsSubcomponent build() {
      if (chatId == null) {
        throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
      }
      return new ChatDetailsComponentImpl(this);
    }

    public ChatDetailsBuilder setChatId(long id) {
      chatId = Preconditions.checkNotNull(Long.valueOf(id));
      return this;
    }
  }

  private final class VoipPreparationBuilder
      implements CallPreparationComponent.PreparationComponentBuilder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public CallPreparationComponent build() {
      return new VoipPreparationComponent(this);
    }
  }

  private final class ChannelsBuilder implements ChannelsListComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public ChannelsListComponent build() {
      return new ChannelsListComponentImpl(this);
    }
  }

  /**
   * getEntity creates a new subcomponent each time, and with it a new scoped router.
   */
  private final class OrderHistoryComponentBuilder implements OrdersHistoryComponent.Builder {
    @Override
    public Entity getEntity() {
      return buildOrdersHistory();
    }

    public OrdersHistoryComponent buildOrdersHistory() {
      return new OrdersHistorySubcomponent(this);
    }
  }

  private final class OrdersHistorySubcomponent implements OrdersHistoryComponent {
    private Provider<OrderResponseToOrderReceiptMapper> orderRepository;

    private Provider<OrdersHistoryRouterImpl> ordersHistoryViewModel;

    private Provider<ItemDateHelper> ordersHistoryRepository;

    private Provider<WrapInOrderHistoryItemUseCase> ordersHistoryMapper;

    private Provider<GetOrdersHistoryUseCase> ordersHistoryController;

    private Provider<OrdersHistoryRouter> ordersHistoryPresenterProvider;

    private Provider<OrdersHistoryInteractor> ordersHistoryInteractor;

    private Provider<OrdersHistoryPresenter> ordersHistoryFactory;

    private MembersInjector<OrdersHistoryActivity> ordersHistoryInjector;

    private OrdersHistorySubcomponent(OrderHistoryComponentBuilder builder) {
      // The assert only runs when assertions are enabled, which is off by default. With assertions
      // off, a null builder passes here, and initialize never reads the builder.
      assert builder != null;
      initialize(builder);
    }

    /**
     * Each provider must be assigned before a later factory takes it. The factories receive the
     * field's value at create time, so reordering these steps would hand a null provider to the
     * next factory.
     */
    private void initialize(final OrderHistoryComponentBuilder builder) {

      // This mapper provider belongs to the history subcomponent. The receipt subcomponent creates
      // its own from the same factories.
      this.orderRepository =
          OrderPresenterFactory.create(OrderReceiptFormatterFactory.factory(), paymentOption);

      this.ordersHistoryRepository = OrderHistoryStoreFactory.create(context);

      this.ordersHistoryMapper = OrderHistoryCoordinatorFactory.create(ordersHistoryRepository);

      this.ordersHistoryController =
          OrderHistoryFactory.create(
              orderApi, orderRepository, OrdersHistoryFactory.create(), ordersHistoryMapper);

      // The no-op members injector means the router gets nothing injected after construction. All
      // of its inputs come from the constructor arguments.
      this.ordersHistoryViewModel =
          OrderHistoryInjectorFactory.create(
              MembersInjectors.<OrdersHistoryRouterImpl>noOp(),
              AppComponentImpl.this.appConfig,
              context);

      // DoubleCheck caches the first instance it makes, so every router request from this
      // subcomponent gets that same instance. Each new subcomponent gets its own. The raw cast is
      // needed because Java generics don't let a Provider of the impl type be used as a Provider
      // of the interface.
      this.ordersHistoryPresenterProvider = DoubleCheck.provider((Provider) ordersHistoryViewModel);

      this.ordersHistoryInteractor =
          OrderHistoryListFactory.create(
              ordersHistoryController,
              ordersHistoryPresenterProvider,
              OrdersHistoryListFactory.factory(),
              ComputationSchedulerFactory.create());

      // As with the router, the presenter gets no field injection. It is given only the
      // interactor.
      this.ordersHistoryFactory =
          OrderHistoryMembersFactory.create(
              MembersInjectors.<OrdersHistoryPresenter>noOp(), ordersHistoryInteractor);

      // The activity injector gets the presenter and navigator holder through providers. They are
      // requested when injectMembers runs, not here.
      this.ordersHistoryInjector =
          OrdersHistoryActivityInjector.create(
              ordersHistoryFactory, AppComponentImpl.this.appConfig);
    }

    @Override
    public void injectActivity(OrdersHistoryActivity activity) {
      // Every activity injected through this subcomponent shares the cached router but requests
      // its own presenter.
      ordersHistoryInjector.injectMembers(activity);
    }
  }

  private final class OrderReceiptBuilder implements OrderReceiptComponent.Builder {
    @Override
    public Entity getEntity() {
      return buildOrderReceipt();
    }

    public OrderReceiptComponent buildOrderReceipt() {
      return new OrderReceiptSubcomponent(this);
    }
  }

  private final class OrderReceiptSubcomponent implements OrderReceiptComponent {
    private Provider<OrderResponseToOrderReceiptMapper> orderRepositoryProvider;

    private Provider<OrderReceiptInteractor> receiptInteractor;

    private Provider<GetOrderReceiptUseCase> receiptRepository;

    private Provider<OrderReceiptRouter> receiptViewModel;

    private Provider<OrderReceiptHelper> receiptMembers;

    private Provider<OrderReceiptPresenter> receiptFactory;

    private MembersInjector<OrderReceiptActivity> receiptInjector;

    private OrderReceiptSubcomponent(OrderReceiptBuilder builder) {
      // The assert only runs when assertions are enabled, which is off by default. With assertions
      // off, a null builder passes here, and initialize never reads the builder.
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final OrderReceiptBuilder builder) {

      // This is separate from the history subcomponent's mapper provider, even though both use the
      // same formatter and card truncator inputs.
      this.orderRepositoryProvider =
          OrderPresenterFactory.create(OrderReceiptFormatterFactory.factory(), paymentOption);

      this.receiptRepository =
          OrderReceiptInteractorFactory.create(orderApi, orderRepositoryProvider);

      // No members are injected after construction. The helper is built only from the navigator
      // holder and context.
      this.receiptMembers =
          OrderReceiptHelperFactory.create(
              MembersInjectors.<OrderReceiptHelper>noOp(),
              AppComponentImpl.this.appConfig,
              context);

      // The same provider also serves as the router.
      this.receiptViewModel = (Provider) receiptMembers;

      // The router here is the unwrapped receipt-helper provider, not one wrapped in DoubleCheck.
      // Whether repeated requests share an instance depends only on that factory.
      this.receiptInteractor =
          OrderReceiptPresenterFactory.create(
              receiptRepository, receiptViewModel, ComputationSchedulerFactory.create());

      this.receiptFactory =
          OrderReceiptViewFactory.create(
              MembersInjectors.<OrderReceiptPresenter>noOp(), receiptInteractor);

      this.receiptInjector =
          OrderReceiptActivityMembersInjector.create(
              receiptFactory, AppComponentImpl.this.appConfig);
    }

    @Override
    public void injectActivity(OrderReceiptActivity activity) {
      receiptInjector.injectMembers(activity);
    }
  }
}
