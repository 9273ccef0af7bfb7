/*
 * Runs lookups against a province and city SQLite file kept in the app's private files directory.
 * Each method opens the database, runs one query, reads the cursor and closes both. An exception
 * inside that block is printed and turned into an empty string, or into whatever list was built so
 * far. City positions from getCityNames line up with getCityCodeByIndex because both use the same
 * province query in the same row order.
 */
package com.elleza.android.module.personal.view;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市数据库查询
 */
public final class CityDatabase
{
    /**
     * Returns city_num for the row at position provinceNameIndex among the cities of provinceId.
     * For example, index 0 gives the code of the first name getCityNames returned for that
     * province. An index out of range makes the read fail, and the result is "".
     */
    public static String getCityCodeByIndex(Context context, int provinceId, int provinceNameIndex)
    {
        String cityCode = "";
        try {
            String path = context.getFileStreamPath(databaseName).getPath();
            // openOrCreateDatabase creates an empty file if none exists. The query on that file
            // then throws, so the result falls back to "".
            SQLiteDatabase	database = SQLiteDatabase.openOrCreateDatabase(new File(path), null);
            Cursor			cursor	 = database.query(city_tableName, null,
                                                          city_colProvinceId + "=" + provinceId,
                                                          null, null, null, null);

            cursor.moveToPosition(provinceNameIndex);
            cityCode = cursor.getString(cursor.getColumnIndexOrThrow(city_colNum));
            cursor.close();
            database.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            cityCode = "";
        }

        return cityCode;
    }

    public static String getCityNameByCode(Context context, String code) {
        Cursor			cursor		  = null;
        SQLiteDatabase	database	  = null;
        String		    cityName = "";

        // Only codes exactly nine characters long after trimming are looked up. For example, "
        // 123456789 " is queried as "123456789", while "1234" returns "" without opening the
        // database.
        if (code.trim().length() != 9) {
            return "";
        }
        try {
            String path = context.getFileStreamPath(databaseName)
                                 .getPath();

            database = SQLiteDatabase.openOrCreateDatabase(new File(path),
                                                           null);
            cursor =
                database.query(city_tableName,
                               null,
                               city_colNum + "=?",
                               new String[] { code.trim() },
                               null,
                               null,
                               null);

            cityName = "";
            // Only the first matching row is read; with no match the name stays "".
            if (cursor.moveToNext()) {
            	cityName = cursor.getString(cursor.getColumnIndexOrThrow(city_colName));
            }

        }
        catch (Exception exception) {
            exception.printStackTrace();
            cityName = "";
        }
        finally {
            // The finally block closes whichever of the cursor and the database were opened, even
            // when the query or the read throws.
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return cityName;
    }

    public static List<String> getProvinceNames(Context context) {
        List<String> names = new ArrayList<String>();
        try {
            String path = context.getFileStreamPath(databaseName)
                                 .getPath();
            SQLiteDatabase sqldatabase = SQLiteDatabase.openOrCreateDatabase(new File(path), null);
            Cursor cursor =
                sqldatabase.query(province_tableName,
                                  null,
                                  null,
                                  null,
                                  null,
                                  null,
                                  null);
            // The loop body is empty: each add happens in the update clause after a successful
            // moveToNext. A failure midway returns the names read up to that point.
            for (; cursor.moveToNext(); names
                .add(cursor.getString(cursor.getColumnIndexOrThrow(province_colName))))
                ;
            cursor.close();
            sqldatabase.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return names;
    }

    public static List<String> getCityNames(Context context, int provinceId) {
        List<String> names = new ArrayList<String>();
        try {
            String path = context.getFileStreamPath(databaseName).getPath();
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(new File(path), null);
            // provinceId is concatenated into the selection. This row order is the one
            // getCityCodeByIndex indexes into.
            Cursor cursor = database.query(city_tableName, null, city_colProvinceId + "=" + provinceId, null, null, null, null);
            for (; cursor.moveToNext(); names.add(cursor.getString(cursor.getColumnIndexOrThrow(city_colName))))
                ;
            cursor.close();
            database.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return names;
    }

    /**
     * 根据provinceId获取省份名
     */
    public static String getProvinceName(Context context, int provinceId) {
        String provinceName = "";
        try {
            String path = context.getFileStreamPath(databaseName).getPath();
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(new File(path), null);
            Cursor cursor = database.query(province_tableName, null, province_col_id + "=" + provinceId, null, null, null, null);
            // No row with that _id gives "".
            provinceName = cursor.moveToNext() ? cursor.getString(cursor.getColumnIndexOrThrow(province_colName)) : "";
            cursor.close();
            database.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            provinceName = "";
        }
        return provinceName;
    }

    /**
     * File name, table names and column names shared by all the queries above.
     */
    private static final String databaseName = "china_city.db";
    private static final String city_tableName = "citys";
    private static final String city_colName = "name";
    private static final String city_colNum = "city_num";
    private static final String city_colProvinceId = "province_id";
    private static final String province_tableName = "provinces";
    private static final String province_colName = "name";
    private static final String province_col_id = "_id";
}
