/*
 * Checks that the application context starts on an empty schema and again on the tables the first
 * start left there. It drops and recreates a schema through the shared data source and points the
 * jdbc.url system property at it. It then starts the context twice in a row, each time asking two
 * manager beans for data and listing the schema's tables. At the end the property is cleared and
 * TagManager gets the shared context back, so later tests keep using the shared database.
 */
package ca.gc.aafc.seqdb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import ca.gc.aafc.seqdb.service.LabelFormatManager;
import ca.gc.aafc.seqdb.service.PrinterManager;
import ca.gc.aafc.seqdb.service.TagManager;

/**
 * The context starts on an empty database (an empty schema here) and again on what that
 * start left, builds the tables and creates the manager beans.
 */
public class ContextStartTest extends ContextTestBase {

    private static final String SCHEMA = "startcheck";

    @Test
    public void startsOnEmptyAndOnEarlierDatabase() throws Exception {
        String url;
        try (Connection c = bean(DataSource.class).getConnection(); Statement s = c.createStatement()) {
            // Dropping with cascade first removes what an earlier run left, so the first start
            // always sees an empty schema.
            s.execute("drop schema if exists " + SCHEMA + " cascade");
            s.execute("create schema " + SCHEMA);
            url = c.getMetaData().getURL();
        }
        // A url ending in /db becomes /db?currentSchema=startcheck, and one that already has a
        // query string gets &currentSchema=startcheck; it is set before the contexts below start.
        System.setProperty("jdbc.url", url + (url.contains("?") ? "&" : "?") + "currentSchema=" + SCHEMA);
        // Each context started here hands TagManager its own; the shared one is handed back after.
        ApplicationContext shared = TagManager.getApplicationContext();
        try {
            // The first pass starts on the empty schema, the second on what the first created.
            for (int start = 0; start < 2; start++) {
                try (ClassPathXmlApplicationContext context =
                        new ClassPathXmlApplicationContext("applicationContext.xml")) {
                    // Both calls must return a value on a fresh schema, showing the managers can
                    // reach their tables right after the start.
                    assertNotNull(context.getBean(LabelFormatManager.class).getLabelFormatByName("x"));
                    assertNotNull(context.getBean(PrinterManager.class).getPrinters());
                    List<String> tables = new ArrayList<String>();
                    try (Connection c = context.getBean(DataSource.class).getConnection();
                         ResultSet rs = c.getMetaData().getTables(null, SCHEMA, "%", null)) {
                        while (rs.next()) {
                            tables.add(rs.getString("TABLE_NAME"));
                        }
                    }
                    assertTrue(tables.toString(), tables.containsAll(Arrays.asList("labelformats", "printers")));
                }
            }
        } finally {
            // Cleared in finally so later contexts started in the same JVM go back to the default
            // url.
            System.clearProperty("jdbc.url");
            bean(TagManager.class).setApplicationContext(shared);
        }
    }
}
