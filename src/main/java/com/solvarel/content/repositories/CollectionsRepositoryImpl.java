package com.solvarel.content.repositories;

import com.solvarel.content.common.feedAdapter.FeedItemViewModel;
import com.solvarel.content.common.feedAdapter.FeedItemViewModelsKtKt;
import com.solvarel.content.model.business.ContentCollectionModel;
import com.solvarel.content.model.business.M4PreviewModel;
import com.solvarel.m3.model.M4Model;

import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The app component's content collections repository, kept in the stored m4 previews: the discover screen's
 * suggested collections and official accounts, each collection (under the collections context and its own id)
 * and each collection's content (under the collection feed context and its id).
 */
public class CollectionsRepositoryImpl implements ContentCollectionsRepository {

    private final M4PreviewsRepository previews;

    public CollectionsRepositoryImpl(M4PreviewsRepository previews) {
        this.previews = previews;
    }

    @Override
    public Observable<List<M4PreviewModel>> observeCollections() {
        return previews.observeBy(M4PreviewsRepository.CONTEXT_DISCOVER_COLLECTIONS, M4PreviewsRepository.CONTEXT_ID_DISCOVER_COLLECTIONS);
    }

    @Override
    public Observable<List<M4PreviewModel>> observeOfficialAccounts() {
        return previews.observeBy(M4PreviewsRepository.CONTEXT_DISCOVER_COLLECTIONS, M4PreviewsRepository.CONTEXT_ID_DISCOVER_OFFICIAL_ACCOUNTS);
    }

    /** Emits once the collection is stored, and again on every change. */
    @Override
    public Observable<FeedItemViewModel.FeedCollectionDetailsHeaderItemViewModel> getCollectionHeader(String collectionId) {
        return previews.observeBy(M4PreviewsRepository.CONTEXT_COLLECTIONS, collectionId)
                .filter(stored -> !stored.isEmpty())
                .map(stored -> {
                    M4PreviewModel collection = stored.get(0);
                    return FeedItemViewModelsKtKt.toFeedItemViewModel(new ContentCollectionModel(collection.getId(),
                            collection.getTemplateId(), collection.getElements(), collection.getChildren()));
                });
    }

    @Override
    public Observable<List<M4PreviewModel>> getCollectionContent(String collectionId) {
        return previews.observeBy(M4PreviewsRepository.CONTEXT_COLLECTION_FEED, collectionId);
    }

    @Override
    public Completable persist(M4Model model) {
        return previews.persist(Collections.singletonList(model), M4PreviewsRepository.CONTEXT_COLLECTIONS, model.getEntityId(), true);
    }
}
