package com.solvarel.repositories;

import com.solvarel.repositories.entities.UserType;
import com.solvarel.search.models.BaseSearchResult;
import com.solvarel.search.models.SearchType;

import io.reactivex.Observable;

import java.util.List;

@kotlin.Metadata(d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\0 \f2\u00020\u0001:\u0001\fJ5\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\u0006\u0010\u0006\u001a\u00020\u00072\u0012\u0010\b\u001a\n\u0012\u0006\b\u0001\u0012\u00020\n0\t\"\u00020\nH&\u00a2\u0006\u0002\u0010\u000b\u00a8\u0006\r", d2 = {"Lcom/solvarel/repositories/SearchRepository;", "", "search", "Lio/reactivex/Observable;", "", "Lcom/solvarel/search/models/BaseSearchResult;", "query", "", "searchTypes", "", "Lcom/solvarel/search/models/SearchType;", "(Ljava/lang/String;[Lcom/solvarel/search/models/SearchType;)Lio/reactivex/Observable;", "Companion", "app_exampleStoreRelease"})
public abstract interface SearchRepository {
  Companion COMPANION = Companion.INSTANCE;

  public abstract Observable<List<BaseSearchResult>> search(String query, SearchType... searchTypes);

  @kotlin.Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0015\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J \u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u001e2\b\b\u0002\u0010\u001f\u001a\u00020\u001eR\u000e\u0010\u0003\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0\u00a8\u0006 ", d2 = {"Lcom/solvarel/repositories/SearchRepository$Companion;", "", "()V", "AVATAR_BUCKET_COLUMN_NAME_ALIAS", "", "CONVERSATION_ID_COLUMN_NAME_ALIAS", "CONVERSATION_MEMBERS_SEARCH_RESULT_TYPE_COLUMN_VALUE", "CONVERSATION_SEARCH_RESULT_TYPE_COLUMN_VALUE", "DATA2_COLUMN_NAME_ALIAS", "DISPLAY_NAME_COLUMN_NAME_ALIAS", "EXISTING_VEON_USERS_CONTACT_SEARCH_RESULT_TYPE_COLUMN_VALUE", "EXTERNAL_AVATAR_ID_COLUMN_NAME_ALIAS", "FIRST_NAME_COLUMN_NAME_ALIAS", "INTERNAL_CONTACT_SEARCH_RESULT_TYPE_COLUMN_VALUE", "LAST_NAME_COLUMN_NAME_ALIAS", "MESSAGE_CONTENT_COLUMN_NAME_ALIAS", "MESSAGE_ID_COLUMN_NAME_ALIAS", "MESSAGE_SEARCH_RESULT_TYPE_COLUMN_VALUE", "SEARCH_RESULT_TYPE_COLUMN_NAME_ALIAS", "TIMESTAMP_COLUMN_NAME_ALIAS", "UNION_SQL_STATEMENT_KEYWORD", "USER_ID_COLUMN_NAME_ALIAS", "USER_IS_ONLINE_COLUMN_NAME_ALIAS", "USER_SEQ_COLUMN_NAME_ALIAS", "USER_STATE_COLUMN_NAME_ALIAS", "getProperUserType", "Lcom/solvarel/repositories/entities/UserType;", "isVeonContact", "", "userItemUserState", "", "internalUserData2", "app_exampleStoreRelease"})
  final class Companion {

    static final Companion INSTANCE = new Companion();

    // Maps a contact's stored user state to its UserType.
    public final UserType getProperUserType(boolean isRegisteredContact, int userItemUserState, int internalUserData2) {
      UserType type;
      if (isRegisteredContact) {
        if (userItemUserState != 1) {
          switch (userItemUserState) {
            case 3:
              type = UserType.BLOCKED;
              break;
            case 4:
              type = UserType.ASSISTANCE;
              break;
            case 5:
              type = UserType.MERCHANT;
              break;
            default:
              type = UserType.UNKNOWN;
              break;
          }
        } else {
          type = UserType.FRIEND;
        }
      } else {
        type = internalUserData2 == 1 ? UserType.INVITED_CONTACT : UserType.NON_VEON;
      }
      return type;
    }

    private Companion() {
      super();
    }
  }
}
