package com.solvarel.payment.order.history.list;

import kotlin.Metadata;

@Metadata(
   d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002",
   d2 = {"Lcom/solvarel/payment/order/history/list/OrdersHistoryListAdapterListener;", "Lcom/solvarel/payment/order/history/list/OrdersHistoryItemLayout$OrderHistoryItemCallback;", "app_veonRussiaStoreRelease"}
)
public interface OrdersHistoryListAdapterListener
  extends OrdersHistoryItemLayout.OrderHistoryItemCallback
{
  void onOrderClick(String orderId);

  /** A tapped row is an order click. */
  @Override
  default void onSelectOrder(String orderId) {
    onOrderClick(orderId);
  }
}
