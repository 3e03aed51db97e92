/* Stand-in for the vCard library's property: one content line of a card, with its TYPE parameters upper-cased. */
package a_vcard.android.syncml.pim;

import java.util.LinkedHashSet;
import java.util.Set;

public class PropertyNode {
    public String propName;
    public String propValue;
    public Set<String> paramMap_TYPE = new LinkedHashSet<String>();
}
