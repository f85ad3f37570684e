/*
 * Wraps one SQLiteOpenHelper in insert, query, update, delete and raw SQL helpers that return
 * lists of maps or status codes instead of throwing. Every operation follows the same order: open
 * through openDBWrite or openDBRead, which store the handle in the shared db field; run the
 * statement; then close db in a finally block, so no handle stays open between calls. Query rows
 * come back as maps from column name to string value. Failures are logged and turned into an empty
 * or partial list or a negative code.
 */
package model.sh.com.libmodel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.sh.com.libmodel.utils.CommonUtils;
import model.sh.com.libmodel.utils.MapUtils;

public class DataBaseDAO {

	private static String logTag=DataBaseDAO.class.getSimpleName();
	public static String dataBaseName="znw032108.db3";
	public  SQLiteDatabase db;
	public  CreateDataBase dbh=null;

	/**
	 * Building the helper does not open the file; the database is created or opened on the first
	 * getWritableDatabase call, which is when onCreate runs. The SD card path is only logged.
	 */
	public DataBaseDAO(Context context){
		// dbh is always null on a new instance, so each DAO gets its own helper.
		if (dbh==null){
			Log.d("DataBaseDAO", "init database");
			int version=1;
			String sdcarPath=CommonUtils.getSDCardRootPath();
			Log.d(logTag, "sd卡路径"+sdcarPath);
			try {
				dbh=new CreateDataBase(context, dataBaseName, version);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	* @MethodName : selectAll
	* @Description : 查询全部
	* @param tableName 表名
	*/
	public List<Map<String,Object>>selectAll(String tableName){
		List<Map<String,Object>> datas=new ArrayList<Map<String,Object>>();
		try{
			openDBRead();
			// _id is selected explicitly and again through *; both columns share the name _id, so
			// each row map holds one _id entry.
			Cursor cursor=db.rawQuery("select _id , * from "+tableName, null);
			String[] names=cursor.getColumnNames();
			while (cursor.moveToNext()){
				Map<String, Object> map=new HashMap<String, Object>();
				for (int i=0;i<names.length;i++){
					// Every value is read with getString, so numbers come back as text and SQL
					// NULL comes back as null.
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				datas.add(map);
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "查询数据库失败，错误信息 ："+e.getLocalizedMessage());
		}finally{
			closeDB();
		}
		// If the query fails partway, the rows read so far are returned, and the error is only
		// visible in the log.
		return datas;
	}

	/**
	 * Runs caller-written SQL, binding placehold to its ? markers in order; null means no
	 * arguments.
	 */
	public List<Map<String,Object>>select(String sql,String[] placehold){
		List<Map<String,Object>> datas=new ArrayList<Map<String,Object>>();
		Log.d(logTag, "开始查询数据库");
		try{
			openDBRead();
			Cursor cursor=db.rawQuery(sql, placehold);
			String[] names=cursor.getColumnNames();
			while (cursor.moveToNext()){
				Map<String, Object> map=new HashMap<String, Object>();
				for (int i=0;i<names.length;i++){
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				datas.add(map);
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "查询数据库失败，错误信息 ："+e.getLocalizedMessage());
		}finally{
			closeDB();
		}
		return datas;

	}

	/**
	* @MethodName : select
	* @Description : 查询数据库（带分页）
	* @param sql
	* @return
	*/
	public List<Map<String,Object>>select(String sql,String[] placehold,int page,int pageNum){
		List<Map<String,Object>> datas=new ArrayList<Map<String,Object>>();
		String newSql=sql;
		// Paging applies only when pageNum is above 1, so a size of 0 or 1 runs the SQL unpaged.
		// page is zero-based: page 2 with pageNum 10 appends limit 10 offset 20, giving rows 21 to
		// 30; a negative page counts as 0.
		if (pageNum>1){
			int page_=page;
			if (page_<0){
				page_=0;
			}
			int offset=pageNum*(page_);
			newSql+=" limit "+pageNum+" offset "+offset;

		}
		try{
			openDBRead();
			Cursor cursor=db.rawQuery(newSql, placehold);
			String[] names=cursor.getColumnNames();
			while (cursor.moveToNext()){
				Map<String, Object> map=new HashMap<String, Object>();
				for (int i=0;i<names.length;i++){
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				datas.add(map);
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "查询数据库失败，错误信息 ："+e.getLocalizedMessage());
		}finally{
			closeDB();
		}
		return datas;
	}

	/**
	* @MethodName : delete
	* @Description 删除数据库数据
	* @param tableName
	* @param where
	* @param placheHold
	*/
	public int delete(String tableName,String where,String[] placheHold){
		// Returns the number of rows deleted, or -1 if an exception was thrown.
		int reslut=-1;
		try{
			openDBWrite();
			reslut=db.delete(tableName, where, placheHold);
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "删除数据库数据失败，错误信息 ："+e.getLocalizedMessage());
		}finally{
			closeDB();
		}
		return reslut;
	}

	/**
	* @MethodName : deleteAll
	* @Description : 删除全部
	* @param tableName
	* @return -1 失败，0 成功
	*/
	public int deleteAll(String tableName){
		int res=0;
		try{
			openDBWrite();
			// An empty where clause deletes every row. The row count is discarded: success returns
			// 0 and any exception returns -1.
			db.delete(tableName, "", new String[0]);
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "删除数据库数据失败，错误信息 ："+e.getLocalizedMessage());
			return -1;
		}finally{
			closeDB();
		}
		return res;
	}

	/**
	* @MethodName : insert
	* @Description 数据插入
	* @param tableName
	* @param data
	*/
	public long insert(String tableName,Map<String,Object> data){
		Set<String> setCol=data.keySet();
		// -2 is kept when the map is empty or an exception is thrown before the insert returns.
		// Otherwise db.insert gives the new row id, or -1 on failure.
		long result=-2;
		if (setCol.size()>0){
			try{
				openDBWrite();
				ContentValues tmpValue=new ContentValues();

				for (String name:setCol){
					// Each value goes through MapUtils.getString with "" as the default argument,
					// so every column is stored as text.
					tmpValue.put(name, MapUtils.getString(data, name, ""));
				}

				result=db.insert(tableName, null, tmpValue);
			}catch (Exception e){
				e.printStackTrace();
				Log.e(logTag, "插入数据库数据失败，错误信息 ："+e.getLocalizedMessage());
			}finally{
				closeDB();
			}

		}

		return result;
	}

	/**
	 * Column names come from the key set of the first map, and every later map is read with those
	 * same keys. Extra keys in later maps are ignored. Example: keys title and imgurl build INSERT
	 * INTO message (title , imgurl) VALUES (? , ?). Returns 1 on success, -1 for an empty list and
	 * -2 on any exception.
	 */
	public long insertList(String tableName,List<Map<String,Object>> data){
		long result=1;
		Log.d("DatabaseDao", "insertList start");
		try{
			// Returning here skips opening the database, but the outer finally still calls
			// closeDB.
			if (data.size()<1)
				return -1;
			openDBWrite();
			Map<String,Object> col=data.get(0);
			Set<String> setCol=col.keySet();
			String colName="",ques="";
			for (String name:setCol){
				// The empty-string test leaves out the separator before the first name and the
				// first ?.
				colName+=colName.equalsIgnoreCase("")?name:" , "+name ;
				ques+=ques.equalsIgnoreCase("")?"?":" , ?";
			}
			String sql="INSERT INTO "+tableName+" ("+colName+") VALUES ("+ques+")";
			// A single transaction makes the whole batch commit together; endTransaction runs in
			// finally, so a failed row rolls the batch back and frees the database.
			db.beginTransaction();
			SQLiteStatement stmt=null;
			try{
				stmt=db.compileStatement(sql);
				for (Map<String,Object> map:data){
					// Bind indexes start at 1 and follow the same key set that built the ? list,
					// so each value lines up with its column.
					int index=1;
					for (String name:setCol){
						stmt.bindString(index++, MapUtils.getString(map,name,""));
					}
					stmt.execute();
					// Clearing the bindings keeps values from one row from carrying into the next
					// row's execution of the reused statement.
					stmt.clearBindings();
				}
				db.setTransactionSuccessful();
			}finally{
				if (stmt!=null) stmt.close();
				db.endTransaction();
			}
		}catch (Exception e){
			result=-2;
			Log.e(logTag, "插入数据库数据失败，错误信息 ："+e.getLocalizedMessage());
		}finally{
			Log.d("DatabaseDao", "insertList end");
			closeDB();
		}
		return result;

	}

	/**
	* @MethodName : update
	* @Description 数据库数据更新
	* @param tableName
	* @param data
	* @param where
	* @param placeHold
	*/
	public int update(String tableName,Map<String,Object> data,String where,String[] placeHold){
		// Returns the number of rows changed. It returns -1 when the map is empty or an exception
		// is thrown, and every value is stored as text, as in insert.
		Set<String> setCol=data.keySet();
		int resCode=-1;
		if (setCol.size()>0){
			try{
				openDBWrite();
				ContentValues tmpValue=new ContentValues();

				for (String name:setCol){
					tmpValue.put(name, MapUtils.getString(data, name, ""));
				}

				resCode=db.update(tableName, tmpValue,where,placeHold);
			}catch (Exception e){
				e.printStackTrace();
				Log.e(logTag, "更新数据库数据失败，错误信息 ："+e.getLocalizedMessage());
			}finally{
				closeDB();
			}

		}

		return resCode;
	}

	/**
	 * Only SQLException is caught and mapped to -1. Other runtime exceptions propagate after
	 * closeDB has run.
	 */
	public int exeSQL(String sql){
		int res=0;
		try{
			openDBWrite();
			db.execSQL(sql);
		}catch (SQLException e){
			e.printStackTrace();
			Log.e(logTag, "Sql执行失败，错误信息 ："+e.getLocalizedMessage());
			return -1;
		}finally{

			closeDB();
		}
		return res;
	}

	public int exeSQL(String sql,Object[] bindObj){
		int res=0;
		try{
			openDBWrite();
			// SQLiteDatabase.execSQL(String, Object[]) rejects a null argument array, so null goes
			// through the single-argument form.
			if (bindObj==null){
				db.execSQL(sql);
			}else{
				db.execSQL(sql, bindObj);
			}
		}catch (SQLException e){
			e.printStackTrace();
			Log.e(logTag, "Sql执行失败，错误信息 ："+e.getLocalizedMessage());
			return -1;
		}finally{
			closeDB();
		}
		return res;
	}

	public void openDBWrite(){
		// Loops while the current handle is open and locked by this thread. The field is then
		// replaced with a fresh writable handle.
		while (db!=null&&db.isOpen()&&db.isDbLockedByCurrentThread()){//如果数据库被当前线程所锁则一直等待
			Log.d(logTag, "数据库被锁住");
		}
		db=dbh.getWritableDatabase();
	}

	public void openDBRead(){
		// Reads also use getWritableDatabase, which creates the schema on first open just like a
		// write would.
		db=dbh.getWritableDatabase();
	}

	public void closeDB(){
		// Closing is skipped when no handle exists or it is already closed, so every finally block
		// can call this.
		if (db!=null&&db.isOpen()){
			db.close();
		}
	}

}
