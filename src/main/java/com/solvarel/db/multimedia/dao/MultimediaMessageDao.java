/*
 * Adds two lookups by a string key to M4EntityDao, each yielding a FullM4EntityModel: one read
 * once as a Maybe and one watched over time as a Flowable.
 */
package com.solvarel.db.multimedia.dao;

import com.solvarel.db.m4.dao.M4EntityDao;
import com.solvarel.db.m4.entities.models.FullM4EntityModel;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

public abstract class MultimediaMessageDao extends M4EntityDao {

	public abstract Flowable<FullM4EntityModel> observeMultimediaMessageBy(
			final String collectionId
	);

	public abstract Maybe<FullM4EntityModel> getMultimediaMessageBy(
			final String collectionId
	);
}
