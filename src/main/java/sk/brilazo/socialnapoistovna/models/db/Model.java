/*
 * Serializable base for ORMLite rows that adds a persisted upload flag, false until
 * setIsUploadedOnServer changes it.
 */
package sk.brilazo.socialnapoistovna.models.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Model implements Serializable {

    @DatabaseField
    public boolean isUploadedOnServer;

    public boolean isUploadedOnServer() {
        return isUploadedOnServer;
    }

    public void setIsUploadedOnServer(boolean isUploadedOnServer) {
        this.isUploadedOnServer = isUploadedOnServer;
    }

}
