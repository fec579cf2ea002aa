/*
 * Holds the database's name and its schema version as constants.
 */
package cn.ixbetec.fastbook.api.models.db;

/**
 * 应用数据库
 */
public class AppDatabase {
    public static final String NAME = "AppDatabase";

    public static final int VERSION = 1;
}
