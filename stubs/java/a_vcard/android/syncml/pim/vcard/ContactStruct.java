/* Stand-in for the vCard library's contact: the name, phones, e-mail and postal addresses of one card. */
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactStruct {
    /** Contact method kinds, as in the Android contacts provider. */
    private static final int KIND_EMAIL = 1;
    private static final int KIND_POSTAL = 2;

    public String name;
    /** Null while the card has no TEL. */
    public List<PhoneData> phoneList;
    /** Null while the card has no EMAIL or ADR. */
    public List<ContactMethod> contactmethodList;

    public static class PhoneData {
        public String data;
    }

    public static class ContactMethod {
        public int kind;
        public String data;
    }

    /**
     * The name is FN, else family, given and middle name from N (in that order when nameOrderType is 1,
     * given name first otherwise); the parts of an ADR are joined with spaces.
     */
    public static ContactStruct constructContactFromVNode(VNode node, int nameOrderType) {
        ContactStruct contact = new ContactStruct();
        String nameFromN = null;
        for (PropertyNode prop : node.propList) {
            String[] parts = prop.propValue.split(";", -1);
            if ("FN".equals(prop.propName)) {
                contact.name = prop.propValue;
            } else if ("N".equals(prop.propName)) {
                String[] n = Arrays.copyOf(parts, 3); // family, given, middle
                nameFromN = nameOrderType == 1 ? join(n[0], n[1], n[2]) : join(n[1], n[2], n[0]);
            } else if ("TEL".equals(prop.propName)) {
                PhoneData phone = new PhoneData();
                phone.data = prop.propValue;
                if (contact.phoneList == null) {
                    contact.phoneList = new ArrayList<PhoneData>();
                }
                contact.phoneList.add(phone);
            } else if ("EMAIL".equals(prop.propName) || "ADR".equals(prop.propName)) {
                ContactMethod method = new ContactMethod();
                method.kind = "EMAIL".equals(prop.propName) ? KIND_EMAIL : KIND_POSTAL;
                method.data = join(parts);
                if (contact.contactmethodList == null) {
                    contact.contactmethodList = new ArrayList<ContactMethod>();
                }
                contact.contactmethodList.add(method);
            }
        }
        if (contact.name == null) {
            contact.name = nameFromN;
        }
        return contact;
    }

    private static String join(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                joined.append(joined.length() == 0 ? "" : " ").append(part.trim());
            }
        }
        return joined.toString();
    }
}
