package com.solvarel.chat.details.support.renderers;

import android.view.View;
import android.view.ViewGroup;

import com.solvarel.chat.details.support.layouts.CwsQuickResponseElementLayout;
import com.solvarel.chat.details.support.models.QuickResponseElementViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

@Metadata(d1 = "\0(\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\0\u001a\u001c\u0010\b\u001a\u00020\t*\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0002\"\u001e\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\u00020\u00038BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\"\u001e\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\u00020\u00038BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\u0005\u00a8\u0006\u000f",
         d2 = {"allViews", "", "Landroid/view/View;", "Landroid/view/ViewGroup;", "getAllViews", "(Landroid/view/ViewGroup;)Ljava/util/List;", "views", "getViews", "createKey", "", "Lcom/solvarel/chat/details/support/models/QuickResponseElementViewModel;", "messageId", "", "elementIndex", "", "app_exampleRussiaStoreRelease"}
)
public final class RenderViewsKt {
   public static final String createKey(QuickResponseElementViewModel model, long messageId, int elementIndex) {
      return buildKey(model, messageId, elementIndex);
   }

   public static final List<View> collectAllViews(ViewGroup group) {
      return getAllViews(group);
   }

   // Key format: <layout class>_<message id>_<element id>_<element index>
   private static final String buildKey(QuickResponseElementViewModel model, long messageId, int elementIndex) {
      return CwsQuickResponseElementLayout.class.getSimpleName() + '_' + messageId + '_' + model.getId() + '_' + elementIndex;
   }

   private static final List<View> getViews(ViewGroup group) {
      Iterable indices = RangesKt.until(0, group.getChildCount());
      Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
      Iterator iterator = indices.iterator();

      while(iterator.hasNext()) {
         int index = ((IntIterator)iterator).nextInt();
         View child = group.getChildAt(index);
         destination.add(child);
      }

      return (List)destination;
   }

   // Flattens the view hierarchy: nested groups are replaced by their leaf views.
   private static final List<View> getAllViews(ViewGroup group) {
      Iterable views = getViews(group);
      Collection destination = new ArrayList();
      Iterator iterator = views.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         View view = (View)element;
         if (view instanceof ViewGroup) {
            CollectionsKt.addAll(destination, getAllViews((ViewGroup)view));
         } else {
            CollectionsKt.addAll(destination, CollectionsKt.listOf(view));
         }
      }

      return (List)destination;
   }
}
