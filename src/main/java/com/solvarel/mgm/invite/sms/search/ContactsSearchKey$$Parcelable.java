/*
 * A Parceler wrapper that writes a ContactsSearchKey to an Android Parcel and rebuilds it. It
 * reaches the private mSelectedContacts list and the LayoutKey mShouldAnimate flag by reflection
 * through InjectionUtil. CREATOR and writeToParcel each start a new IdentityCollection, while the
 * static read and write take one from the caller. read must consume ints in exactly the order
 * write produces them: identity, then the list, then the flag.
 */
package com.solvarel.mgm.invite.sms.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaldatro.veon.sdk.flow.LayoutKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class ContactsSearchKey$$Parcelable implements Parcelable, ParcelWrapper<ContactsSearchKey> {
    private ContactsSearchKey contactsSearchKey$$0;
    public static final Parcelable.Creator<ContactsSearchKey$$Parcelable> CREATOR = new Parcelable.Creator<ContactsSearchKey$$Parcelable>() {
        public ContactsSearchKey$$Parcelable createFromParcel(Parcel parcel) {
            return new ContactsSearchKey$$Parcelable(ContactsSearchKey$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ContactsSearchKey$$Parcelable[] newArray(int size) {
            return new ContactsSearchKey$$Parcelable[size];
        }
    };

    public ContactsSearchKey$$Parcelable(ContactsSearchKey contactsSearchKey$$2) {
        this.contactsSearchKey$$0 = contactsSearchKey$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        ContactsSearchKey$$Parcelable.write(this.contactsSearchKey$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ContactsSearchKey contactsSearchKey, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // When b returns anything other than -1, only that int is written and no fields follow it.
        int identity = identityCollection.b(contactsSearchKey);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.a(contactsSearchKey));
            // A null list is written as the single int -1, which read turns back into a null list.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Long>>(), ContactsSearchKey.class, contactsSearchKey, "mSelectedContacts") == null) {
                parcel.writeInt(-1);
            } else {
                // The list is written as its size, then a marker int per element, followed by the
                // value when present. For example, [5, null] writes 2, 1, 5L, -1.
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Long>>(), ContactsSearchKey.class, contactsSearchKey, "mSelectedContacts").size());
                Iterator it = InjectionUtil.getField(new InjectionUtil.GenericType<List<Long>>(), ContactsSearchKey.class, contactsSearchKey, "mSelectedContacts").iterator();
                while (it.hasNext()) {
                    Long lng = (Long) it.next();
                    if (lng == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeLong(lng.longValue());
                    }
                }
            }
            // The flag is stored as 1 or 0 after the list, and read treats only 1 as true.
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, LayoutKey.class, contactsSearchKey, "mShouldAnimate").booleanValue() ? 1 : 0);
        }
    }

    public ContactsSearchKey getParcel() {
        return this.contactsSearchKey$$0;
    }

    public static ContactsSearchKey read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // When a accepts this identity, no fields are read: either the instance-loop error is
        // thrown or the object stored under the identity is returned.
        if (identityCollection.a(identity)) {
            if (identityCollection.b(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ContactsSearchKey) identityCollection.get(identity);
        }
        // The slot is reserved before the fields are read, and the finished key is stored under it
        // below.
        int reservation = identityCollection.reserve();
        ArrayList arrayList;
        int indexer$0;
        Long l;
        int readInt = parcel.readInt();
        // A negative size means a null list, matching the -1 that write emits for a null field.
        if (readInt < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(readInt);
            indexer$0 = 0;
            while (indexer$0 < readInt) {
                // Any negative marker reads back as a null element; otherwise a long value
                // follows.
                if (parcel.readInt() < 0) {
                    l = null;
                } else {
                    l = Long.valueOf(parcel.readLong());
                }
                arrayList.add(indexer$0, l);
                indexer$0++;
            }
        }
        // The key is built through its public constructor with the list. mShouldAnimate is then
        // set by reflection, because the constructor does not take it.
        ContactsSearchKey contactsSearchKey$$0 = new ContactsSearchKey(arrayList);
        identityCollection.put(reservation, contactsSearchKey$$0);
        boolean z = parcel.readInt() == 1;
        Class cls = LayoutKey.class;
        InjectionUtil.setField(cls, contactsSearchKey$$0, "mShouldAnimate", Boolean.valueOf(z));
        // The key ends up stored under both the reserved slot and the identity that was read.
        identityCollection.put(identity, contactsSearchKey$$0);
        return contactsSearchKey$$0;
    }
}
