package com.solvarel.repositories.entities;

import com.solrevik.button.db.model.UserItem;

import kotlin.Metadata;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\0\u001a\u000e\u0010\0\u001a\u00020\u0001*\u0004\u0018\u00010\u0002H\0\u00a8\u0006\u0003", d2 = {"isActiveVeonUser", "", "Lcom/solrevik/button/db/model/UserItem;", "app_veonRussiaStoreRelease"})
public final class VeonUserKt
{
  public static final boolean isActiveVeonUser(UserItem user)
  {
    return (user != null) && (user.getDeactivation() == null);
  }
}
