/*
 * Reads and writes rows of the enterpriseaddrbook table through a database handle the caller
 * passes in. Contacts become ContentValues in getContactValues, with every field except the id run
 * through DbEncryption.encrypt. Reads map columns by position back into PersonalContact, pass them
 * through DbEncryption.unEncrypt and add pinyin forms of the name. Most methods take a raw SQL
 * WHERE clause as a string and report failure as false or 0 rather than throwing.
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

public class EnterprisePersonalContactDaoImpl {

	/**
	 * Cursor positions used by queryRecord; they match the column order in the enterpriseaddrbook
	 * CREATE statement, which "select *" returns.
	 */
	private static final byte CLM_ID 		= 0;
	private static final byte CLM_NAME 		= 1;
	private static final byte CLM_NUMBER1 	= 2;
	private static final byte CLM_NUMBER2 	= 3;
	private static final byte CLM_NUMBER3 	= 4;
	private static final byte CLM_ADDRESS 	= 5;
	private static final byte CLM_EMAIL 	= 6;

	/**
	 * Null fields are left out, so an insert stores NULL for them and an update leaves those
	 * columns unchanged.
	 */
	private ContentValues getContactValues(PersonalContact contact) {
		ContentValues initialValues = new ContentValues();

		if (contact.getContactId() != null) {
			initialValues.put("contactid", contact.getContactId());
		}

        if (contact.getName() != null) {
            initialValues.put("name", DbEncryption.encrypt(contact.getName()));
        }

		if (contact.getNumberOne() != null) {
            initialValues.put("number1", DbEncryption.encrypt(contact.getNumberOne()));
		}
        
		if (contact.getNumberTwo() != null) {
		    initialValues.put("number2", DbEncryption.encrypt(contact.getNumberTwo()));
		}
        
		if (contact.getNumberThree() != null) {
		    initialValues.put("number3", DbEncryption.encrypt(contact.getNumberThree()));
		}
		
		if (contact.getEmail() != null) {
		    initialValues.put("email", DbEncryption.encrypt(contact.getEmail()));
		}
        
		if (contact.getAddress() != null) {
		    initialValues.put("address", DbEncryption.encrypt(contact.getAddress()));
		}
		
		return initialValues;
	}

    /**
     * insert returns -1 on failure, e.g. a contactid that already exists as primary key, which
     * gives false here.
     */
    public boolean addRecord(PersonalContact contact, SQLiteDatabase db) {
    	boolean ret = false;
    	
        if ((contact == null) || (db == null)) {
        	LogSDK.e("contact:" + contact + "db:" + db);
        	return ret;
        }

        ContentValues initialValues = getContactValues(contact);

        try {
	        ret = db.insert("enterpriseaddrbook", null, initialValues) != -1;
        } catch (Exception e) {
    		LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        }
        
        initialValues.clear();
        initialValues = null;

        return ret;
    }

    /**
     * condition is pasted after "select" and must produce the seven columns in the listed order,
     * e.g. a select list plus a FROM clause from another table.
     */
    public boolean addRecordsAndRelation(String condition, SQLiteDatabase db){
        if ((condition == null) || (db == null)) {
        	LogSDK.e("condition" + condition + "database" + db);
            return false;
        }
        try {
        	String sql = "insert into enterpriseaddrbook (contactid, name, number1, number2, number3,address, email ) select " + condition;
        	db.execSQL(sql);
        	
        	return true;
        } catch (Exception e) {
        	e.printStackTrace();
        	LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        }
        
        return false;
    }
    
    /**
     * condition is raw WHERE text: "contactid = '7'" gives "delete from enterpriseaddrbook where
     * contactid = '7'"; a condition matching no rows still returns true.
     */
    public boolean delRecord(String condition, SQLiteDatabase db) {
    	boolean ret = false;
    	
        if ((condition == null) || (null == db)) {
	        LogSDK.e("condition" + condition + "db" + db);
	        return ret;
        }

        String sql = "delete from enterpriseaddrbook where " + condition;
        LogSDK.d(sql);

        try {
            db.execSQL(sql);
            ret = true;
        } catch (Exception e) {
        	LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        }
    	
    	return ret;
    }


    /**
     * Returns true whenever the UPDATE runs, even if condition matches no rows, since the
     * affected-row count is not checked.
     */
    public boolean modifyRecord(PersonalContact contact, String condition, SQLiteDatabase db) {
    	boolean ret = false;
    	
        if ((contact == null) || (null == condition) || (null == db)) {
        	LogSDK.e("contact:" + contact + "condition:" + condition + "db:" + db);
        	return ret;
        }

        ContentValues updateValues = getContactValues(contact);

        try {
            db.update("enterpriseaddrbook", updateValues, condition, null);
            ret = true;
        } catch (Exception e) {
        	LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        } 
        
        updateValues.clear();
        updateValues = null;

        return ret;    
    }

    /**
     * Appends matches to contacts without clearing it first; no match returns true with the list
     * unchanged. A null db raises inside the try and yields false.
     */
    public boolean queryRecord(String condition, SQLiteDatabase db, List<PersonalContact> contacts) {
    	if ((condition == null) || (contacts == null)) {
    		LogSDK.e("condition:" + condition + "contacts:" + contacts);
    		return false;
    	}

        String sql = "select * from enterpriseaddrbook where " + condition;

        Cursor cursor = null;
        try {
        	cursor = db.rawQuery(sql, null); 
    		if (null != cursor && (cursor.moveToFirst())) {
    			do {
    				PersonalContact contact = new PersonalContact();
    				contact.setContactId(cursor.getString(CLM_ID));
    		        contact.setName(DbEncryption.unEncrypt(cursor.getString(CLM_NAME)));
    		        contact.setnumber1(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER1)));
    		        contact.setNumberTwo(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER2)));
				    contact.setNumberThree(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER3)));
				    contact.setAddress(DbEncryption.unEncrypt(cursor.getString(CLM_ADDRESS)));
				    contact.setEmail(DbEncryption.unEncrypt(cursor.getString(CLM_EMAIL)));
				
				    // Stores the lower-cased pinyin of the full decrypted name.
				    contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
				
				    // Pinyin is also built from the Chinese characters selectIsoLateChinese picks
				    // out of the name and stored separately.
				    String subName = HanYuPinYin.selectIsoLateChinese(contact.getName());
				    String innerNamePinyin = HanYuPinYin.toHanYuPinyin(subName);
					contact.setInnerChinaAndPinyin(innerNamePinyin);
					contact.setEnterprise(true);
					contacts.add(contact);

				} while (cursor.moveToNext());
			} 
        } catch (Exception e) {
        	LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        	return false;
        } finally {
        	if (cursor != null) {
        		cursor.close();
        		cursor = null;
        	}
        }

        return true;    
    }
    
    /**
     * Returns null when condition is null and otherwise the non-null values of one column; column
     * and condition go straight into the SQL text.
     */
    public List<String> queryColumn(String column, String condition, SQLiteDatabase db){

    	List<String> list = null;
    	Cursor cursor=null;
        if (condition == null){
        	return list;
        }

        LogSDK.e("condition:" + condition);
        
        try {
            String sql = "select  " + column + "  from  enterpriseaddrbook where " + condition;

            cursor = db.rawQuery(sql, null);
            
            if(null != cursor){
            	// The moveToFirst result is not checked; with no rows the first getString throws,
            	// is caught, and the empty list already created is returned.
            	cursor.moveToFirst();
            	list = new ArrayList<String>();

            	do{
            		String contactId = cursor.getString(0);
					// NULL column values are skipped, so the list can be shorter than the number
					// of matched rows.
					if (contactId != null) {
						list.add(cursor.getString(0));
					}

           		} while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        } finally {
        	if (cursor != null) {
        		cursor.close();
        		cursor = null;
        	}
        }
              
        return list;	
    }
    
       
	/**
	 * Returns 0 both for an empty table and when the count fails.
	 */
	public int getCount(SQLiteDatabase db) {
		if (db == null) {
			LogSDK.e("db is null");
			return 0;
		}
		Cursor cursor = null;
		String sql = "select count(*) from enterpriseaddrbook";
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(0);
			}
			return 0;
		} catch (Exception e) {
			LogSDK.e("EnterprisePersonalContactDaoImpl error.");
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Returns 1 on success and 0 on failure, not the number of rows deleted.
	 */
	public int clearData(SQLiteDatabase db){
		if (db == null) {
			LogSDK.e("db is null");
			return 0;
		}
		String sql = "delete from enterpriseaddrbook";
		try {
			db.execSQL(sql);
			return 1;
		} catch (Exception e) {
			LogSDK.e("EnterprisePersonalContactDaoImpl error.");
			return 0;
		}
		
	}

}
