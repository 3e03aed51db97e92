/* Stand-in for the conference-control engine's E.164 number entry: holds the values the SDK sets and gives them back. */
package confctrl.object;

public class CC_E164NUM
{
    private String num;
    private int numLen;

    public void setNum(String num)
    {
        this.num = num;
    }

    public void setNumLen(int numLen)
    {
        this.numLen = numLen;
    }

    public String getNum()
    {
        return num;
    }
}
