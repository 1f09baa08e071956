/*
 * Keeps one JDBC connection for its whole life and creates the schema on first use, which it
 * detects by the absence of a GAME table. Each query gets its own scrollable statement that closes
 * together with its result set. Updates use a statement that is closed at once. Prepared
 * statements are scrollable, and closing them is left to the caller.
 */
package poker.db;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The hand database: one JDBC connection to an embedded H2 database. On the first open the tables
 * of schema.sql are created.
 */
public class Database {

    /** The database file the program uses, under data/ in the working directory. */
    public static final String FILE_URL = "jdbc:h2:./data/carddesk;NON_KEYWORDS=SECOND";

    private Connection connection;

    public Database(String url) throws SQLException {
        connection = DriverManager.getConnection(url, "sa", "");
        // The schema counts as present when GAME exists; no other table is checked.
        ResultSet rs = connection.getMetaData().getTables(null, null, "GAME", null);
        boolean exists = rs.next();
        rs.close();
        if (!exists) {
            createSchema();
        }
    }

    private void createSchema() throws SQLException {
        StringBuffer text = new StringBuffer();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    Database.class.getResourceAsStream("schema.sql"), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                // Only lines that start with "--", after leading spaces, are dropped. A comment
                // that follows code on the same line is kept.
                if (!line.trim().startsWith("--")) {
                    text.append(line).append('\n');
                }
            }
            in.close();
        } catch (Exception e) {
            throw new SQLException("schema.sql could not be read", e);
        }
        Statement st = connection.createStatement();
        // The text is split at every ";", so schema.sql must not have a semicolon inside a string
        // or a comment. Empty pieces, such as the one after the final ";", are skipped.
        String[] statements = text.toString().split(";");
        for (int i = 0; i < statements.length; i++) {
            if (statements[i].trim().length() > 0) {
                st.executeUpdate(statements[i]);
            }
        }
        st.close();
    }

    /**
     * Runs a query on a fresh scrollable statement, so several results can be open at once.
     */
    public ResultSet executeQuery(String sql) throws SQLException {
        Statement st = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                ResultSet.CONCUR_READ_ONLY);
        // The statement closes when the caller closes the result set, so every ResultSet must be
        // closed or its statement stays open.
        st.closeOnCompletion();
        return st.executeQuery(sql);
    }

    public int executeUpdate(String sql) throws SQLException {
        Statement st = connection.createStatement();
        try {
            return st.executeUpdate(sql);
        } finally {
            st.close();
        }
    }

    /**
     * The caller owns the returned statement and must close it.
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                ResultSet.CONCUR_READ_ONLY);
    }

    public void close() throws SQLException {
        connection.close();
    }
}
