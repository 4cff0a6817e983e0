package com.solvarel.content.usecases.feeds;

import com.solvarel.m3.model.M4Model;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;

@kotlin.i(a = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\"\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0012\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u0006H&\u00a8\u0006\t", b = {"Lcom/solvarel/content/usecases/feeds/LoadFeedFirstPageUseCase;", "", "execute", "Lio/reactivex/Single;", "Lcom/solvarel/content/usecases/feeds/FeedPageResponse;", "apiCall", "Lretrofit2/Call;", "", "Lcom/solvarel/m3/model/M4Model;", "official_accounts_release"})
public abstract interface LoadFeedFirstPageUseCase
{
  public abstract Single<FeedPageResponse> execute(Call<List<M4Model>> apiCall);
}
