/*
 * Contract that takes a Retrofit call for a list of M4Model and returns a Single emitting one
 * FeedPageResponse.
 */
package com.solvarel.content.usecases.feeds;

import com.solvarel.m3.model.M4Model;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;

public abstract interface LoadFeedFirstPageUseCase
{
  public abstract Single<FeedPageResponse> execute(Call<List<M4Model>> apiCall);
}
