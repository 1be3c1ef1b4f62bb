/*
 * Holds the app's SQLite database through ORMLite, with tables for Company and Employee. A single
 * shared helper is created lazily; its DAOs are also created on first use and cached until close
 * drops them, so the next getter call builds fresh ones. The DAOs are RuntimeExceptionDao
 * instances, so SQL errors surface as unchecked exceptions.
 */
package sk.brilazo.socialnapoistovna.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import sk.brilazo.socialnapoistovna.models.db.Company;
import sk.brilazo.socialnapoistovna.models.db.Employee;
import sk.ixbevel.framework.helpers.Log;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "socpoist.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Built with the Context of the first caller; later calls reuse it whatever Context they pass.
     */
    private static DatabaseHelper INSTANCE;

    private RuntimeExceptionDao<Company, Long> companyDAO = null;
    private RuntimeExceptionDao<Employee, Long> employeeDAO = null;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.log(this, "DatabaseHelper");
    }

    public static DatabaseHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DatabaseHelper(context);
        }
        return INSTANCE;
    }

    /**
     * Runs when the database file is first created; a failure aborts creation with a
     * RuntimeException.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            Log.log(this, "onCreate");

            TableUtils.createTable(connectionSource, Company.class);
            TableUtils.createTable(connectionSource, Employee.class);
        } catch (SQLException e) {
            Log.err(this, "Can't create database: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public RuntimeExceptionDao<Company, Long> getCompanyDAO() {
        if (companyDAO == null) {
            companyDAO = getRuntimeExceptionDao(Company.class);
        }
        return companyDAO;
    }

    public RuntimeExceptionDao<Employee, Long> getEmployeeDAO() {
        if (employeeDAO == null) {
            employeeDAO = getRuntimeExceptionDao(Employee.class);
        }
        return employeeDAO;
    }


    /**
     * Close the database connections and clear any cached DAOs.
     */
    @Override
    public void close() {
        super.close();
        // Dropping the cached DAOs makes getCompanyDAO and getEmployeeDAO request new ones after a
        // close.
        companyDAO = null;
        employeeDAO = null;
    }

    /**
     * Deletes all rows from both tables while keeping the tables; an SQL error is printed and
     * rethrown unchecked.
     */
    public void clear() {
        try {
            TableUtils.clearTable(connectionSource, Company.class);
            TableUtils.clearTable(connectionSource, Employee.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
