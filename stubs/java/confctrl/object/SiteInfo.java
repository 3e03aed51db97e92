/* Stand-in for the conference-control engine's site record carried by site-list updates. */
package confctrl.object;

public class SiteInfo
{
    private int t;
    private int m;
    private String name;
    private int isMute;

    public int getT()
    {
        return t;
    }

    public void setT(int t)
    {
        this.t = t;
    }

    public int getM()
    {
        return m;
    }

    public void setM(int m)
    {
        this.m = m;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getIsMute()
    {
        return isMute;
    }

    public void setIsMute(int isMute)
    {
        this.isMute = isMute;
    }
}
