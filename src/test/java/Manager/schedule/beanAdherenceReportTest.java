/*
 * JUnit tests of beanAdherenceReport against the fixture rows: name lookup, adherence totals
 * grouped by day, month or year for one agent or for groups, and sorting of the result. Each test
 * reloads the fixture first. The helpers join the num_adherence of every row into one
 * comma-separated string, so a whole result is checked with a single assertion.
 */
package Manager.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class beanAdherenceReportTest {

	@Before
	public void setUp() throws Exception {
		TestData.load();
	}

	private static beanAdherenceDetails row(beanAdherenceReport bean, int i) {
		// The list holds plain Objects, so each row is cast.
		return (beanAdherenceDetails) bean.m_schedDailyAdherence.get(i);
	}

	/** num_adherence of each row, in order, after its agent_id and a colon when byAgent */
	private static String yesCounts(beanAdherenceReport bean, boolean byAgent) {
		String counts = "";
		for (int i = 0; i < bean.m_schedDailyAdherence.size(); i++)
			counts += (i > 0 ? "," : "") + (byAgent ? row(bean, i).agent_id + ":" : "") + row(bean, i).num_adherence;
		return counts;
	}

	/** Runs getAdherence for agent 1303; returns num_adherence of each row, in order. */
	private static String yesCounts(String startDate, String endDate, String periodType) {
		beanAdherenceReport bean = new beanAdherenceReport();
		bean.getAdherence("1303", startDate, endDate, periodType);
		return yesCounts(bean, false);
	}

	@Test
	public void mainConnectsToTheConfiguredDatabase() {
		String printed = TestData.runMain(() -> beanAdherenceReport.main(new String[0]));
		// The expected text is matched exactly as the bean prints it, spelling included.
		assertTrue(printed, printed.contains("Connection to aheevaccs DB successfull"));
		assertFalse(printed, printed.contains("Exception"));
	}

	@Test
	public void getAgentFullName() {
		assertEquals("Smith, John", new beanAdherenceReport().getAgentFullName("1303"));
		// An unknown login gives an empty string, not null.
		assertEquals("", new beanAdherenceReport().getAgentFullName("9999"));
	}

	@Test
	public void getAdherenceDailyCountsEachRowOnceWhateverTheNumberOfGroups() {
		beanAdherenceReport bean = new beanAdherenceReport();
		bean.getAdherence("1303", "2005/04/04", "2005/04/04", "Daily");
		assertEquals(1, bean.m_schedDailyAdherence.size());
		beanAdherenceDetails d = row(bean, 0);
		assertEquals("Smith, John", d.name);
		assertEquals(4, d.dayInMonth);
		assertEquals(420, d.num_adherence);
		assertEquals(120, d.num_no_adherence);
		assertEquals(540, d.num_period);
		assertEquals(1, d.state);
		// 420 / 540 is about 0.778.
		assertEquals(420.0 / 540, d.adherence_per_cent, 1e-9);
	}

	@Test
	public void getAdherencePeriods() {
		assertEquals("420,60", yesCounts("2005/04/04", "2005/04/05", "Daily"));
		assertEquals("420,60,100,10,5", yesCounts("2005/04/04", "2006/04/04", "Daily")); // each date, not each day of month
		assertEquals("420,60,100,10,5", yesCounts("", "", "Daily")); // no date filter
		assertEquals("420,60", yesCounts("2005/04", "2005/04", "Monthly"));
		// April 2005 sums its two rows, 420 + 60 = 480; May has 100.
		assertEquals("480,100", yesCounts("2005/04", "2005/05", "Monthly"));
		assertEquals("480,100,10,5", yesCounts("2005/04", "2006/04", "Monthly")); // April 2005 apart from April 2006
		assertEquals("480,100", yesCounts("2005", "2005", "Yearly"));
		// 2005 gives 420 + 60 + 100 = 580 and 2006 gives 10 + 5 = 15.
		assertEquals("580,15", yesCounts("2005", "2006", "Yearly"));
	}

	@Test
	public void getAdherenceForGroupAndSortData() {
		beanAdherenceReport bean = new beanAdherenceReport();
		bean.getAdherenceForGroup("Support", "2005/04/04", "2005/04/04", "Daily");
		assertEquals(1, bean.m_schedDailyAdherence.size());
		assertEquals("1304", row(bean, 0).agent_id);

		bean = new beanAdherenceReport();
		// The group string selects both Sales and Support, so both agents' rows come back.
		bean.getAdherenceForGroup("AllGroups/Sales!Support", "2005/04/04", "2005/04/04", "Daily");
		assertEquals(2, bean.m_schedDailyAdherence.size());
		bean.sortData("name");
		assertEquals("1304", row(bean, 0).agent_id); // Brown before Smith
		bean.sortData("desc");
		// 1303 has 420 / 540, about 0.78, and 1304 has 50 / 100.
		assertEquals("1303", row(bean, 0).agent_id); // 0.78 before 0.5
		bean.sortData("adherence");
		// "adherence" orders the other way round from "desc", so the lower share comes first.
		assertEquals("1304", row(bean, 0).agent_id);
		bean.sortData("loginID");
		assertEquals("1303", row(bean, 0).agent_id);
	}

	@Test
	public void getAdherenceForGroupKeepsEachAgentApart() {
		String groups = "AllGroups/Sales!Support";
		// Rows follow date order, and 1304's row for 2005-04-04 falls right after 1303's row for
		// the same date.
		assertEquals("1303:420,1304:50,1303:60,1303:100,1303:10,1303:5", agentCounts(groups, "2005/04/04", "2006/04/04", "Daily"));
		assertEquals("1303:420,1304:50,1303:60", agentCounts(groups, "2005/04", "2005/04", "Monthly"));
		assertEquals("1303:480,1304:50,1303:100", agentCounts(groups, "2005/04", "2005/05", "Monthly"));
		assertEquals("1303:480,1304:50,1303:100", agentCounts(groups, "2005", "2005", "Yearly"));
		assertEquals("1303:580,1304:50,1303:15", agentCounts(groups, "2005", "2006", "Yearly"));
	}

	/** Runs getAdherenceForGroup; returns agent_id:num_adherence of each row, in order. */
	private static String agentCounts(String agentGroup, String startDate, String endDate, String periodType) {
		beanAdherenceReport bean = new beanAdherenceReport();
		bean.getAdherenceForGroup(agentGroup, startDate, endDate, periodType);
		return yesCounts(bean, true);
	}
}
