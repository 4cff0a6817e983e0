package com.solvarel.home.chat.bl.usecases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.solrevik.button.network.services.NetworkService;

import io.reactivex.CompletableEmitter;

import kotlin.Metadata;

@Metadata(d1 = "\0+\n\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\0*\u0001\u0001\u001a\u0015\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\u0002\u00a2\u0006\u0002\u0010\u0004\u001a*\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u00032\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0002\u00a8\u0006\u000e", d2 = {"createResultReceiver", "com/solvarel/home/chat/bl/usecases/MuteChatUseCaseImplsKt$createResultReceiver$1", "subscriber", "Lio/reactivex/CompletableEmitter;", "(Lio/reactivex/CompletableEmitter;)Lcom/solvarel/home/chat/bl/usecases/MuteChatUseCaseImplsKt$createResultReceiver$1;", "muteIntent", "Landroid/content/Intent;", "context", "Landroid/content/Context;", "emitter", "muteTimeMinutes", "", "chatId", "", "app_veonRussiaStoreRelease"})
public final class MuteChatIntentsKt {
    private static final Intent buildMuteIntent(Context context, CompletableEmitter emitter, int muteTimeMinutes, long chatId) {
        return new Intent(context, NetworkService.class).putExtra("RESULT_RECEIVER", createResultReceiver(emitter)).putExtra("CONVERSATION_MUTE", muteTimeMinutes != 0).putExtra("CONVERSATION_MUTE_EXP", muteTimeMinutes).putExtra("CONVERSATION_ID", chatId).setAction("MUTE_CONVERSATION");
    }

    private static final ResultReceiver createResultReceiver(final CompletableEmitter emitter) {
        return new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultData == null) {
                    return;
                }
                // 32 reports a failed mute request, 33 a successful one
                switch (resultCode) {
                    case 32:
                        emitter.onError(new RuntimeException("Can not mute chat"));
                        break;
                    case 33:
                        emitter.onComplete();
                        break;
                    default:
                        throw new IllegalStateException("Unknown result code: " + resultCode);
                }
            }
        };
    }

    public static final Intent createMuteIntent(Context context, CompletableEmitter emitter, int muteTimeMinutes, long chatId) {
        return buildMuteIntent(context, emitter, muteTimeMinutes, chatId);
    }
}
