/*
 * Static navigation helpers that act on an Activity, its fragment manager or a dialog. Each public
 * method forwards to a private perform method that first checks its host for null. When the host
 * is null, every helper except fragment removal logs an error with Logger.e and does nothing else;
 * removal returns silently. Fragment add and replace build one transaction from a command's
 * container id, fragment and tag, optionally push it onto the back stack, and commit it.
 */
package com.solvarel.navigation;

import android.app.Activity;
import android.app.ActivityOptions;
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
  
  /**
   * The raw Function1 is handed to a typed parameter unchecked, so the argument type of action is
   * not checked at compile time; at run time it receives the Activity itself.
   */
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
  
  /**
   * dialog must be non-null: it is dereferenced on both branches, either to show it or to name its
   * class in the log.
   */
  public static final void openDialogFragment(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
    performOpenDialogFragment(fragmentManager, dialog, tag);
  }
  
  /**
   * When getAddToBackStack() is true, the tag doubles as the back-stack entry name, so popping by
   * that name undoes this replace. commit() schedules the transaction rather than running it at
   * once.
   */
  private static final void performReplaceFragment(FragmentActivity activity, FragmentCommand fragmentCommand) {
    if (activity != null) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
              .replace(fragmentCommand.getContainerId(), fragmentCommand.getFragment(), fragmentCommand.getTag());
      if (fragmentCommand.getAddToBackStack())
        transaction.addToBackStack(fragmentCommand.getTag());
      transaction.commit();
    } else {
      Logger.e("Activity was destroyed while trying to navigate to replace fragment");
    }
  }
  
  private static final void performAddFragment(FragmentActivity activity, AddFragmentCommand addFragmentCommand) {
    if (activity != null) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
              .add(addFragmentCommand.getContainerId(), addFragmentCommand.getFragment(), addFragmentCommand.getTag());
      if (addFragmentCommand.getAddToBackStack())
        transaction.addToBackStack(addFragmentCommand.getTag());
      transaction.commit();
    } else {
      Logger.e("Activity was destroyed while trying to navigate to add fragment");
    }
  }

  /**
   * Looks up the fragment by the command's tag and removes it in a transaction that is not added
   * to the back stack, so Back does not restore it. A null activity, a null manager or an
   * unmatched tag ends quietly with no log.
   */
  private static final void performRemoveFragment(FragmentActivity fragmentActivity, RemoveFragmentCommand removeFragmentCommand) {
    if (fragmentActivity != null) {
      FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
      if (fragmentManager != null) {
        Fragment fragment = fragmentManager.findFragmentByTag(removeFragmentCommand.getTag());
        if (fragment != null) {
          fragmentManager.beginTransaction().remove(fragment).commit();
        }
      }
    }
  }
  
  private static final void performOpenActivity(Activity activity, Intent intent, int enterTransition, int exitTransition) {
    if (activity != null) {
      // enterTransition and exitTransition are animation resource ids for
      // ActivityOptions.makeCustomAnimation, built with the application context; they play on this
      // start.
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
  
  /**
   * Delegates to the activity's own back handling, so any override of onBackPressed in that
   * activity runs.
   */
  private static final void performGoBack(Activity activity) {
    if (activity != null) {
      activity.onBackPressed();
    } else {
      Logger.e("Activity was destroyed while trying to invoke GenericCommand");
    }
  }
  
  private static final void performShowToast(Activity activity, String text, int length) {
    if (activity != null) {
      // length is passed as the Toast duration, such as Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
      Toast.makeText(activity, text, length).show();
    } else {
      Logger.e("Activity was destroyed while trying to invoke ShowToast");
    }
  }
}
