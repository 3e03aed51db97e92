/*
 * Opens or creates one SQLite database per account and makes sure the contact, enterprise address
 * book, team, team-membership and call record tables exist with their expected columns.
 * openDatabase is the entry point: it opens the file, then initTables walks each table, creating
 * it from its CREATE statement when absent or adding any missing column with ALTER TABLE when
 * present. The single db handle is shared by every init method and by callers through getDb, and
 * closeDb releases it. A failing table step aborts the open and closes the handle.
 */
package com.huawei.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.common.LogSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Public methods are synchronized on the instance, so opening, reading and closing the shared
 * handle cannot interleave across threads.
 */
public class DbVindicate {
	/**
	 * Null until openDatabase succeeds and again after closeDb; the private init methods assume it
	 * is already set.
	 */
	private SQLiteDatabase db = null;
	/**
	 * Prepended to the account to form the database file name.
	 */
	private static final String DB_PREFIX = "_$";

	/**
	 * Target schema version, compared with the stored SQLite user version by checkVersion and
	 * written back by updateDatabase.
	 */
	private static final int DATABASE_VERSION = 0;
	
	private static final String CALLRECORD = "callrecord";
	private static final String PERSONALCONTACT = "personalcontact";
	private static final String PERSONALTEAM = "personalteam";
	private static final String PERSONALRELATION = "personalrelation";
	private static final String ENTERPRISEADDRBOOK = "enterpriseaddrbook";

	/**
	 * Each CREATE statement runs only when its table is missing; existing tables are instead
	 * patched column by column in the matching init method.
	 */
	private static final String SQL_CREATE_CALLRECORD_TABLE =
		    "create table "+CALLRECORD+"( id INTEGER PRIMARY KEY AUTOINCREMENT, callnumber VARCHAR(32), "
		    + "calltype BYTE(1), starttime LONG , "
		    + "endtime LONG,callouttype BYTE(1),contactId VARCHAR(32),calltime LONG)";

	private static final String SQL_CREATE_PERSONALCONTACT_TABLE = 
		    "create table personalcontact ( contactid varchar(32) primary key not null, "
		    + " name varchar(32), "
			+ " number1 varchar(32), "
			+ " number2 varchar(32), "
			+ " number3 varchar(32), "
			+ " address varchar(120), "
			+ " email varchar(64), department varchar(32), "
			+ " mobilePhone varchar(32), "
			+ " officePhone varchar(32), "
			+ " definition varchar(32), "
			+ " callType int)";

	private static final String SQL_CREATE_PERSONALTEAM_TABLE =
		    "create table personalteam ( teamid varchar(32) primary key, "
			+ " teamname varchar(32), teamindex int)";

	private static final String SQL_CREATE_PERSONALRELATION_TABLE =
		    "create table personalrelation ( teamid varchar(32), "
		    + " contactid varchar(32), "
			+ " primary key(teamid, contactid)) ";

	private static final String SQL_CREATE_ENTERPRISEADDRBOOK_TABLE = 
		    "create table enterpriseaddrbook ( contactid varchar(32) primary key not null, "
		    + " name varchar(32), "
			+ " number1 varchar(32), "
			+ " number2 varchar(32), "
			+ " number3 varchar(32), "
			+ " address varchar(120), "
			+ " email varchar(64))";

	/**
	 * Returns true once a database is open; if one is already open, it returns true without
	 * looking at the account, so a second account does not get its own file until closeDb has run.
	 */
	public synchronized boolean openDatabase(Context context, String account) {
		if (null == account) {
			LogSDK.e("account is null");
			return false;
		}

		if (null == db) {
			LogSDK.i("db");

			// For account "1001" the file name becomes "_$1001", private to the app.
			db = context.openOrCreateDatabase(DB_PREFIX + account, Context.MODE_PRIVATE, null);
			// A partial failure leaves any tables already created in the file, but the handle is
			// closed so getDb returns null.
			if (!initTables()) {
				closeDb();
				return false;
			}

			// Upgrade work runs only after every table is known to exist.
			if (checkVersion()) {
				updateDatabase();
			}
		}

		return true;
	}

	/**
	 * True only when the stored version is lower than DATABASE_VERSION; equal or higher versions
	 * are left alone.
	 */
	private boolean checkVersion() {
		int currentVersion = db.getVersion();

		if (currentVersion < DATABASE_VERSION) {
		    return true;
	    }
		
		return false;
	}

	/**
	 * Tables are checked in a fixed order and the first failure stops the rest, logging which step
	 * failed.
	 */
	private boolean initTables () {
		 if (false == initPersonalContactTb()) {
			 LogSDK.i("initPersonalContactTb");
			 return false;
		 }
	      
		 if (false == initEnterpriseAddrbookTb()) {
		     LogSDK.i("initEnterpriseAddrbookTb");
			 return false;
	     }
	      
		 if (false == initPersonalRelationTb()) {
			 LogSDK.i("initPersonalRelationTb");
			 return false;
	     }
		 
		 if (false == initPersonalTeamTb()) {
		     LogSDK.i("initPersonalTeamTb");
			 return false;
	     }
	     
         if (false == initCallRecordTb()) {
        	 LogSDK.i("initCallRecordTb");
		     return false;
	     }
	     
		 return true;
	}

	/**
	 * Returns null whenever no database is open.
	 */
	public synchronized SQLiteDatabase getDb () {
		return db;
	}

	/**
	 * Safe to call repeatedly; after it, the next openDatabase reopens the file.
	 */
	public synchronized void closeDb () {
		if (null != db) {
			LogSDK.i("db:");

			try {
				db.close();
			} catch (SQLiteException e) {
				LogSDK.e("DbVindicate error.");
			} finally {
				// drop the reference even if close fails
				db = null;
			}
		}
	}

	/**
	 * Adds each expected column that is not in colNames; ALTER TABLE appends new columns at the
	 * end. An exception from any ALTER propagates to initPersonalContactTb, and columns added
	 * before it stay in the table.
	 */
	private void initPersonalContactColumns(List<String> colNames) {
		if (!colNames.contains("contactid")) {
			db.execSQL("alter table personalcontact add contactid " + "varchar(32)");
		}       

		if (!colNames.contains("name")) {
			db.execSQL("alter table personalcontact add name " + "varchar(32)");
		} 

		if (!colNames.contains("number1")) {
			db.execSQL("alter table personalcontact add number1 " + "varchar(32)");
		} 

		if (!colNames.contains("number2")) {
			db.execSQL("alter table personalcontact add number2 " + "varchar(32)");
		} 

		if (!colNames.contains("number3")) {
			db.execSQL("alter table personalcontact add number3 " + "varchar(32)");
		} 

		if (!colNames.contains("address")) {
			db.execSQL("alter table personalcontact add address " + "varchar(120)");
		} 

		if (!colNames.contains("email")) {
			db.execSQL("alter table personalcontact add email " + "varchar(64)");
		} 

		if (!colNames.contains("department")) {
			db.execSQL("alter table personalcontact add department " + "varchar(32)");
		} 

		if (!colNames.contains("mobilePhone")) {
			db.execSQL("alter table personalcontact add mobilePhone " + "varchar(32)");
		} 

		if (!colNames.contains("officePhone")) {
			db.execSQL("alter table personalcontact add officePhone " + "varchar(32)");
		} 

		if (!colNames.contains("definition")) {
			db.execSQL("alter table personalcontact add definition " + "varchar(32)");
		} 

		if (!colNames.contains("callType")) {
			db.execSQL("alter table personalcontact add callType " + "int");
		} 
	}

	/**
	 * Returns true when the table exists and all missing columns were added, or when it was
	 * created; false on any SQL error.
	 */
	private boolean initPersonalContactTb() {
		if (isTableExist(db, PERSONALCONTACT)) {
			List<String> colNames = getColumnNames(db, PERSONALCONTACT);

			try {
				initPersonalContactColumns(colNames);
			} catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
			} finally {
				// The list is a local copy from getColumnNames, so clearing it affects nothing
				// else.
				if (colNames != null) {
					colNames.clear();
					colNames = null;
				}
			}

			return true;
		}

		LogSDK.i("isTableExist");

		try {
			db.execSQL(SQL_CREATE_PERSONALCONTACT_TABLE);
		} catch (Exception e) {
			LogSDK.e("DbVindicate error.");
			return false;
		}

		return true;
	}

	/**
	 * Same create-or-patch pattern as initPersonalContactTb, with the seven columns of
	 * SQL_CREATE_ENTERPRISEADDRBOOK_TABLE.
	 */
	private boolean initEnterpriseAddrbookTb() {
		if (isTableExist(db, ENTERPRISEADDRBOOK)) {
			List<String> colNames = getColumnNames(db, ENTERPRISEADDRBOOK);

			try {
				if (!colNames.contains("contactid")) {
					db.execSQL("alter table enterpriseaddrbook add contactid " + "varchar(32)");
				}       

				if (!colNames.contains("name")) {
					db.execSQL("alter table enterpriseaddrbook add name " + "varchar(32)");
				} 

				if (!colNames.contains("number1")) {
				    db.execSQL("alter table enterpriseaddrbook add number1 " + "varchar(32)");
				} 

				if (!colNames.contains("number2")) {
				    db.execSQL("alter table enterpriseaddrbook add number2 " + "varchar(32)");
				} 

				if (!colNames.contains("number3")) {
					db.execSQL("alter table enterpriseaddrbook add number3 " + "varchar(32)");
				} 

				if (!colNames.contains("address")) {
				    db.execSQL("alter table enterpriseaddrbook add address " + "varchar(120)");
				} 

				if (!colNames.contains("email")) {
					db.execSQL("alter table enterpriseaddrbook add email " + "varchar(64)");
				} 
			} catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
			} finally {
				if (colNames != null) {
					colNames.clear();
					colNames = null;
				}
			}

			return true;
		}

		LogSDK.i("isTableExist");

		try {
			db.execSQL(SQL_CREATE_ENTERPRISEADDRBOOK_TABLE);
		} catch (Exception e) {
			LogSDK.e("DbVindicate error.");
			return false;
		}

		return true;
	}

	/**
	 * Patching an existing table only adds the two columns; the composite primary key comes from
	 * the CREATE statement alone, since SQLite cannot add a key with ALTER TABLE.
	 */
	private boolean initPersonalRelationTb() {
		if (isTableExist(db, PERSONALRELATION)) {
			List<String> colNames = getColumnNames(db, PERSONALRELATION);

			try {
				if (!colNames.contains("teamid")) {
					db.execSQL("alter table personalrelation add teamid " + "varchar(32)");
				}

				if (!colNames.contains("contactid")) {
				    db.execSQL("alter table personalrelation add contactid " + "varchar(32)");
				}
			} catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
			} finally {
				if (colNames != null) {
					colNames.clear();
					colNames = null;
				}
			}

			return true;
		}

		LogSDK.i("isTableExist");

		try {
			db.execSQL(SQL_CREATE_PERSONALRELATION_TABLE);
		} catch (Exception e) {
			LogSDK.i("DbVindicate error.");
			return false;
		}

		return true;
	}

	private boolean initPersonalTeamTb() {
		if (isTableExist(db, PERSONALTEAM)) {
			List<String> colNames = getColumnNames(db, PERSONALTEAM);

			try {
				if (!colNames.contains("teamid")) {
					db.execSQL("alter table personalteam add teamid " + "varchar(32)");
				}       

				if (!colNames.contains("teamname")) {
				    db.execSQL("alter table personalteam add teamname " + "varchar(32)");
				} 

				if (!colNames.contains("teamindex")) {
					db.execSQL("alter table personalteam add teamindex " + "int");
				} 
			} catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
			} finally {
				if (colNames != null) {
					colNames.clear();
					colNames = null;
				}
			}

			return true;
		}

		LogSDK.i("isTableExist");

		try {
			db.execSQL(SQL_CREATE_PERSONALTEAM_TABLE);
		} catch (Exception e) {
			LogSDK.e("DbVindicate error.");
			return false;
		}

		return true;
	}

	/**
	 * List.contains compares names case-sensitively, so "contactId" and "calltime" must match the
	 * stored names exactly; a case mismatch makes the ALTER hit an existing column, which fails
	 * and returns false.
	 */
	private boolean initCallRecordTb() {
		if (isTableExist(db, CALLRECORD)) {
			List<String> colNames = getColumnNames(db, CALLRECORD);

			try {
				if (!colNames.contains("id")) {
					db.execSQL("alter table callrecord add id " + "integer");
				}       
				
				if (!colNames.contains("callnumber")) {
					db.execSQL("alter table callrecord add callnumber " + "varchar(32)");
				}

				if (!colNames.contains("calltype")) {
					db.execSQL("alter table callrecord add calltype " + "BYTE(1)");
				}

				if (!colNames.contains("starttime")) {
					db.execSQL("alter table callrecord add starttime " + "timestamp");
				}

				if (!colNames.contains("endtime")) {
					db.execSQL("alter table callrecord add endtime " + "timestamp ");
			    }
				
				if (!colNames.contains("callouttype")) {
					db.execSQL("alter table callrecord add callouttype " + "BYTE(1)");
				}
				
				if(!colNames.contains("contactId")) {
					db.execSQL("alter table callrecord add contactId " + "varchar(32)");
				}
				
				if(!colNames.contains("calltime")) {
					db.execSQL("alter table callrecord add calltime " + "LONG");
				}
			} catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
			} finally {
				if (colNames != null) {
					colNames.clear();
					colNames = null;
				}
			}

			return true;
		}

		LogSDK.i("isTableExist");

		try {
			db.execSQL(SQL_CREATE_CALLRECORD_TABLE);
		} catch (Exception e) {
			LogSDK.e("DbVindicate error.");
			return false;
		}

		return true;
	}

	/**
	 * Returns the table's column names in table order, an empty or partial list if the query
	 * fails, and never null.
	 */
	private List<String> getColumnNames (SQLiteDatabase db, String table) {
		Cursor cursor = null;
		List<String> colNames = null;

		colNames = new ArrayList<String>(0);
		try {
			// "limit 0,1" means offset 0, at most one row; the cursor reports column names even
			// when the table has no rows.
			String sql = "select * from " + table + " limit 0,1";

			cursor = db.rawQuery(sql, null);
			if (null != cursor) {
				int columnNum = cursor.getColumnCount();
				for (int i = 0; i < columnNum; i++) {
					colNames.add(cursor.getColumnName(i));
				}
			}
			return colNames;
		} catch (Exception e) {
			LogSDK.e("DbVindicate error.");
			return colNames;
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
	}

	/**
	 * Looks the name up in sqlite_master with bound parameters; returns false on an error as well
	 * as when the table is absent.
	 */
	private boolean isTableExist(SQLiteDatabase db, String table) {
		Cursor cursor = null;
		boolean ret = false;

		try {
			String sql = "select count(*) from sqlite_master where type = ? and name = ?";
			cursor = db.rawQuery(sql, new String[] {"table", table});

			if (cursor.moveToFirst()) {
				if (cursor.getInt(0) > 0) {
					ret = true;
				}
			}

			return ret;
        } catch (Exception e) {
		    LogSDK.e("DbVindicate error.");
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		return ret;
	}

	/**
	 * The transaction holds no statements and commits at once; VACUUM follows it and then the
	 * version is stamped.
	 */
	private void updateDatabase() {
		db.beginTransaction();

		try {
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}

		// Must run after endTransaction, because SQLite refuses VACUUM inside an open transaction.
		db.execSQL("VACUUM");
		db.setVersion(DATABASE_VERSION);
	}
}
