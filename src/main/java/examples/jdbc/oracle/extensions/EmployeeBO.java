package examples.jdbc.oracle.extensions;

/**
 * The EmployeeBO class holds an employee and the employee's address.
 */
public class EmployeeBO {

    private long      empId;
    private String    firstName;
    private String    lastName;
    private AddressBO address;

    /** Creates an employee with no address. */
    public EmployeeBO(long empId, String firstName, String lastName) {
        this.empId = empId;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /** Returns the id. */
    public long getEmpId() { return empId; }

    /** Sets the id. */
    public void setEmpId(long empId) { this.empId = empId; }

    /** Returns the first name. */
    public String getFirstName() { return firstName; }

    /** Returns the last name. */
    public String getLastName() { return lastName; }

    /** Returns the address. */
    public AddressBO getAddress() { return address; }

    /** Sets the address. */
    public void setAddress(AddressBO address) { this.address = address; }
}
