/* Stand-in for the vCard library's card node: the properties of one BEGIN:VCARD ... END:VCARD block, in order. */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;

public class VNode {
    public ArrayList<PropertyNode> propList = new ArrayList<PropertyNode>();
}
