package com.solvarel.navigation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.jaldatro.common.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@kotlin.i(a = "\0T\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\u001a\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0002\u001a&\u0010\u0006\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u00072\u0012\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00010\tH\u0002\u001a\u0012\u0010\n\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0007H\u0002\u001a\u001a\u0010\u000b\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\fH\u0002\u001a\u001a\u0010\r\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u000eH\u0002\u001a\"\u0010\u000f\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u00072\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0002\u001a.\u0010\u0014\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u00072\u0006\u0010\u0015\u001a\u00020\u00162\b\b\u0003\u0010\u0017\u001a\u00020\u00132\b\b\u0003\u0010\u0018\u001a\u00020\u0013H\u0002\u001a\"\u0010\u0019\u001a\u00020\u00012\b\u0010\u001a\u001a\u0004\u0018\u00010\u001b2\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u0011H\u0002\u00a8\u0006\u001f", b = {"handleAddFragment",
        "", "activity", "Landroid/support/v4/app/FragmentActivity;", "command", "Lcom/solvarel/mvi/AddFragmentCommand;",
        "handleGenericCommand", "Landroid/app/Activity;", "action", "Lkotlin/Function1;", "handleGoBackCommand",
        "handleRemoveFragment", "Lcom/solvarel/mvi/RemoveFragmentCommand;", "handleReplaceFragment",
        "Lcom/solvarel/mvi/ReplaceFragmentCommand;", "handleShowToastCommand", "text", "", "length", "", "openActivity",
        "intent", "Landroid/content/Intent;", "enterTransitions", "exitTransitions", "openSupportDialogFragment",
        "fragmentManager", "Landroid/support/v4/app/FragmentManager;", "dialog",
        "Landroid/support/v4/app/DialogFragment;", "tag", "app_veonRussiaStoreRelease"})
public final class NavigationKt {
  public static final void goBack(Activity activity) {
    performGoBack(activity);
  }
  
  public static final void openActivity(Activity activity, Intent intent, int enterTransition, int exitTransition) {
    performOpenActivity(activity, intent, enterTransition, exitTransition);
  }
  
  public static final void showToast(Activity activity, String text, int length) {
    performShowToast(activity, text, length);
  }
  
  @SuppressWarnings("unchecked")
  public static final void invokeGenericCommand(Activity activity, Function1 action) {
    performInvokeGenericCommand(activity, action);
  }
  
  public static final void addFragment(FragmentActivity activity, AddFragmentCommand addFragmentCommand) {
    performAddFragment(activity, addFragmentCommand);
  }
  
  public static final void removeFragment(FragmentActivity activity, RemoveFragmentCommand removeFragmentCommand) {
    performRemoveFragment(activity, removeFragmentCommand);
  }
  
  public static final void replaceFragment(FragmentActivity activity, FragmentCommand fragmentCommand) {
    performReplaceFragment(activity, fragmentCommand);
  }
  
  public static final void openDialogFragment(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
    performOpenDialogFragment(fragmentManager, dialog, tag);
  }
  
  private static final void performReplaceFragment(FragmentActivity activity, FragmentCommand fragmentCommand) {
    if (activity != null) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().a()
              .b(fragmentCommand.getContainerId(), fragmentCommand.getFragment(), fragmentCommand.getTag());
      if (fragmentCommand.getAddToBackStack())
        transaction.a(fragmentCommand.getTag());
      transaction.e();
    } else {
      Logger.e("Activity was destroyed while trying to navigate to replace fragment");
    }
  }
  
  private static final void performAddFragment(FragmentActivity activity, AddFragmentCommand addFragmentCommand) {
    if (activity != null) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().a()
              .a(addFragmentCommand.getContainerId(), addFragmentCommand.getFragment(), addFragmentCommand.getTag());
      if (addFragmentCommand.getAddToBackStack())
        transaction.a(addFragmentCommand.getTag());
      transaction.e();
    } else {
      Logger.e("Activity was destroyed while trying to navigate to add fragment");
    }
  }

  private static final void performRemoveFragment(FragmentActivity fragmentActivity, RemoveFragmentCommand removeFragmentCommand) {
    if (fragmentActivity != null) {
      FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
      if (fragmentManager != null) {
        Fragment fragment = fragmentManager.a(removeFragmentCommand.getTag());
        if (fragment != null) {
          fragmentManager.a().a(fragment).e();
        }
      }
    }
  }
  
  private static final void performOpenActivity(Activity activity, Intent intent, int enterTransition, int exitTransition) {
    if (activity != null) {
      activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), enterTransition, exitTransition).toBundle());
    } else {
      Logger.e("Activity was destroyed while trying to navigate to %s", intent);
    }
  }
  
  private static final void performOpenDialogFragment(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
    if (fragmentManager != null) {
      dialog.show(fragmentManager, tag);
    } else {
      Logger.e("Activity/Fragment was destroyed while trying to show dialog fragment: "
              + dialog.getClass().getSimpleName());
    }
  }
  
  private static final void performInvokeGenericCommand(Activity activity, Function1<? super Activity, Unit> action) {
    if (activity != null) {
      action.invoke(activity);
    } else {
      Logger.e("Activity was destroyed while trying to invoke GenericCommand");
    }
  }
  
  private static final void performGoBack(Activity activity) {
    if (activity != null) {
      activity.onBackPressed();
    } else {
      Logger.e("Activity was destroyed while trying to invoke GenericCommand");
    }
  }
  
  private static final void performShowToast(Activity activity, String text, int length) {
    if (activity != null) {
      Toast.makeText((Context)activity, (CharSequence)text, length).show();
    } else {
      Logger.e("Activity was destroyed while trying to invoke ShowToast");
    }
  }
}
