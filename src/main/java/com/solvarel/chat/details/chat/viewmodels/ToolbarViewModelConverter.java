package com.solvarel.chat.details.chat.viewmodels;

import com.solvarel.repositories.entities.ChatSummary;
import com.solvarel.repositories.entities.UserSummary;

import java.util.List;

import kotlin.Metadata;

@Metadata(d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u001e\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007H&\u00a8\u0006\t", d2 = {"Lcom/solvarel/chat/details/chat/viewmodels/ToolbarViewModelConverter;", "", "convert", "Lcom/solvarel/chat/details/chat/viewmodels/ToolbarViewModel;", "chatSummary", "Lcom/solvarel/repositories/entities/ChatSummary;", "participants", "", "Lcom/solvarel/repositories/entities/UserSummary;", "app_veonRussiaStoreRelease"})
public abstract interface ToolbarViewModelConverter
{
	public abstract ToolbarViewModel convert(ChatSummary chatSummary, List<UserSummary> participants);
}
