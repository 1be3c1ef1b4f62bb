/*
 * Persists a company through ORMLite, keyed by its variable symbol rather than a generated id, and
 * stores the name, phone number, PIN and an enabled flag, each read and written through plain
 * accessors.
 */
package sk.brilazo.socialnapoistovna.models.db;

import com.j256.ormlite.field.DatabaseField;

public class Company extends Model {

    /**
     * The primary key is set by the caller and must be unique across companies; Employee rows
     * refer to a company by this value.
     */
    @DatabaseField(id = true)
    private String variableSymbol;

    @DatabaseField
    private String name;

    @DatabaseField
    private String phoneNumber;

    @DatabaseField
    private String pin;

    /**
     * Stored as its own column and false until set.
     */
    @DatabaseField
    private boolean enabled;

    public String getVariableSymbol() {
        return variableSymbol;
    }

    public void setVariableSymbol(String variableSymbol) {
        this.variableSymbol = variableSymbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
