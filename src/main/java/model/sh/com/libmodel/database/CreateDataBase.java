/*
 * Creates the SQLite schema: onCreate builds one message table with an autoincrement _id and four
 * untyped columns, while onUpgrade only logs a message and leaves existing tables unchanged.
 */
package model.sh.com.libmodel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CreateDataBase extends SQLiteOpenHelper{

	String createMessageTable="create table message(_id integer primary key autoincrement,title,videourl,imgurl,savetime)";

	public CreateDataBase(Context context, String name, int version) {

			super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createMessageTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("CreateDataBase", "版本发生变化，更新数据库");
	}

}
