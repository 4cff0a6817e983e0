package com.solvarel.contacts;

import io.reactivex.Single;

import java.util.List;
import java.util.Set;

import kotlin.Metadata;

@Metadata(
   d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010\"\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\"\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007H&\u00a8\u0006\t"
, d2 = {"Lcom/solvarel/contacts/LocalContactsRepository;", "", "loadAllLocalContactsPhonesExcept", "Lio/reactivex/Single;", "", "Lcom/solvarel/contacts/LocalContact;", "knownMsisdns", "", "", "contacts_release"}
)
public interface LocalContactsRepository {
   Single<Set<LocalContact>> loadAllLocalContactsPhonesExcept(List<String> knownMsisdns);
}
