package examples.jdbc.oracle.extensions;

import java.util.Vector;

/**
 * The StructsExample class adds an employee or lists the employees through StructsDAO.
 */
public class StructsExample {

    /** Given first name, last name, street, city and state, adds that employee; then prints the employees. */
    public static void main(String[] args) throws Exception {
        Vector employees;
        if (args.length == 5) {
            EmployeeBO employee = new EmployeeBO(0, args[0], args[1]);
            employee.setAddress(new AddressBO(new Object[] {args[2], args[3], args[4]}));
            employees = StructsDAO.insertEmployee(employee, "jdbc/StructsDS");
        } else {
            employees = StructsDAO.getEmployees("jdbc/StructsDS");
        }
        for (Object o : employees) {
            EmployeeBO e = (EmployeeBO) o;
            AddressBO a = e.getAddress();
            System.out.println(e.getEmpId() + " " + e.getFirstName() + " " + e.getLastName() + ", "
                    + a.getStreet() + ", " + a.getCity() + ", " + a.getState());
        }
    }
}
