/*
 * Reads and writes rows of the personalrelation table, each linking a teamid to a contactid, on a
 * SQLiteDatabase the caller passes in. addRecord and modifyRecord copy the non-null ids of a
 * PersonalRelation into ContentValues; delRecord and queryRecord append a caller-given where
 * clause to fixed statements, and queryRecord reads rows back by position. Null arguments return
 * false without logging, and caught exceptions are logged and reported as false.
 */
package com.huawei.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.common.LogSDK;
import com.huawei.data.PersonalRelation;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人联系人和组的关系包括对关系表的修改，增加和删除
 * 
 */
public class PersonalRelationDaoImpl
{
    /**
     * queryRecord reads "select *" rows by these positions, so teamid must be the table's first
     * column and contactid its second.
     */
    private static final byte CLM_TEAM_ID = 0;

    private static final byte CLM_CONTACT_ID = 1;

    /**
     * add a news record for personalrelation table.
     * @param relation A PersonalRelation object.
     */
    public boolean addRecord(PersonalRelation relation, SQLiteDatabase dataBase)
    {
        boolean bRet = false;
        if (relation == null || dataBase == null)
        {
            return bRet;
        }
        ContentValues values = new ContentValues();
        // Null ids are omitted; with both null the insert gets empty ContentValues.
        if (relation.getTeamId() != null)
        {
            values.put("teamid", relation.getTeamId());
        }

        if (relation.getContactId() != null)
        {
            values.put("contactid", relation.getContactId());
        }
        
        try
        {
            // insert returns -1 on failure, which maps to false.
            bRet = dataBase.insert("personalrelation", null, values) != -1;
        }
        catch (Exception e)
        {
            LogSDK.e("PersonalRelationDaoImpl error.");
        }

        values.clear();
        values = null;
        return bRet;
    }

    /**
     * delete a record for personalrelation table.
     * @param strWhere Condition to be deleted.
     */
    public boolean delRecord(String strWhere, SQLiteDatabase database)
    {
        boolean bRet = false;
        if ((strWhere == null) || database == null)
        {
            return bRet;
        }

        LogSDK.d("delete from personalrelation where " + strWhere);
        try
        {
            // The where text is appended verbatim; true is returned even when no row matches.
            database.execSQL("delete from personalrelation where " + strWhere);
            bRet = true;
        }
        catch (Exception e)
        {
            LogSDK.e("PersonalRelationDaoImpl error.");
        }
        return bRet;
    }

    /**
     * modify a record for personalrelation table.
     * @param relation A PersonalRelation object.
     * @param selection Condition to be modified.
     */
    public boolean modifyRecord(PersonalRelation relation, SQLiteDatabase dataBase, String selection)
    {
        boolean bRet = false;
        if (relation == null || dataBase == null || selection == null)
        {
            return bRet;
        }

        ContentValues values = new ContentValues();
        // A null id is left out, so that column keeps its stored value in the updated rows.
        if (relation.getTeamId() != null)
        {
            values.put("teamid", relation.getTeamId());
        }

        if (relation.getContactId() != null)
        {
            values.put("contactid", relation.getContactId());
        }
        
        try
        {
            // The count of updated rows is ignored, so true is returned even when selection
            // matches nothing.
            dataBase.update("personalrelation", values, selection, null);
            bRet = true;
        }
        catch (Exception e)
        {
            LogSDK.e("PersonalRelationDaoImpl error.");
        }

        values.clear();
        values = null;
        return bRet;
    }

    /**
     * query a record.
     * @param strWhere Condition to be queried.
     * @param relations List<PersonalRelation> relations, output parameter.
     */
    public boolean queryRecord(String strWhere, SQLiteDatabase database, List<PersonalRelation> relations)
    {
        if (strWhere == null || database == null || relations == null)
        {
            return false;
        }

        Cursor cursor = null;
        try
        {
        	cursor = database.rawQuery("select * from personalrelation where " + strWhere, null);
            // An empty result skips the loop and still returns true. Rows are appended after
            // whatever relations already holds.
            if (cursor != null && cursor.moveToFirst())
            {
                if (relations == null)
                {
                    relations = new ArrayList<PersonalRelation>(cursor.getCount());
                }

                do
                {
                    PersonalRelation relation = new PersonalRelation();
                    relation.setTeamId(cursor.getString(CLM_TEAM_ID));
                    relation.setContactId(cursor.getString(CLM_CONTACT_ID));
                    
                    relations.add(relation);
                }
                while (cursor.moveToNext());
            }

        }
        catch (Exception e)
        {
            LogSDK.e("PersonalRelationDaoImpl error.");
            // After an exception relations may already hold the rows read before the failure.
            return false;
        }
        finally
        {
        	if(cursor != null)
        	{
        		cursor.close();
        		cursor = null;
        	}
        }
        return true;
    }

}
