package com.huawei.data;

/**
 * One row of the personalrelation table: a personal contact in a team.
 */
public class PersonalRelation
{
    /**
     * Null until setTeamId is called; nothing here checks that the team or contact exists.
     */
    private String teamId;

    private String contactId;

    public String getTeamId()
    {
        return teamId;
    }

    public void setTeamId(String teamId)
    {
        this.teamId = teamId;
    }

    public String getContactId()
    {
        return contactId;
    }

    public void setContactId(String contactId)
    {
        this.contactId = contactId;
    }
}
