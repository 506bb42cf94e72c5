package ca.gc.aafc.seqdb.liquibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.LiquibaseException;
import liquibase.resource.ClassLoaderResourceAccessor;

/**
 * The changelog fills the tube numbers of PCR reactions, in a schema of its own holding
 * copies of the tables the context built.
 */
public class PcrReactionTubeNumberTaskTest extends ContextTestBase {

    /**
     * The schema is dropped and rebuilt on each call.
     */
    private static final String SCHEMA = "tubecheck";

    /**
     * Runs the changelog on a new schema holding the batches (id, plate size) and reactions (id,
     * name, batch id) given, and returns the connection, its search path on that schema.
     */
    private static Connection migrate(String batches, String reactions) throws Exception {
        Connection c = bean(DataSource.class).getConnection();
        try (Statement s = c.createStatement()) {
            s.execute("drop schema if exists " + SCHEMA + " cascade");
            s.execute("create schema " + SCHEMA);
            for (String table : Arrays.asList("pcrbatchs", "pcrreactions")) {
                // Runs before the search path changes, so "like" copies columns, defaults,
                // constraints and indexes from the context's own tables.
                s.execute("create table " + SCHEMA + "." + table + " (like " + table + " including all)");
            }
            // From here on, the unqualified names in the inserts and in the changelog resolve to
            // the copies.
            s.execute("set search_path to " + SCHEMA);
            s.execute("insert into pcrbatchs (pcrbatchid, platesize) values " + batches);
            s.execute("insert into pcrreactions (pcrreactionid, pcrname, pcrbatchid) values " + reactions);
        }
        // Liquibase uses this same connection, and with it the search path set above.
        new Liquibase("db/changelog.xml", new ClassLoaderResourceAccessor(),
                DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(c)))
                .update(new Contexts());
        // The caller closes the connection.
        return c;
    }

    private static List<String> rows(Connection c, String sql) throws Exception {
        List<String> rows = new ArrayList<String>();
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            while (rs.next()) {
                rows.add(rs.getString(1) + "=" + rs.getString(2));
            }
        }
        return rows;
    }

    @Test
    public void fillsTubeNumbersAndSwitchesBatchesTo384WhereNamesNeedIt() throws Exception {
        // Tubes count down each column, with 8 rows on 96 wells and 16 on 384. B3 gives (3−1)×8+2
        // = 18, 12C gives 11×8+3 = 91, J05 gives 4×16+10 = 74 and P24 gives 23×16+16 = 384. Letter
        // and number may come in either order, and a bare number is kept.
        try (Connection c = migrate("(1, 'PLATE_NUMBER_96'), (2, 'PLATE_NUMBER_96'), (3, 'PLATE_NUMBER_96')",
                "(1, 'B3', 1), (2, '3B', 1), (3, '12C', 1), (4, 'A01', 1), (8, 'B02', 2), (5, 'J05', 2), (6, '17', 3), (7, 'P24', 2)")) {
            // B02 of batch 2 is stored before J05, which switches the batch: all its rows count on 384 wells.
            assertEquals(Arrays.asList("1=18", "2=18", "3=91", "4=1", "5=74", "6=17", "7=384", "8=18"),
                    rows(c, "select pcrreactionid, tubenumber from pcrreactions order by 1"));
            assertEquals(Arrays.asList("1=PLATE_NUMBER_96", "2=PLATE_NUMBER_384", "3=PLATE_NUMBER_384"),
                    rows(c, "select pcrbatchid, platesize from pcrbatchs order by 1"));
        }
    }

    @Test
    public void aNameThatFitsNoPlateStopsTheChange() throws Exception {
        try {
            migrate("(1, 'PLATE_NUMBER_96')", "(1, 'A01', 1), (7, 'A13', 1)").close();
            fail();
        } catch (LiquibaseException e) {
            Throwable cause = e;
            // The task's error is wrapped, so the test walks to the innermost cause, which names
            // the reaction's id.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("Error calculating tube number of PcrReaction with ID: 7", cause.getMessage());
        }
    }
}
