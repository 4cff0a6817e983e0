package com.solvarel.contacts.data;

import java.util.Collection;
import java.util.Map;

import kotlin.Metadata;

@Metadata(
   d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u001e\n\0\bf\u0018\u00002\u00020\u0001J\"\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00040\u00032\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00040\u0006H&\u00a8\u0006\u0007"
, d2 = {"Lcom/solvarel/contacts/discovery/MsisdnNormalizer;", "", "normalise", "", "", "phones", "", "contacts_release"}
)
public interface PhoneNormalizer {
   Map<String, String> normalise(Collection<String> phones);
}
