/*
 * Reads and writes rows of the personalcontact table on a SQLiteDatabase that the caller passes to
 * every method. getContactValues turns a PersonalContact into ContentValues, passing each text
 * field except contactid through DbEncryption.encrypt, and addRecord and modifyRecord write those
 * values. queryRecord reads rows back by column position, passes them through
 * DbEncryption.unEncrypt, and derives pinyin fields with HanYuPinYin. delRecord, queryRecord,
 * queryColumn and addRecordsAndRelation append a caller-given SQL fragment to a fixed statement
 * prefix. Exceptions are caught and logged, then returned as false, null or 0; the class keeps no
 * state besides its column-index constants.
 */
package com.huawei.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.utils.HanYuPinYin;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人联系人相关数据库的操作
 * 
 */
public class PersonalContactDaoImpl
{
    /**
     * Column positions that queryRecord uses to read "select *" rows, so they must follow the
     * table's column order; contactid is at 0 and callType at 11, the same order as the column
     * list in addRecordsAndRelation.
     */
    private static final byte CLM_ID = 0; 
    
    private static final byte CLM_NAME = 1;

    private static final byte CLM_NUMBER1 = 2;

    private static final byte CLM_NUMBER2 = 3;

    private static final byte CLM_NUMBER3 = 4;

    private static final byte CLM_ADDRESS = 5;

    private static final byte CLM_EMAIL = 6;

    private static final byte CLM_DEPARTMENT = 7;
    
    private static final byte CLM_MOBILEPHONE = 8;

    private static final byte CLM_OFFICEPHONE = 9;
    
    private static final byte CLM_DEFINITION = 10;
    
    /**
     * callType is the only column read with getInt, and it is not passed through unEncrypt.
     */
    private static final byte CLM_CALLTYPE = 11;
    
    /**
     * Builds the row values for both insert and update. Null fields are left out, so in
     * modifyRecord a null field keeps its stored value instead of being cleared; contactid is
     * stored as given, while the other text fields go through DbEncryption.encrypt.
     */
    private ContentValues getContactValues(PersonalContact contact)
    {
    	ContentValues values = new ContentValues();
        if (contact.getContactId() != null)
        {
            values.put("contactid", contact.getContactId());
        }

        if (contact.getName() != null)
        {
            values.put("name", DbEncryption.encrypt(contact.getName()));
        }

        if (contact.getNumberOne() != null)
        {
            values.put("number1", DbEncryption.encrypt(contact.getNumberOne()));
        }

        if (contact.getNumberTwo() != null)
        {
            values.put("number2", DbEncryption.encrypt(contact.getNumberTwo()));
        }

        if (contact.getNumberThree() != null)
        {
            values.put("number3", DbEncryption.encrypt(contact.getNumberThree()));
        }
        if (contact.getEmail() != null)
        {
            values.put("email", DbEncryption.encrypt(contact.getEmail()));
        }
        if (contact.getAddress() != null)
        {
            values.put("address", DbEncryption.encrypt(contact.getAddress()));
        }
        if (contact.getDepartmentName() != null)
        {
            values.put("department", DbEncryption.encrypt(contact.getDepartmentName()));
        }
        if (contact.getMobilePhone() != null)
        {
            values.put("mobilePhone", DbEncryption.encrypt(contact.getMobilePhone()));
        }
        if (contact.getOfficePhone() != null)
        {
            values.put("officePhone", DbEncryption.encrypt(contact.getOfficePhone()));
        }
        if (contact.getDefinition() != null)
        {
            values.put("definition", DbEncryption.encrypt(contact.getDefinition()));
        }
        // callType has no null check and no encryption, so every insert and update writes it.
        values.put("callType", contact.getCallType());
        return values;
    }

    /**
     * create a record for personal contact.
     * @param contact A PersonalContact object.
     */
    public boolean addRecord(PersonalContact contact,SQLiteDatabase dataBase)
    {
        boolean bRet = false;
        // A null contact or database is logged and reported as false, and no values are built.
        if (contact == null || dataBase == null)
        {
            LogSDK.e("contact:" + contact + "db:" + dataBase);
            return bRet;
        }

        ContentValues values=getContactValues(contact);
        try
        {
            // SQLiteDatabase.insert returns the new row id, or -1 on error, so -1 maps to false.
            bRet = dataBase.insert("personalcontact", null, values) != -1;
        }
        catch (Exception e)
        {
            LogSDK.e("PersonalContactDaoImpl error.");
        }
        values.clear();
        values = null;
        return bRet;
    }
    
    /**
     * insert many records for personal contacts
     * @param condition the part of the statement following "select"
     * @param dataBase
     */

    public boolean addRecordsAndRelation(String condition , SQLiteDatabase dataBase)
    {
    	if(condition == null || dataBase == null)
        {
            LogSDK.e("condition" + condition + "database" +dataBase);
            return false;
        }
    	 // Produces "insert into personalcontact (12 columns) select <condition>", so condition
    	 // must yield those twelve columns in that order, for example "contactid, name, ...,
    	 // callType from othertable where ...". Values are copied as they are, with no encrypt
    	 // step here.
    	 StringBuffer sql = new StringBuffer("insert into personalcontact (");
    	 
    	 sql.append("contactid, name, number1, number2, number3,");
    	 sql.append("address, email, department, mobilePhone, officePhone, definition, callType ) "); 
    	 sql.append("select ");
    	 sql.append(condition);
    	 
    	    try 
    	    {
    	    	dataBase.execSQL(sql.toString());
    	    	// execSQL returns nothing, so true only means no exception was thrown, not that
    	    	// any row was inserted.
    	    	return true;
			} catch (Exception e) 
    	    {
    			LogSDK.e("PersonalContactDaoImpl error.");
    			return false;
			}
    }

    /**
     * delete a record from personal contact.
     * @param strWhere Condition to be deleted.
     */
    public boolean delRecord(String strWhere,SQLiteDatabase database)
    {
        boolean bRet = false;
        if ((strWhere == null) || database == null)
        {
            LogSDK.e("condition" + strWhere + "db" + database);
            return bRet;
        }

        LogSDK.d("delete from personalcontact where " + strWhere);
        try
        {
            // strWhere is appended verbatim after "where"; true is returned even when no row
            // matches.
            database.execSQL("delete from personalcontact where " + strWhere);
            bRet = true;
        }
        catch (Exception e)
        {
            LogSDK.e("PersonalContactDaoImpl error.");
        }
        return bRet;
    }

    /**
     * modify a record for personal contact.
     * @param contact A PersonalContact object.
     * @param strWhere Condition to be modified.
     */
    public boolean modifyRecord(PersonalContact contact, String strWhere,SQLiteDatabase database)
    {
        boolean bRet = false;
        if (contact == null || strWhere == null || database == null)
        {
            LogSDK.e("contact:" + contact + "condition:" + strWhere + "db:" + database);
            return bRet;
        }

        ContentValues values=getContactValues(contact);
        try
        {
            // update returns the number of changed rows, but that number is ignored, so true also
            // covers a strWhere that matches nothing.
            database.update("personalcontact", values, strWhere, null);
            bRet = true;
        }
        catch (Exception e)
        {
            LogSDK.e("PersonalContactDaoImpl error."+e);
        }

        values.clear();
        values = null;
        return bRet;
    }

    /**
     * query a record for data base.
     * @param strWhere Condition to be queried.
     * @param contacts List,output paramete.
     */

    public boolean queryRecord(String strWhere ,SQLiteDatabase database, List<PersonalContact> contacts)
    {
    	
        // contacts is an output list: rows are appended after whatever it already holds.
        if ((strWhere == null) || contacts==null)
        {
            LogSDK.e("condition:" + strWhere + "contacts:" + contacts);
            return false;
        }
        Cursor cursor = null;
        try
        {
        	
        	// "select *" makes each row readable by the CLM_ positions above.
        	cursor = database.rawQuery("select * from personalcontact where " + strWhere, null);
            // On an empty result moveToFirst is false, the loop is skipped, and true is returned
            // with contacts unchanged.
            if (cursor != null && cursor.moveToFirst())
            {
                do
                {
                    PersonalContact con = new PersonalContact();

                    con.setContactId(cursor.getString(CLM_ID));
                    con.setName(DbEncryption.unEncrypt(cursor.getString(CLM_NAME)));
                    con.setnumber1(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER1)));
                    con.setNumberTwo(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER2)));
                    con.setNumberThree(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER3)));
                    con.setAddress(DbEncryption.unEncrypt(cursor.getString(CLM_ADDRESS)));
                    con.setEmail(DbEncryption.unEncrypt(cursor.getString(CLM_EMAIL)));
                    con.setDepartmentName(DbEncryption.unEncrypt(cursor.getString(CLM_DEPARTMENT)));
                    con.setMobilePhone(DbEncryption.unEncrypt(cursor.getString(CLM_MOBILEPHONE)));
                    con.setOfficePhone(DbEncryption.unEncrypt(cursor.getString(CLM_OFFICEPHONE)));
                    con.setDefinition(DbEncryption.unEncrypt(cursor.getString(CLM_DEFINITION)));
                    con.setCallType(cursor.getInt(CLM_CALLTYPE));
                    
                    // The pinyin fields are not stored; they are derived from the decrypted name.
                    // namePinyin is the lowercased pinyin of the whole name, and
                    // innerChinaAndPinyin is the pinyin of what HanYuPinYin.selectIsoLateChinese
                    // extracts from it.
                    con.setNamePinyin(HanYuPinYin.toHanYuPinyin(con.getName()).toLowerCase());
                    String chinaStr = HanYuPinYin.selectIsoLateChinese(con.getName());                   
                   con.setInnerChinaAndPinyin(HanYuPinYin.toHanYuPinyin(chinaStr));
                   
                    contacts.add(con);
                }
                while (cursor.moveToNext());
            }

            // Returning inside try still runs the finally block, so the cursor is closed on
            // success too.
            return true;
        }
        catch (Exception e)
        {
            LogSDK.e("PersonalContactDaoImpl error.");
        }
        
        finally
        {
        	if(cursor != null )
        	{
        		cursor.close();
        		cursor = null;
        	}
        }
        // Reached only after an exception; contacts may already hold the rows added before the
        // failure.
        return false;
    }
    
    /**
     * 查询指定列的非空值
     * @param column 查询列的名字
     * @param selection 查询的条件
     */
    public List<String> queryColumn(String column,String selection ,SQLiteDatabase database)
    {
    	StringBuffer sb =new StringBuffer("select  ");
    	// column and selection are inserted verbatim, giving "select <column> from personalcontact
    	// where <selection>".
    	sb.append(column).append("  from  personalcontact where ").append(selection);
    	if(selection == null  )
    	{
    		return null;
    	} 	
    	Cursor cursor = null;   	
    	// Stays null when selection is null, or when rawQuery throws or gives no cursor; otherwise
    	// it becomes the list of values read as strings from column 0.
    	List<String> columnValues = null;
    	LogSDK.e("condition:" + selection);
    	
    	try
        {
    		cursor = database.rawQuery(sb.toString(), null);
    		if(cursor != null)
    		{
    			cursor.moveToFirst();
    			columnValues =new ArrayList<String>();
    			do
    			{
    				// Null cells are skipped, so the list can be shorter than the number of rows.
    				if(cursor.getString(0) != null )
    				{
    					columnValues.add(cursor.getString(0));
    				}	
    				
    			}while(cursor.moveToNext());
    			 
    		} 		
        }
        catch (Exception e)
        {
            LogSDK.e("PersonalContactDaoImpl error.");
        }  
        finally
    	{
    		if(cursor != null)
    		{
    			cursor.close();
    			cursor = null;
    		}	
    	}
    	return columnValues;
    }
    
    /**
     * get the count of contact
     * @param db
     */
    public int getCount(SQLiteDatabase db)
    {
    	String sql = null;
    	Cursor mCursor = null; 
    	if (db == null)
    	{
    		LogSDK.e("db is null");
    		return 0;
    	}
    	
    	// count(*) gives one row whose first column is the number of rows.
    	sql = "select count(*) from personalcontact";
    	try
    	{
    		mCursor = db.rawQuery(sql,null);
    		if(mCursor != null && mCursor.moveToFirst())
    		{
    			// Returning here still runs finally, which closes the cursor. A null db, a failed
    			// query and an empty cursor all give 0, so 0 does not tell an empty table apart
    			// from an error.
    			return mCursor.getInt(0);
    		}
    		
    	}catch(Exception e)
    	{
    		LogSDK.e("PersonalContactDaoImpl error.");
            return 0 ;
    	}
    	finally
    	{
    		if(mCursor != null)
    		{
    			mCursor.close();
    		}
    	}	
    	return 0;
    }

}
