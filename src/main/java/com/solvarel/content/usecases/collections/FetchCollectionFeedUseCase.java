package com.solvarel.content.usecases.collections;

import com.solvarel.content.usecases.feeds.FeedPageSuccessStatus;

import io.reactivex.Single;

import kotlin.Metadata;

@Metadata(
   d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u001e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH&\u00a8\u0006\t"},
   d2 = {"Lcom/solvarel/content/usecases/collections/FetchCollectionFeedUseCase;", "", "execute", "Lio/reactivex/Single;", "Lcom/solvarel/content/usecases/feeds/FeedPageSuccessStatus;", "collectionId", "", "fromTheStart", "", "official_accounts_release"}
)
public interface FetchCollectionFeedUseCase {
   Single<FeedPageSuccessStatus> execute(String collectionId, boolean fromTheStart);
}
