/*
 * Turns a list of contacts into a SCAN_ADDRESS_BOOK_3 event whose body maps each contact id to the
 * phone numbers found in its current scan. setContacts filters and normalizes the details into a
 * contacts object held by the builder. build wraps that object under the key contacts,
 * substituting an empty object if setContacts was never called or only given null. Calling
 * setContacts again with a list replaces the earlier result.
 */
package com.solrevik.button.websocket.events.friend;

import android.provider.ContactsContract;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class ScanAddressBook extends BaseEvent {

    private ScanAddressBook(ObjectNode body) {
        super(EventTypes.SCAN_ADDRESS_BOOK_3, body);
    }

    // Keeps only digits and a leading plus sign.
    private static String normalizePhone(CharSequence x) {
        // A null input returns null, which setContacts treats as empty through TextUtils.isEmpty.
        if (x == null) return null;
        StringBuilder sb = new StringBuilder();

        final int length = x.length();

        final char zero = '0';
        final char nine = '9';

        for (int i = 0; i < length; i++) {
            final char current = x.charAt(i);
            // A plus is kept only while nothing has been appended yet, so "+47 (0) 12" becomes
            // "+47012" but "1+2" becomes "12"; a plus after leading brackets or spaces still
            // counts as leading.
            if ((current >= zero && current <= nine) || (current == '+' && sb.length() == 0)) {
                sb.append(current);
            }
        }
        return sb.toString();
    }

    public static class ScanAddressBookBuilder {

        private ObjectNode contacts;

        public ScanAddressBook build() {

            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);

            if (contacts == null) {
                contacts = new ObjectNode(JsonNodeFactory.instance);
            }

            body.set("contacts", contacts);

            Logger.info("BODY: %s", body);

            return new ScanAddressBook(body);
        }

        public void setContacts(List<Contact2> contactDetails) {

            // A null list leaves any previously built contacts in place rather than clearing them.
            if (contactDetails == null) {
                return;
            }

            contacts = new ObjectNode(JsonNodeFactory.instance);

            for (Contact2 contactDetail : contactDetails) {
                Logger.debug("ScanAddressBook3: %s", contactDetail);

                ArrayList<String> phones = null;
                // Normalized numbers already taken for this contact, so the same number written
                // two ways is sent once.
                final List<String> cache = new ArrayList<>();
                Integer currentScanIndex = contactDetail.getCurrentScanIndex();
                // Contacts without a current scan index are left out of the body entirely.
                if (currentScanIndex == null) {
                    Logger.debug("ScanAddressBook3: currentScanIndex == null");
                    continue;
                }

                List<ContactDetail> pars = contactDetail.getDetails();
                if (pars != null) {
                    for (ContactDetail pair : pars) {
                        // Only details explicitly marked not deleted and stamped with the
                        // contact's current scan index count; a null deleted flag is treated like
                        // deleted, and intValue makes the index comparison numeric.
                        if (pair.getDeleted() == null || pair.getDeleted() || pair.getScanIndex() == null
                                || pair.getScanIndex().intValue() != currentScanIndex) {
                            Logger.debug("ScanAddressBook3: skip %s, %s, %s, %d", pair.getValue(), pair.getDeleted(), pair.getScanIndex(), currentScanIndex);
                            continue;
                        }
                        String vnd = pair.getMimeType();
                        // Only rows with the phone item MIME type are read; other data kinds are
                        // ignored.
                        if (vnd != null && vnd.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                            String normalized = normalizePhone(pair.getValue());

                            // Numbers that normalize to nothing, such as "ext." or "-", are
                            // dropped, as are repeats within this contact.
                            boolean valid = !TextUtils.isEmpty(normalized) && !cache.contains(normalized);

                            if (valid) {
                                cache.add(normalized);
                                if (phones == null) {
                                    phones = new ArrayList<>();
                                }
                                phones.add(normalized);
                                Logger.debug("ScanAddressBook3: %s, phone: %s", contactDetail.getId(), normalized);
                            }
                        }
                    }
                } else {
                    Logger.debug("ScanAddressBook3: raw null for %s", contactDetail.getId());
                }

                Long id = contactDetail.getId();

                ObjectNode details = new ObjectNode(JsonNodeFactory.instance);

                if (phones != null && phones.size() > 0) {
                    ArrayNode phonesArr = new ArrayNode(JsonNodeFactory.instance);
                    for (String phone : phones) {
                        phonesArr.add(phone);
                    }
                    details.set("phones", phonesArr);
                }

                // A contact is added only if it has at least one phone and a non-null id; ids
                // become string keys, so contact 42 with one number gives
                // {"42":{"phones":["+4712"]}}.
                if (details.size() > 0 && id != null) {
                    contacts.set("" + id, details);
                }

            }


        }
    }

}
