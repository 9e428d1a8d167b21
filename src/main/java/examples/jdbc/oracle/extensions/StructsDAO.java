package examples.jdbc.oracle.extensions;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The StructsDAO class implements the DAO tier methods needed to insert or
 * query the employees table where the ADDRESS column is an object of the ADDRESS_OBJTYP type.
 */
public class StructsDAO extends BaseDAO {

    private static final String EMPLOYEES_SEQ = "employees_seq";

    /** Calls getConnection(dataSource), then calls getEmployees(Connection) to retrieve information about employees.
     *  @param dataSource The DataSource to use to get a Connection.
     *
     */
    public static Vector getEmployees(String dataSource)
            throws SQLException, NamingException {

        Connection conn = null;
        Vector employees;
        try {
            conn = getConnection(dataSource);
            employees = getEmployees(conn);
        } finally {
            cleanup(null, null, conn); 
        }
        return employees;
    }

    /** Retrieves a Vector of EmployeeBO objects that represent employees.
     *  @param conn The Connection to use for the query.
     */
    public static Vector getEmployees(Connection conn) 
            throws SQLException {
     
        Statement    stmt    = null;
        ResultSet    rset    = null;
        int          rowcnt  = 0;
        BigDecimal   id = null;
        Object []    attrs = null;
        Vector       employees = new Vector();
        EmployeeBO   employee;
        AddressBO    address;
        
        try {
          stmt = conn.createStatement();
          rset = stmt.executeQuery("select * from employees");
          while ( rset.next() ) {
                rowcnt++;
                // A NULL id gives a null here, and longValue() then throws.
                id = rset.getBigDecimal("id");
                employee = new EmployeeBO(id.longValue(),rset.getString("first_name"), rset.getString("last_name"));
                // The ADDRESS column comes back as a java.sql.Struct whose attributes are in the
                // order declared by ADDRESS_OBJTYP, and AddressBO is built from that order. A NULL
                // address makes getAttributes() throw a NullPointerException.
                attrs = ((Struct)rset.getObject("address")).getAttributes();
                address = new AddressBO(attrs);
                employee.setAddress(address);
                employees.addElement(employee);
            }
            log("StructsDAO.getEmployees() -- Number of rows selected: " + rowcnt);
            return employees;
        } finally {
            // The caller owns the connection, so only the result set and statement are closed
            // here.
            cleanup(rset, stmt, null); 
        }
    }

    /** Calls getConnection(dataSource), and then calls method insertEmployee(EmployeeBO, Connection) to 
     *  insert an employee into the EMPLOYEES table.  Finally it calls getEmployees(Connection) to return a Vector
     *  of EmployeeBO objects that represent all employees, including the newly inserted one.
     *  @param empBO The EmployeeBO object that is to be inserted.
     *  @param dataSource The DataSource to use to get the Connection.
     */
    public static Vector insertEmployee(EmployeeBO empBO,
                                        String dataSource)
            throws SQLException, NamingException {
        
        Connection conn = null;
        Vector employees;
        try {

            conn = getConnection(dataSource);

            empBO.setEmpId(getNextId(EMPLOYEES_SEQ, conn));
      
            insertEmployee(empBO, conn);  

            // Uses the same connection as the insert, so the returned list is read in the same
            // session and includes the new row.
            employees = getEmployees(conn);
        } finally {
            cleanup(null, null, conn); 
        }
        return employees;
    }

    /** Inserts an employee into the EMPLOYEES table.
     * @param empBO The EmployeeBO object that is to be inserted.
     * @param conn The Connection to use for the query.
     */
    public static void insertEmployee(EmployeeBO empBO, 
                                      Connection conn) 
                         throws SQLException {
        
        PreparedStatement pstmt = null;
        int               idx   = 0;
        AddressBO         address = empBO.getAddress();
        // With no column list, the values must follow the table's column order (id, first name,
        // last name, address), and the address_objtyp constructor takes street, city and state in
        // that order.
        String sql =    "INSERT INTO employees VALUES(?, ?, ?, "
                      + "address_objtyp(?, ?, ?))";
      
        try {
          // Each ++idx binds the next placeholder, so these calls must stay in the same order as
          // the question marks.
          pstmt = conn.prepareStatement(sql);
          pstmt.setBigDecimal(++idx, new BigDecimal(empBO.getEmpId()));
          pstmt.setString(++idx,empBO.getFirstName());
          pstmt.setString(++idx,empBO.getLastName());
          pstmt.setString(++idx,address.getStreet());
          pstmt.setString(++idx,address.getCity());
          pstmt.setString(++idx,address.getState());
          int count = pstmt.executeUpdate();
          
          log("StructsDAO.insertEmployee() -- Number of rows inserted: " + count);
          
        } finally {
            cleanup(null, pstmt, null);
        }
    }
}
