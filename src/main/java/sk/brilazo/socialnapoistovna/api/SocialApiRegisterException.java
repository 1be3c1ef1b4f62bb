package sk.brilazo.socialnapoistovna.api;

import java.io.IOException;

import sk.brilazo.socialnapoistovna.models.db.Employee;

/**
 * The employee could not be sent; it is kept as not sent.
 */
public class SocialApiRegisterException extends IOException {

    private final Employee employee;

    public SocialApiRegisterException(Employee employee, Throwable cause) {
        super(cause.getMessage(), cause);
        this.employee = employee;
    }

    public Employee getEmployee() {
        return employee;
    }

}
