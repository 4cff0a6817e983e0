/*
 * Confirmation dialog that clears a conversation's history and can also mark the conversation
 * itself as deleted. newInstance stores the id, name and mode as arguments, onCreate reads them
 * back, and onCreateDialog picks the title and button text for the mode. On confirm, a listener
 * set with setOnDeleteConfirmListener takes over completely. Without one, the dialog deletes the
 * data itself on a computation thread, using the application context.
 */
package com.solrevik.button.stories.common.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.solrevik.button.ConnectionManager;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.callhistory.CallHistoryItems;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.ui.conversation.ConversationEmpty;
import com.solvarel.veon.russia.R;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog used to confirm deletion of conversation history
 */
public class DeleteConversationDialog extends DialogFragment {

    private String conversationName;
    /**
     * True deletes the conversation as well as its history. False clears only the history and
     * changes the dialog's wording.
     */
    private boolean deleteConversation;
    private long conversationId;

    /**
     * Creates a new instance of DeleteConversationDialog with passed delete properties.
     *
     * @param conversationId   ID of conversation to delete
     * @param conversationName The conversation name for the user
     * @param deleteBoth       Delete the Conversation and History, or just the History
     * @return created instance of the DeleteDialog
     */
    public static DeleteConversationDialog newInstance(final long conversationId,
                                                       final String conversationName,
                                                       final boolean deleteBoth) {
        DeleteConversationDialog dialog = new DeleteConversationDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate. Arguments survive when the fragment is
        // re-created, unlike values passed to a constructor.
        bundle.putLong("CONVERSATION_ID", conversationId);
        bundle.putString("CONVERSATION_NAME", conversationName);
        bundle.putBoolean("DELETE_CONVERSATION", deleteBoth);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // performDelete adds to this, so onCreate must have run before a confirm click.
        disposables = new CompositeDisposable();
        // With no arguments the fields keep their defaults: id 0, a null name, and history-only
        // mode.
        if (args != null) {
            conversationId = args.getLong("CONVERSATION_ID");
            conversationName = args.getString("CONVERSATION_NAME");
            deleteConversation = args.getBoolean("DELETE_CONVERSATION");
        }
    }

    private CompositeDisposable disposables;

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String positiveButtonText = getString(R.string.common_clear);
        AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AppCompatAlertDialogStyle));
        // Full delete puts the name in the title and uses a Delete button. History-only mode keeps
        // the Clear button and adds an explanatory message.
        if (deleteConversation) {
            dialog.setTitle(String.format(getString(R.string.clear_conversation_history_with_name), conversationName));
            positiveButtonText = getString(R.string.common_delete);
        } else {
            dialog.setTitle(getString(R.string.clear_conversation_history));
            dialog.setMessage(getString(R.string.clear_conversation_history_text));
        }
        dialog.setPositiveButton(positiveButtonText, (dialog1, which) -> onConfirmClicked(dialog1, which));
        dialog.setNegativeButton(R.string.common_cancel, (dialog1, which) -> onCancelClicked(dialog1, which));
        return dialog.create();
    }

    private void onConfirmClicked(DialogInterface dialog, int which) {
        // The delete starts before dismiss. When no listener is set, performDelete needs
        // getActivity to still return the activity.
        performDelete();
        dismiss();
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void performDelete() {

        // A registered listener replaces the built-in deletion. It receives only the id, so it
        // decides what gets deleted.
        if (deleteListener != null) {
            deleteListener.onDeleteConfirm(conversationId);
            return;
        }
        final Activity activity = getActivity();

        // With no activity there is no context, so the delete is skipped without any notice.
        if (activity == null) {
            return;
        }
        // The application context outlives the fragment and its activity, so the background work
        // does not keep either of them alive.
        final Context context = activity.getApplicationContext();
        // The work runs on the computation scheduler. Both the result and any error are ignored,
        // so a failure shows nothing to the user.
        disposables.add(Single.create((SingleOnSubscribe<Object>) emitter -> deleteConversationData(context, emitter))
                    .subscribeOn(Schedulers.computation())
                    .subscribe(result -> { }, throwable -> { }));
    }

    private void deleteConversationData(Context context, SingleEmitter emitter) {

        //delete call history associated with the contact
        Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
        // Removes call history and special messages using the id of the loaded conversation, then
        // calls updateStatus with the fixed code 11.
        CallHistoryItems.deleteForContact(context, conversation.getId());
        MessageItemHelper.deleteSpecialConversationMessages(context, conversation.getId());
        MessageItemHelper.updateStatus(context, conversation.getId(), 11);
        if (deleteConversation) {
            conversation.setDeleted(true);
        }
        // The last message is cleared in both modes, and the deleted flag is set only for a full
        // delete. A single update writes both changes and sends the notification.
        conversation.setLastMessage(null);
        ConversationQueries.updateConversationAndNotify(context, conversation);
        ConnectionManager.deleteMessages(context);

        // EventBus delivers on the posting thread by default, so subscribers get ConversationEmpty
        // on the computation thread after the database work has finished.
        EventBus.getDefault().post(new ConversationEmpty());
    }

    /**
     * This is a plain field, not an argument, so it is lost if the fragment is re-created and
     * performDelete then falls back to deleting the data itself.
     */
    private OnDeleteConfirmListener deleteListener;

    public void setOnDeleteConfirmListener(OnDeleteConfirmListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteConfirmListener {
        void onDeleteConfirm(long conversationId);
    }
}
