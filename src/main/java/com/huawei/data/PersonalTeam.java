/*
 * Holds one contact group: its id, a name that defaults to 未分组, an index, an operation type, an
 * online count and its contacts. Contacts live in a map keyed by string, created on first use by
 * getContacts, and in a separate list that refreshContactList rebuilds from the map's values.
 * Changing the map does not update the list, so callers refresh it after editing. Equality and
 * hashing depend only on teamId.
 */
package com.huawei.data;

import com.huawei.common.PersonalContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 表示一个个人联系人分组信息的实体类
 * 
 */
public class PersonalTeam
{
    private List<PersonalContact> contactList = new ArrayList<PersonalContact>();

    /**
     * Created on the first getContacts call and dropped again by cleanContacts.
     */
    private Map<String, PersonalContact> contacts = null;

    private int online = 0;

    /**
     * 操作类型
     */
    private String optType = null;

    /**
     * 分组ID
     */
    private String teamId = null;

    /**
     * 分组索引
     */
    private int teamIndex = -1;

    /**
     * 分组名称
     */
    private String teamName = "未分组";

    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof PersonalTeam))
        {
            return false;
        }

        PersonalTeam c = (PersonalTeam)o;

        // Two teams are equal when o's teamId is non-null and equal to this team's teamId; name
        // and contacts are ignored.
        if (c.getTeamId() != null && c.getTeamId().equals(teamId))
        {
            return true;
        }

        return false;

    }

    @Override
    public int hashCode()
    {
        // Hashes teamId alone, matching what equals compares.
        return teamId == null ? 0 : teamId.hashCode();
    }

    public List<PersonalContact> getContactList()
    {
        return contactList;
    }

    public void refreshContactList()
    {
        // Builds a new list from the map's values, in the map's iteration order rather than
        // insertion order; the old list object is replaced, not changed.
        contactList = new ArrayList<PersonalContact>(this.getContacts().values());
    }

    public Map<String, PersonalContact> getContacts()
    {
        // Creates the map on first use, so this never returns null.
        if (contacts == null)
        {
            contacts = new ConcurrentHashMap<String, PersonalContact>();
        }
        return contacts;
    }

    public void cleanContacts()
    {
        // The next getContacts then creates a new empty map, while contactList keeps its old
        // entries until refreshContactList is called.
        if (contacts != null)
        {
            contacts.clear();
            contacts = null;
        }
    }

    public int getOnline()
    {
        return online;
    }

    public String getOptType()
    {
        return optType;
    }

    public String getTeamId()
    {
        return teamId;
    }

    public int getTeamIndex()
    {
        return teamIndex;
    }

    public String getTeamName()
    {
        return teamName;
    }

    public void setOnline(int online)
    {
        this.online = online;
    }

    public void setOptType(String optType)
    {
        this.optType = optType;
    }

    public void setTeamId(String teamId)
    {
        this.teamId = teamId;
    }

    public void setTeamIndex(int teamIndex)
    {
        this.teamIndex = teamIndex;
    }

    public void setTeamName(String teamName)
    {
        this.teamName = teamName;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("teamIndex: ").append(teamIndex).append("; ");
        sb.append("teamName: ").append(teamName);
        return sb.toString();
    }
}
