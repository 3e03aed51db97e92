/* Stand-in for the vCard library's builder: collects the cards the parser reads. */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.List;

public class VDataBuilder {
    public List<VNode> vNodeList = new ArrayList<VNode>();
}
