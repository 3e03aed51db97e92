/* Stand-in for the call engine's media device entry. */
package object;

public class TupDevice {
    private int index;
    private String strName;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrName() {
        return strName;
    }
}
