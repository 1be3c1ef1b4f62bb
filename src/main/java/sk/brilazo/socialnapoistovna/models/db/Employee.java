/*
 * Persists an employee through ORMLite with a generated integer id, name, social number,
 * registration start date, a register flag and a creation time. Each employee links to one Company
 * through a foreign column, and the API layer carries an Employee in SocialApiRegisterException
 * when sending it fails.
 */
package sk.brilazo.socialnapoistovna.models.db;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class Employee extends Model {

    /**
     * ORMLite fills this in on insert, so a new object reads 0 until it is saved; it is public as
     * well as having accessors.
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    private String firstName;

    @DatabaseField
    private String lastName;

    @DatabaseField
    private String socialNumber;

    @DatabaseField
    private Date registerFrom;

    /**
     * Set when the object is constructed and has no setter; rows loaded from the database get the
     * stored value instead.
     */
    @DatabaseField
    private Date createdAt = new Date();

    @DatabaseField
    private boolean register;

    /**
     * As a foreign field only the company's key, its variable symbol, is stored; a loaded Employee
     * holds a Company with just that key filled unless it is refreshed.
     */
    @DatabaseField(foreign = true)
    private Company company;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSocialNumber() {
        return socialNumber;
    }

    public void setSocialNumber(String socialNumber) {
        this.socialNumber = socialNumber;
    }

    public Date getRegisterFrom() {
        return registerFrom;
    }

    public void setRegisterFrom(Date registerFrom) {
        this.registerFrom = registerFrom;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

}
