/*
 * Test fixture that empties four tables and fills them with fixed people, groups, adherence rows
 * and schedule rows, plus a helper that runs a main and captures what it prints. Each test class
 * calls load before every test, so each test starts from the same rows whatever an earlier test
 * did. runMain sets database system properties, sends both console streams into one buffer and
 * restores them afterwards.
 */
package Manager.schedule;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Rows the tests read, loaded through the same JNDI DataSource as the beans.
 */
class TestData {

	// '9' then one code a minute from midnight: 1 yes, 0 no, 4 logged out, 2 nothing
	static final String DAY_0404 = "9" + "2".repeat(420) + "1".repeat(60) + "0".repeat(30) + "1".repeat(20) + "4".repeat(10)
									+ "2".repeat(900);

	/**
	 * The 2005-04-04 adherence string is '9' plus 1440 codes: 420 twos cover 00:00 to 07:00, then
	 * yes 07:00 to 08:00, no 08:00 to 08:30, yes 08:30 to 08:50 and logged out 08:50 to 09:00.
	 */
	static void load() throws Exception {
		// Uses the same JNDI name as the beans, so a JNDI context must be bound before load runs.
		DataSource ds = (DataSource) ((Context) new InitialContext().lookup("java:comp/env")).lookup("jdbc/aheevaccs");
		try (Connection conn = ds.getConnection(); Statement st = conn.createStatement()) {
			// Deleting first keeps repeated loads from piling up duplicate rows.
			for (String table : new String[] { "cfg_person", "cfg_agent_group", "datamart_adherence_details", "wfm_details" })
				st.executeUpdate("DELETE FROM " + table);
			st.executeUpdate("INSERT INTO cfg_person VALUES (1,'1303','John','Smith'), (2,'1304','Ann','Brown')");
			st.executeUpdate("INSERT INTO cfg_agent_group VALUES (1,'Sales'), (2,'Support')");
			st.executeUpdate("INSERT INTO datamart_adherence_details VALUES ('2005-04-04 00:00:00','1303',1,'" + DAY_0404 + "',420,120,540,1),"
							+ " ('2005-04-05 08:00:00','1303',1,'9" + "1".repeat(60) + "',60,0,60,1),"
							+ " ('2005-05-05 00:00:00','1303',1,NULL,100,0,100,1),"
							+ " ('2006-01-03 00:00:00','1303',1,NULL,10,10,20,1), ('2006-04-04 00:00:00','1303',1,NULL,5,0,5,1),"
							+ " ('2005-04-04 00:00:00','1304',2,NULL,50,50,100,1)");
			st.executeUpdate("INSERT INTO wfm_details VALUES (1,'WORK','2005-04-04 07:00','2005-04-04 12:00',4),"
							+ " (1,'BREAK/MEAL','2005-04-04 12:00','2005-04-04 13:00',4), (1,'WORK','2005-04-04 13:00','2005-04-04 16:00',4),"
							+ " (1,'WORK','2005-04-05 08:00','2005-04-05 09:00',3), (1,'BREAK/MEAL','2005-04-05 09:00','2005-04-05 10:00',3)");
			// Agent 2 gets a 08:00 to 11:00 shift on each of the seven days from April 11 to 17.
			for (int day = 11; day <= 17; day++)
				st.executeUpdate("INSERT INTO wfm_details VALUES (2,'WORK','2005-04-" + day + " 08:00','2005-04-" + day + " 11:00',4)");
			// A May row lets tests check that monthly queries stop at the month's end.
			st.executeUpdate("INSERT INTO wfm_details VALUES (2,'WORK','2005-05-11 08:00','2005-05-11 12:00',4)");
		}
	}

	/** Runs a main against the local database; returns what it printed on standard output and error. */
	static String runMain(Runnable main) {
		System.setProperty("db.host", "127.0.0.1");
		System.setProperty("db.name", "aheevaccs");
		System.setProperty("db.user", "aheeva");
		System.setProperty("db.password", "aheeva");
		// The original streams are kept so they can be put back.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Both streams share one buffer, so errors appear in the returned text in print order.
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(printed, true));
		try {
			main.run();
		} finally {
			// Restored in finally so later tests print to the console even when the main throws.
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString();
	}
}
