/* Stand-in for the vCard library's parser: reads vCard 2.1/3.0 text into one VNode per card. */
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class VCardParser {

    /**
     * Adds the cards in text to builder.vNodeList and returns whether any card was found. The text is
     * already decoded, so charset is not used; NUL characters are ignored.
     */
    public boolean parse(String text, String charset, VDataBuilder builder) {
        Deque<VNode> openCards = new ArrayDeque<VNode>();
        boolean found = false;
        for (String line : unfold(text.replace("\0", ""))) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String[] head = line.substring(0, colon).split(";");
            // "item1.TEL" belongs to group item1; the group is dropped
            String name = head[0].substring(head[0].lastIndexOf('.') + 1).trim().toUpperCase(Locale.ROOT);
            String value = line.substring(colon + 1);
            if ("BEGIN".equals(name) && "VCARD".equalsIgnoreCase(value.trim())) {
                VNode card = new VNode();
                builder.vNodeList.add(card);
                openCards.push(card);
                found = true;
            } else if ("END".equals(name) && "VCARD".equalsIgnoreCase(value.trim())) {
                openCards.poll();
            } else if (!openCards.isEmpty()) {
                PropertyNode prop = new PropertyNode();
                prop.propName = name;
                prop.propValue = value;
                for (int i = 1; i < head.length; i++) {
                    // "TYPE=WORK,VIDEO" and the bare 2.1 form "WORK" are both types; other parameters are skipped
                    int eq = head[i].indexOf('=');
                    if (eq < 0 || "TYPE".equalsIgnoreCase(head[i].substring(0, eq).trim())) {
                        for (String type : head[i].substring(eq + 1).split(",")) {
                            if (!type.trim().isEmpty()) {
                                prop.paramMap_TYPE.add(type.trim().toUpperCase(Locale.ROOT));
                            }
                        }
                    }
                }
                openCards.peek().propList.add(prop);
            }
        }
        return found;
    }

    /** Splits into lines and joins each line that starts with a space or tab to the one before it. */
    private static List<String> unfold(String text) {
        List<String> lines = new ArrayList<String>();
        for (String line : text.split("\r?\n")) {
            if ((line.startsWith(" ") || line.startsWith("\t")) && !lines.isEmpty()) {
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + line.substring(1));
            } else if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }
}
