/*
 * Returns, for a user id, a Single that emits one MutableConversation or an error.
 */
package com.solvarel.userprofile.usecase;

import io.reactivex.Single;

public interface GetMutableConversationsUseCase {
    Single<MutableConversation> execute(long userId);
}
