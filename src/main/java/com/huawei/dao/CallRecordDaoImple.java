/*
 * Stores, reads and deletes call history rows in the callrecord SQLite table, with the caller
 * passing the open database on every call. Number and contact id go through DbEncryption on the
 * way in and out, and lookups by those fields encrypt their argument first so it matches the
 * stored text. Reads map columns by fixed position into CallRecordInfo objects. Each insert is
 * followed by a trim toward MAX_CALLRECORD_COUNT rows. Rows whose calltime is -1 are skipped by
 * the id and contact lookups and by the delete methods, and are removed only by
 * deleteErrorCallRecord.
 */
package com.huawei.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.LogSDK;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallRecordDaoImple
{
    
    /**
     * Zero-based column positions used on select * results; they must follow the callrecord
     * table's column order, and position 4 is never read.
     */
    private static final byte CLM_ID = 0;
    
    private static final byte CLM_CALLNUMBER = 1;
    
    private static final byte CLM_CALLTYPE = 2;
    
    
    private static final byte CLM_STARTTIME = 3;
    
    private static final byte CLM_CALLOUTTYPE = 5;
    
    private static final byte CLM_CONTACTID = 6;
    
    private static final byte CLM_CALLTIME = 7;
    
    /*
     * table callrecord max count
     */
    public static final int MAX_CALLRECORD_COUNT = 300;
    
    /**
     * Returns the new row id from SQLiteDatabase.insert narrowed to int, or -1 when an argument is
     * null or the insert fails. Null fields are left out of the row, while an empty number is
     * still encrypted and stored.
     */
    public int insertCallRecord(CallRecordInfo recordInfo, SQLiteDatabase db)
    {
        int rowId = -1;
        if (null == db || null == recordInfo)
        {
            LogSDK.i("db:" +db +"recordInfo:" +recordInfo);
            return rowId;
        }
        ContentValues values = new ContentValues();
        if (recordInfo.getNumber() != null)
        {
            // The number is stored encrypted, so deleteCallRecordByNumber encrypts its argument
            // the same way before matching.
            values.put("callnumber", DbEncryption.encrypt(recordInfo.getNumber()));
        }
        if (recordInfo.getCallType() != null)
        {
            values.put("calltype", recordInfo.getCallType().value());
        }
        if (recordInfo.getCallStartTime() != null)
        {
            values.put("starttime", recordInfo.getCallStartTime().getTime());
        }
        if (recordInfo.getCallOutType() != null)
        {
            values.put("callouttype", recordInfo.getCallOutType().value());
        }
        if (recordInfo.getContactId() != null)
        {
            values.put("contactId", DbEncryption.encrypt(recordInfo.getContactId()));
        }
        // calltime is always written; a stored value of -1 keeps the row out of most lookups and
        // deletes below.
        values.put("calltime", recordInfo.getCallTime());
        try
        {
            // insert reports failure as -1, which the cast keeps as -1.
            rowId = (int) db.insert("callrecord", null, values);
        }
        catch (Exception e)
        {
            LogSDK.e("CallRecordDaoImple" + " error.");
        }
        finally
        {
            if (values != null)
            {
                values.clear();
                values = null;
            }
        }
        
        // Runs even when the insert failed; it removes at most one row, so a table at 300 rows
        // goes to 301 on insert and back to 300 here.
        checkRecordCountLimit(db);
        return rowId;
    }
    
    /**
     * Updates the row whose id equals recordInfo.getId(), writing only the fields that are set. An
     * empty number is skipped here, unlike insert, so the stored number is kept. True means the
     * statement ran without an exception, even if no row had that id.
     */
    public boolean updateCallRecord(CallRecordInfo recordInfo, SQLiteDatabase db)
    {
        
        boolean bRet = false;
        if (null == db || null == recordInfo)
        {
            LogSDK.e("db:" +db +"recordInfo:" +recordInfo);
            return bRet;
        }
        ContentValues values = new ContentValues();
        if (null != recordInfo.getNumber() && !"".equals(recordInfo.getNumber()))
        {
            values.put("callnumber", DbEncryption.encrypt(recordInfo.getNumber()));
        }
        if (recordInfo.getCallType() != null)
        {
            values.put("calltype", recordInfo.getCallType().value());
        }
        if (recordInfo.getCallStartTime() != null)
        {
            values.put("starttime", recordInfo.getCallStartTime().getTime());
        }
        if (recordInfo.getCallOutType() != null)
        {
            values.put("callouttype", recordInfo.getCallOutType().value());
        }
        if (recordInfo.getContactId() != null)
        {
            values.put("contactId", DbEncryption.encrypt(recordInfo.getContactId()));
        }
        values.put("calltime", recordInfo.getCallTime());
        try
        {
            db.update("callrecord", values, "id = ?", new String[] {String.valueOf(recordInfo.getId())});
            bRet = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogSDK.e("CallRecordDaoImple" + " error.");
        }
        values.clear();
        values = null;
        
        return bRet;
    }
    
    /**
     * Returns rows newest id first: only calltype 2 rows for CALL_RECORD_MISS, every row for any
     * other type, including rows whose calltime is -1. Returns null for a null argument, an empty
     * list when nothing matches, and on an exception the rows read so far.
     */
    public List<CallRecordInfo> loadCallRecordByType(CallRecordInfo.RecordType type, SQLiteDatabase db)
    {
        
        if (null == db || null == type)
        {
            LogSDK.e("db:" +db +"type" +type);
            return null;
        }
        Cursor cursor = null;
        String sql = null;
        List<CallRecordInfo> infos = new ArrayList<CallRecordInfo>(0);
        
        if (CallRecordInfo.RecordType.CALL_RECORD_MISS.equals(type))
        {
            sql = "select * from callrecord where calltype='2' order by id desc";
        }
        else
        {
            sql = "select * from callrecord order by id desc";
        }

        // The query runs outside the try, so an exception from rawQuery reaches the caller instead
        // of being logged.
        cursor = db.rawQuery(sql, null);
        
        try
        {
            if (null == cursor || !cursor.moveToFirst())
            {
                return infos;
            }
            do
            {
                CallRecordInfo info = new CallRecordInfo();
                info.setId(cursor.getInt(CLM_ID));
                // unEncrypt returns its input when decryption yields null, so this is null only
                // when the column is null, and the number then stays unset.
                if (DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)) != null)
                {
                    info.setNumber(DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)));
                }
                info.setCallType(CallRecordInfo.RecordType.getEnum(cursor.getInt(CLM_CALLTYPE)));
                info.setContactId(DbEncryption.unEncrypt(cursor.getString(CLM_CONTACTID)));
                // starttime is read as text and parsed as epoch milliseconds; a null column makes
                // parseLong throw, which ends the loop in the catch below.
                info.setCallStartTime(new Date(Long.parseLong(cursor.getString(CLM_STARTTIME))));
                info.setCallOutType(CallRecordInfo.DialType.getEnum(cursor.getInt(CLM_CALLOUTTYPE)));
                info.setCallTime(cursor.getLong(CLM_CALLTIME));
                infos.add(info);
            }
            while (cursor.moveToNext());
            
            return infos;
        }
        catch (Exception e)
        {
            LogSDK.e("CallRecordDaoImple" + " error.");
            return infos;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
    
    /**
     * Unlike loadCallRecordByType, returns null rather than an empty list when no row matches or
     * reading fails, and skips rows whose calltime is -1.
     */
    public List<CallRecordInfo> loadCallRecordById(int id, SQLiteDatabase db){
        
        if (null == db)
        {
            LogSDK.e("db is null");
            return null;
        }
        
        Cursor cursor = null;
        String sql = "select * from callrecord where id=? and calltime <> -1";
        cursor = db.rawQuery(sql, new String[] { String.valueOf(id) });
        try
        {
            if (null == cursor || !cursor.moveToFirst())
            {
                return null;
            }
            List<CallRecordInfo> infos = new ArrayList<CallRecordInfo>(0);
            do
            {
                CallRecordInfo info = new CallRecordInfo();
                info.setId(cursor.getInt(CLM_ID));
                if (DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)) != null)
                {
                    info.setNumber(DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)));
                }
                info.setCallType(CallRecordInfo.RecordType.getEnum(cursor.getInt(CLM_CALLTYPE)));
                info.setContactId(DbEncryption.unEncrypt(cursor.getString(CLM_CONTACTID)));
                info.setCallStartTime(new Date(Long.parseLong(cursor.getString(CLM_STARTTIME))));
                info.setCallOutType(CallRecordInfo.DialType.getEnum(cursor.getInt(CLM_CALLOUTTYPE)));
                info.setCallTime(cursor.getLong(CLM_CALLTIME));
                infos.add(info);
            }
            while (cursor.moveToNext());
            
            return infos;
        }
        catch (Exception e)
        {
            LogSDK.e("CallRecordDaoImple" + " error.");
            return null;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
    
    /**
     * ALL removes every row except those with calltime -1; MISS removes only rows whose calltype
     * equals type.value(), bound as a parameter, whereas loadCallRecordByType filters on the
     * literal '2'.
     */
    public boolean deleteCallRccordByType(CallRecordInfo.RecordType type, SQLiteDatabase db)
    {
        if (null == type || null == db)
        {
            LogSDK.e("db:" +db +"type" +type);
            return false;
        }
        
        String sql = null;
        String[] args = null;

        if (CallRecordInfo.RecordType.CALL_RECORD_ALL.equals(type))
        {
            sql = "delete from callrecord where calltime <> -1";
        }
        else if (CallRecordInfo.RecordType.CALL_RECORD_MISS.equals(type))
        {
            sql = "delete from callrecord where calltype=? and calltime <> -1";
            args = new String[] { String.valueOf(type.value()) };
        }
        
        try
        {
            // The ALL statement has no placeholders, so it is run without bind arguments.
            if (args == null)
            {
                db.execSQL(sql);
            }
            else
            {
                db.execSQL(sql, args);
                args = null;
            }
            return true;
        }
        catch (Exception e)
        {
            LogSDK.e("CallRecordDaoImple" + " error.");
            return false;
        }
    }
    
    /**
     * Matches on the encrypted contact id, so it relies on encrypt giving the same text for the
     * same input as when the row was written. Rows come back latest start time first; null is
     * returned for an empty or null id, no match, or a read error.
     */
    public List<CallRecordInfo> loadCallRecordByContactId(String contactId, SQLiteDatabase db)
    {
        if (null == db || StringUtil.isStringEmpty(contactId))
        {
            LogSDK.e("db:" +db +"contactid must has values" +contactId);
            return null;
        }
        Cursor cursor = null;
        String sql = "select * from callrecord where contactId=? and calltime <> -1 order by starttime desc";

        cursor = db.rawQuery(sql, new String[] { DbEncryption.encrypt(contactId) });
        try
        {
            if (null == cursor || !cursor.moveToFirst())
            {
                return null;
            }
            List<CallRecordInfo> infos = new ArrayList<CallRecordInfo>(0);
            do
            {
                CallRecordInfo info = new CallRecordInfo();
                info.setId(cursor.getInt(CLM_ID));
                if (DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)) != null)
                {
                    info.setNumber(DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)));
                }
                info.setCallType(CallRecordInfo.RecordType.getEnum(cursor.getInt(CLM_CALLTYPE)));
                info.setContactId(DbEncryption.unEncrypt(cursor.getString(CLM_CONTACTID)));
                info.setCallStartTime(new Date(Long.parseLong(cursor.getString(CLM_STARTTIME))));
                info.setCallOutType(CallRecordInfo.DialType.getEnum(cursor.getInt(CLM_CALLOUTTYPE)));
                info.setCallTime(cursor.getLong(CLM_CALLTIME));
                infos.add(info);
            }
            while (cursor.moveToNext());
            
            return infos;
        }
        catch (Exception e)
        {
            LogSDK.e("CallRecordDaoImple" + " error.");
            return null;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
    
    /**
     * Same two cases as deleteCallRccordByType, narrowed to one contact whose id is encrypted
     * before binding to match the stored form.
     */
    public boolean deleteCallRecordByContactId(String contactId, CallRecordInfo.RecordType type, SQLiteDatabase db)
    {
        if (null == contactId || null == type || null == db)
        {
            LogSDK.i("contactId:" +contactId +"type" +type +"db" +db);
            return false;
        }
        
        String sql = null;
        String[] args = null;
        
        if (CallRecordInfo.RecordType.CALL_RECORD_ALL.equals(type))
        {
            sql = "delete from callrecord where contactId=? and calltime <> -1";
            args = new String[] { DbEncryption.encrypt(contactId)};
        }
        else if (CallRecordInfo.RecordType.CALL_RECORD_MISS.equals(type))
        {
            sql = "delete from callrecord where contactId=? and calltype=? and calltime <> -1";
            args = new String[] { DbEncryption.encrypt(contactId), String.valueOf(type.value()) };
        }
        
        try
        {
            db.execSQL(sql, args);
            return true;
        }
        catch (Exception e)
        {
            LogSDK.e("CallRecordDaoImple" + " error.");
            return false;
        }
    }
    
    /**
     * The number is encrypted before binding because insertCallRecord stores callnumber encrypted.
     */
    public boolean deleteCallRecordByNumber(String number, CallRecordInfo.RecordType type, SQLiteDatabase db)
    {
        if (null == number || null == db || null == type)
        {
            LogSDK.e("number:" +number +"type" +type +"db" +db);
            return false;
        }
        String sql = null;
        String[] args = null;
        if (CallRecordInfo.RecordType.CALL_RECORD_ALL.equals(type))
        {
            sql = "delete from callrecord where callnumber=? and calltime <> -1";
            args = new String[] { DbEncryption.encrypt(number)};
        }
        else if (CallRecordInfo.RecordType.CALL_RECORD_MISS.equals(type))
        {
            sql = "delete from callrecord where callnumber=? and calltype=? and calltime <> -1";
            args = new String[] { DbEncryption.encrypt(number), String.valueOf(type.value()) };
        }
        
        try
        {
            db.execSQL(sql, args);
            return true;
        }
        catch (Exception e)
        {
            LogSDK.e("CallRecordDaoImple" + " error.");
            return false;
        }
    }
    
    /**
     * Ids of zero or below are rejected before any statement runs; a matching row with calltime -1
     * is still kept.
     */
    public boolean deleteCallRecordById(int id, SQLiteDatabase db)
    {
        if (id<=0 || null == db)
        {
            LogSDK.e("id:" +id +"db" +db);
            return false;
        }
        String sql = "delete from callrecord where id=? and calltime <> -1";
        String[] args = new String[] { String.valueOf(id)};

        try
        {
            db.execSQL(sql, args);
            return true;
        }
        catch (Exception e)
        {
            LogSDK.e("CallRecordDaoImple" + " error.");
            return false;
        }
    }
    
    /**
     * Deletes the single row with the smallest id, and only while the table holds more than
     * MAX_CALLRECORD_COUNT rows; the count check sits inside the same statement. Errors are logged
     * and swallowed so insertCallRecord still returns its row id.
     */
    private void checkRecordCountLimit(SQLiteDatabase db)
    {
        try
        {
            db.execSQL("DELETE FROM callrecord WHERE (SELECT COUNT(*) FROM callrecord) > "+MAX_CALLRECORD_COUNT+" AND id IN (SELECT id FROM callrecord ORDER BY id LIMIT 0,1)");
        }catch(Exception e){
            LogSDK.e("CallRecordDaoImple" + " error.");
        }
    }
    
    /**
     * Removes exactly the rows the other deletes skip, those whose calltime is -1.
     */
    public boolean deleteErrorCallRecord(SQLiteDatabase db)
    {
        if (null == db)
        {
            LogSDK.e("db is null");
            return false;
        }
        
        String sql = "delete from callrecord where calltime ='-1'";

        try
        {
            db.execSQL(sql);
            return true;
        }
        catch (Exception e)
        {
            LogSDK.e("CallRecordDaoImple" + " error.");
            return false;
        }
    }
}
