/*
 * Stores audit question answers and material-receipt records in a local SQLite database, with one
 * table for each. The constructor opens a writable connection through the nested helper, whose
 * onCreate builds both tables from the static CREATE strings the first time the file is made.
 * Every method then shares that single db handle. Each save method deletes any row with the same
 * composite key before inserting, so saving behaves like a replace, and each delete method first
 * reads the row so it can remove the files it names. Reads turn cursor rows into string maps keyed
 * by column name, and every method catches and logs exceptions instead of throwing.
 */
package com.brivafen.auditpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class MyDatabase {
    /**
     * File name and schema version handed to SQLiteOpenHelper, which compares this version with
     * the one stored in the file to decide between calling onCreate and onUpgrade.
     */
    private static final String DATABASE_NAME = "Db1";
    private static final int DATABASE_VERSION = 1;

    /**
     * Name of the autoincrement primary key column in both tables; getQuesAnsCount selects it and
     * getQuesAns() orders by it.
     */
    public static final String id = "id";

    public static final String TableQuesAns = "ques_ans";
    public static final String TableMaterial = "materials";

    /**
     * Helper and the writable connection it returns; db is set once in the constructor and used by
     * every query and write below.
     */
    myDbHelper myhelper;
    SQLiteDatabase db;
    Context context;
    String tag = "MyDataBase";

    /**
     * Calling getWritableDatabase here opens or creates the file at construction time, so the
     * tables exist before any other method runs, and errors while opening propagate from the
     * constructor instead of being logged.
     */
    public MyDatabase(Context context){
        myhelper = new myDbHelper(context);
        db = myhelper.getWritableDatabase();
        this.context = context;
    }

    /**
     * Answer rows keep every field as text. Together, form_id, workflow_id, audit_id and ques_id
     * act as the row key for save, get and delete, though the schema itself declares no unique
     * constraint on them.
     */
    static String cTableQuesAns =  	" CREATE TABLE IF NOT EXISTS "+TableQuesAns+" (" +
            " "+id+"  INTEGER  PRIMARY KEY AUTOINCREMENT ," +
            " form_id TEXT DEFAULT NULL ," +
            " workflow_id TEXT DEFAULT NULL ," +
            " audit_id TEXT DEFAULT NULL ," +
            " ques_id TEXT," +
            " ques_type TEXT," +
            " answer TEXT," +
            " note TEXT," +
            " request_data TEXT," +
            " unload_images TEXT," +
            " loaded_images TEXT );";

    /**
     * Replaces the answer for one question: the delete clears any row with the same four key
     * values, then the insert adds the new one. For example, saving for keys f1, w1, a1, q1 twice
     * leaves a single row, whose id is higher than the first one's. Returns the new row id, -1 if
     * the insert fails, or 0 if an exception was thrown and logged.
     */
    public long saveQuesAns(String form_id,String workflow_id , String audit_id, String ques_id, String ques_type,String answer,String note, String request_data, String unload_images, String loaded_images) {
        long in = 0;
        try {
            db.delete(TableQuesAns, "form_id = ? and workflow_id = ? and audit_id = ? and ques_id = ?", new String[]{form_id,workflow_id,audit_id,ques_id});
            ContentValues values = new ContentValues();
            values.put("form_id", form_id);
            values.put("workflow_id", workflow_id);
            values.put("audit_id", audit_id);
            values.put("ques_id", ques_id);
            values.put("ques_type", ques_type);
            values.put("answer", answer);
            values.put("note", note);
            values.put("request_data", request_data);
            values.put("unload_images", unload_images);
            values.put("loaded_images", loaded_images);
            in = db.insert(TableQuesAns, null, values);
        } catch (Exception e) {
            Log.e("DB", " problem set ansObj "+e);
        }
        return in;
    }

    /**
     * Removes one answer and the local files it lists. The row is read first because its
     * unload_images value, a JSON array of file paths, is gone once the row is deleted. Each
     * listed path that exists on disk is deleted before the row. Any exception, such as text that
     * is not a JSON array, is logged and ends the remaining steps.
     */
    public void deleteQuesAns(String form_id,String workflow_id , String audit_id, String ques_id) {
        try {
            HashMap< String, String> quesObj = getQuesAns(form_id, workflow_id, audit_id,ques_id);
            JSONArray jsonArray = new JSONArray(quesObj.get("unload_images"));
            for (int i=0;i<jsonArray.length();i++){
                if (new File(jsonArray.getString(i)).exists())
                new File(jsonArray.getString(i)).delete();
            }
            db.delete(TableQuesAns, "form_id = ? and workflow_id = ? and audit_id = ? and ques_id = ?", new String[]{form_id, workflow_id, audit_id, ques_id});
        } catch (Exception e) {
            Log.e("DB", " problem delete "+e);
        }
    }

    /**
     * Counts all answer rows by selecting only the id column and reading the cursor's size;
     * returns 0 if the query throws.
     */
    public int getQuesAnsCount(){
        int count = 0;
        try {
            Cursor cursor = db.rawQuery("SELECT " + id + " FROM " + TableQuesAns,  new String[]{});
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e){
            Log.e(tag,""+ e);
        }
        return count ;
    }

    /**
     * Looks up one answer by its four key values and returns its columns as a map, or null when no
     * row matches or the query fails, so callers must check for null.
     */
    public HashMap<String, String> getQuesAns(String form_id, String workflow_id , String audit_id, String ques_id) {
        HashMap<String, String> datalist = null;
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TableQuesAns + " where form_id = ? and workflow_id = ? and audit_id = ? and ques_id = ? ", new String[]{form_id, workflow_id, audit_id, ques_id});
            // If several rows share the key, only the first row the cursor returns is read; with
            // no rows, moveToFirst fails and the count check skips all reads.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                datalist = new HashMap<String, String>();
                datalist.put("form_id",cursor.getString(cursor.getColumnIndex("form_id")));
                datalist.put("workflow_id",cursor.getString(cursor.getColumnIndex("workflow_id")));
                datalist.put("audit_id", cursor.getString(cursor.getColumnIndex("audit_id")));
                datalist.put("ques_id", cursor.getString(cursor.getColumnIndex("ques_id")));
                datalist.put("ques_type", cursor.getString(cursor.getColumnIndex("ques_type")));
                datalist.put("answer", cursor.getString(cursor.getColumnIndex("answer")));
                datalist.put("note", cursor.getString(cursor.getColumnIndex("note")));
                datalist.put("request_data", cursor.getString(cursor.getColumnIndex("request_data")));
                datalist.put("unload_images", cursor.getString(cursor.getColumnIndex("unload_images")));
                datalist.put("loaded_images", cursor.getString(cursor.getColumnIndex("loaded_images")));
            }
            cursor.close();
        } catch (Exception e){
            Log.e(tag,""+ e);
        }
        return datalist;
    }

    /**
     * Although it returns a list, the query orders by id descending with limit 1. The list
     * therefore holds at most the most recently inserted answer, and it is empty when the table is
     * empty or the query fails.
     */
    public ArrayList<HashMap<String, String>> getQuesAns() {
        ArrayList<HashMap<String, String>> datalist = new ArrayList<HashMap<String, String>>();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TableQuesAns + " order by id desc limit 1" , null);
            // The count check and moveToFirst together keep the do-while from reading an empty
            // cursor.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do{
                    HashMap<String, String> mmap = new HashMap<String, String>();
                    mmap.put("form_id",cursor.getString(cursor.getColumnIndex("form_id")));
                    mmap.put("workflow_id",cursor.getString(cursor.getColumnIndex("workflow_id")));
                    mmap.put("audit_id", cursor.getString(cursor.getColumnIndex("audit_id")));
                    mmap.put("ques_id", cursor.getString(cursor.getColumnIndex("ques_id")));
                    mmap.put("ques_type", cursor.getString(cursor.getColumnIndex("ques_type")));
                    mmap.put("answer", cursor.getString(cursor.getColumnIndex("answer")));
                    mmap.put("note", cursor.getString(cursor.getColumnIndex("note")));
                    mmap.put("request_data", cursor.getString(cursor.getColumnIndex("request_data")));
                    mmap.put("unload_images", cursor.getString(cursor.getColumnIndex("unload_images")));
                    mmap.put("loaded_images", cursor.getString(cursor.getColumnIndex("loaded_images")));
                    datalist.add(mmap);
                }while(cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e){
            Log.e(tag,""+ e);
        }
        return datalist;
    }

    /**
     * Material rows, also all text apart from id; project_id, order_id and order_item_id act as
     * the key for the material methods. The table name is written out literally here and matches
     * TableMaterial.
     */
    static String cTableMaterial =  	" CREATE TABLE IF NOT EXISTS materials (" +
            " "+id+"  INTEGER  PRIMARY KEY AUTOINCREMENT ," +
            " project_id TEXT," +
            " order_id TEXT ," +
            " order_item_id TEXT," +
            " ordered_qty TEXT , " +
            " receive_qty TEXT ," +
            " damage_qty TEXT ," +
            " remarks TEXT ," +
            " photo TEXT," +
            " path TEXT );";

    /**
     * Uses the same delete-then-insert replace as saveQuesAns, keyed on project, order and order
     * item. Returns the insert's row id, -1 if the insert fails, or 0 after a logged exception.
     */
    public long saveMaterial(String project_id, String order_id , String order_item_id, String ordered_qty, String receive_qty,String damage_qty,String remarks, String photo, String path) {
        long in = 0;
        try {
            db.delete(TableMaterial, "project_id = ? and order_id = ? and order_item_id = ?", new String[]{project_id,order_id,order_item_id});
            ContentValues values = new ContentValues();
            values.put("project_id", project_id);
            values.put("order_id", order_id);
            values.put("order_item_id", order_item_id);
            values.put("ordered_qty", ordered_qty);
            values.put("receive_qty", receive_qty);
            values.put("damage_qty", damage_qty);
            values.put("remarks", remarks);
            values.put("photo", photo);
            values.put("path", path);
            in = db.insert(TableMaterial, null, values);
        } catch (Exception e) {
            Log.e("DB", " problem set ansObj "+e);
        }
        return in;
    }

    /**
     * Reads the row first so that the file named in its path column can be deleted before the row
     * itself. When no row matches, getMaterial returns null, and the exception from reading that
     * null map is logged; in that case there is no row to delete anyway.
     */
    public void deleteMaterial(String project_id, String order_id , String order_item_id) {
        try {
            HashMap< String, String> materialObj = getMaterial(project_id, order_id, order_item_id);
            if (new File(materialObj.get("path")).exists()) {
                new File(materialObj.get("path")).delete();
            }
            db.delete(TableMaterial, "project_id = ? and order_id = ? and order_item_id = ?", new String[]{project_id,order_id,order_item_id});
        } catch (Exception e) {
            Log.e("DB", " problem delete admin "+e);
        }
    }

    /**
     * Returns the material row for the three key values as a map of column names, or null when
     * none matches or the query fails; deleteMaterial relies on its path entry.
     */
    public HashMap<String, String> getMaterial(String project_id, String order_id , String order_item_id) {
        HashMap<String, String> datalist = null;
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TableMaterial + " where project_id = ? and order_id = ? and order_item_id = ? ", new String[]{project_id, order_id, order_item_id});
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                datalist = new HashMap<String, String>();
                datalist.put("project_id",cursor.getString(cursor.getColumnIndex("project_id")));
                datalist.put("order_id",cursor.getString(cursor.getColumnIndex("order_id")));
                datalist.put("order_item_id",cursor.getString(cursor.getColumnIndex("order_item_id")));
                datalist.put("ordered_qty", cursor.getString(cursor.getColumnIndex("ordered_qty")));
                datalist.put("receive_qty", cursor.getString(cursor.getColumnIndex("receive_qty")));
                datalist.put("damage_qty", cursor.getString(cursor.getColumnIndex("damage_qty")));
                datalist.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));
                datalist.put("photo", cursor.getString(cursor.getColumnIndex("photo")));
                datalist.put("path", cursor.getString(cursor.getColumnIndex("path")));
            }
            cursor.close();
        } catch (Exception e){
            Log.e(tag,""+ e);
        }
        return datalist;
    }

    /**
     * Returns every material row for one project and order, one map per order item, in the order
     * SQLite yields them. The list is empty, not null, when nothing matches or the query throws.
     */
    public ArrayList<HashMap<String, String>> getMaterialList(String project_id, String order_id) {
        ArrayList<HashMap<String, String>> datalist = new ArrayList<HashMap<String, String>>();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TableMaterial + " where project_id = ? and order_id = ? " , new String[]{project_id, order_id});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do{
                    HashMap<String, String> mmap = new HashMap<String, String>();
                    mmap.put("project_id",cursor.getString(cursor.getColumnIndex("project_id")));
                    mmap.put("order_id",cursor.getString(cursor.getColumnIndex("order_id")));
                    mmap.put("order_item_id",cursor.getString(cursor.getColumnIndex("order_item_id")));
                    mmap.put("ordered_qty", cursor.getString(cursor.getColumnIndex("ordered_qty")));
                    mmap.put("receive_qty", cursor.getString(cursor.getColumnIndex("receive_qty")));
                    mmap.put("damage_qty", cursor.getString(cursor.getColumnIndex("damage_qty")));
                    mmap.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));
                    mmap.put("photo", cursor.getString(cursor.getColumnIndex("photo")));
                    mmap.put("path", cursor.getString(cursor.getColumnIndex("path")));
                    datalist.add(mmap);
                }while(cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e){
            Log.e(tag,""+ e);
        }
        return datalist;
    }



    /**
     * Returns at most one material row from the whole table; with no ORDER BY, the query does not
     * fix which row comes back.
     */
    public ArrayList<HashMap<String, String>> getMaterialList() {
        ArrayList<HashMap<String, String>> datalist = new ArrayList<HashMap<String, String>>();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TableMaterial + " limit 1" , new String[]{});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do{
                    HashMap<String, String> mmap = new HashMap<String, String>();
                    mmap.put("project_id",cursor.getString(cursor.getColumnIndex("project_id")));
                    mmap.put("order_id",cursor.getString(cursor.getColumnIndex("order_id")));
                    mmap.put("order_item_id",cursor.getString(cursor.getColumnIndex("order_item_id")));
                    mmap.put("ordered_qty", cursor.getString(cursor.getColumnIndex("ordered_qty")));
                    mmap.put("receive_qty", cursor.getString(cursor.getColumnIndex("receive_qty")));
                    mmap.put("damage_qty", cursor.getString(cursor.getColumnIndex("damage_qty")));
                    mmap.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));
                    mmap.put("photo", cursor.getString(cursor.getColumnIndex("photo")));
                    mmap.put("path", cursor.getString(cursor.getColumnIndex("path")));
                    datalist.add(mmap);
                }while(cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e){
            Log.e(tag,""+ e);
        }
        return datalist;
    }

    /**
     * Opens the database file for MyDatabase. The framework calls onCreate when the file has no
     * schema yet, and onUpgrade when DATABASE_VERSION is higher than the stored version.
     */
    static  class myDbHelper extends SQLiteOpenHelper{
        private Context context;

        public myDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        /**
         * Builds both tables in a fresh file; IF NOT EXISTS in each statement means running it
         * again leaves existing tables in place.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(cTableQuesAns);
            db.execSQL(cTableMaterial);
        }

        /**
         * No migration steps run here, so raising DATABASE_VERSION would leave the existing tables
         * and rows as they are and add no new columns.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
