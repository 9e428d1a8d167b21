package examples.jdbc.oracle.extensions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The BaseDAO class holds the connection, sequence, cleanup and logging helpers of the DAO classes.
 */
public class BaseDAO {

    /** Returns a Connection from the DataSource bound under the given JNDI name. */
    public static Connection getConnection(String dataSource)
            throws SQLException, NamingException {
        return ((DataSource) new InitialContext().lookup(dataSource)).getConnection();
    }

    /** Returns the next value of the named sequence, read on the given Connection. */
    public static long getNextId(String sequence, Connection conn)
            throws SQLException {
        PreparedStatement pstmt = null;
        ResultSet         rset  = null;
        try {
            pstmt = conn.prepareStatement("SELECT nextval(CAST(? AS VARCHAR))");
            pstmt.setString(1, sequence);
            rset = pstmt.executeQuery();
            rset.next();
            return rset.getLong(1);
        } finally {
            cleanup(rset, pstmt, null);
        }
    }

    /** Closes the given ResultSet, Statement and Connection that are not null. */
    public static void cleanup(ResultSet rset, Statement stmt, Connection conn)
            throws SQLException {
        if (rset != null) rset.close();
        if (stmt != null) stmt.close();
        if (conn != null) conn.close();
    }

    /** Prints a message. */
    public static void log(String message) {
        System.out.println(message);
    }
}
