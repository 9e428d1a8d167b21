/*
 * Tests StructsDAO against a live database reached through the JNDI name jdbc/StructsDS. Each test
 * starts from an empty employees table and compares results as formatted text, one string per
 * employee. One test writes rows with plain SQL and reads them through the DAO. One inserts
 * through the DAO, and one checks the failure and shared-connection paths.
 */
package examples.jdbc.oracle.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

import javax.naming.NamingException;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs both jobs of StructsDAO on the database of start-db.sh, through jdbc/StructsDS.
 */
public class StructsDAOTest {

    private static final String DS = "jdbc/StructsDS";

    @Before
    public void emptyTable() throws Exception {
        try (Connection conn = BaseDAO.getConnection(DS)) {
            // Runs before every test so the size checks count only rows that test added.
            conn.createStatement().execute("TRUNCATE employees");
        }
    }

    /**
     * The fields go in the order first name, last name, street, city, state, and at least five are
     * needed; the id starts at 0.
     */
    private static EmployeeBO employee(String... f) {
        EmployeeBO e = new EmployeeBO(0, f[0], f[1]);
        e.setAddress(new AddressBO(new Object[] {f[2], f[3], f[4]}));
        return e;
    }

    private static String line(Object o) {
        EmployeeBO e = (EmployeeBO) o;
        AddressBO a = e.getAddress();
        // For example, "7 Ann Lee|1 Main|Boston|MA".
        return e.getEmpId() + " " + e.getFirstName() + " " + e.getLastName() + "|" + a.getStreet() + "|" + a.getCity() + "|" + a.getState();
    }

    @Test
    public void getEmployeesReadsAddresses() throws Exception {
        // Writes rows directly, building the address as a composite value, so reading is tested
        // apart from insertEmployee.
        try (Connection conn = BaseDAO.getConnection(DS); PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO employees VALUES (?, ?, ?, ROW(?, ?, ?)::address_objtyp)")) {
            for (Object[] row : new Object[][] {{7, "Ann", "Lee", "1 Main", "Boston", "MA"}, {9, "Bob", "Roe", "2 Elm", "Austin", "TX"}}) {
                for (int i = 0; i < row.length; i++) ps.setObject(i + 1, row[i]);
                ps.executeUpdate();
            }
        }
        Vector employees = StructsDAO.getEmployees(DS);
        assertEquals(2, employees.size());
        // Expects rows back in insertion order, id 7 before 9.
        assertEquals("7 Ann Lee|1 Main|Boston|MA", line(employees.get(0)));
        assertEquals("9 Bob Roe|2 Elm|Austin|TX", line(employees.get(1)));
    }

    @Test
    public void insertEmployeeTakesIdsFromSequence() throws Exception {
        EmployeeBO ann = employee("Ann", "Lee", "1 Main", "Boston", "MA");
        EmployeeBO bob = employee("Bob", "Roe", "2 Elm", "Austin", "TX");
        StructsDAO.insertEmployee(ann, DS);
        Vector employees = StructsDAO.insertEmployee(bob, DS);
        assertEquals(2, employees.size());
        // The expected id is read from ann after the insert, so this relies on insertEmployee
        // storing the sequence id in the object it was given.
        assertEquals(ann.getEmpId() + " Ann Lee|1 Main|Boston|MA", line(employees.get(0)));
        assertEquals(bob.getEmpId() + " Bob Roe|2 Elm|Austin|TX", line(employees.get(1)));
    }

    @Test
    public void rulesAndErrorPaths() throws Exception {
        assertThrows(NamingException.class, () -> StructsDAO.getEmployees("jdbc/NoSuchDS"));
        try (Connection conn = BaseDAO.getConnection(DS)) {
            StructsDAO.insertEmployee(employee("Cy", "Poe", "3 Oak", "Salem", "OR"), conn);
            assertEquals(1, StructsDAO.getEmployees(conn).size());
            // The Connection overloads must leave the caller's connection open; try-with-resources
            // closes it.
            assertFalse(conn.isClosed());
        }
    }
}
