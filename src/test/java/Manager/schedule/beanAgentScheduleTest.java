/*
 * JUnit tests of beanAgentSchedule that build schedules and adherence slots from the fixture rows.
 * The schedule methods split each day into slots of the given length between a start and an end
 * time. They encode each day as a string of '^'-separated parts, with ranges written as
 * firstSlot-lastSlot:code. In the expected strings WORK shows as 5, BREAK/MEAL as 3 and
 * unscheduled time as 2. The adherence methods either fill m_schedDailyAdherence with per-slot
 * values or append their ranges to the day's schedule string.
 */
package Manager.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class beanAgentScheduleTest {

	@Before
	public void setUp() throws Exception {
		TestData.load();
	}

	private static String details(beanAgentSchedule bean, int day) {
		// After the slot-based methods, each entry of m_schedDailyDetails is a single
		// beanWorkScheduleDetails, not a Vector.
		return ((beanWorkScheduleDetails) bean.m_schedDailyDetails.get(day)).schedAdhDetails;
	}

	/** adherence_value of each slot of one day of m_schedDailyAdherence */
	private static String slots(beanAgentSchedule bean, int day) {
		String values = "";
		// Each day of m_schedDailyAdherence is a Vector of slot objects.
		for (Object slot : (Vector) bean.m_schedDailyAdherence.get(day))
			values += (values.isEmpty() ? "" : ",") + ((beanWorkScheduleDetails) slot).adherence_value;
		return values;
	}

	@Test
	public void mainPrintsScheduleAndAdherence() {
		String printed = TestData.runMain(() -> beanAgentSchedule.main(new String[0]));
		assertTrue(printed, printed.contains("Connection to aheevaccs DB successfull"));
		assertTrue(printed, printed.contains("period.schedAdhDetails : 4/4^9^9^0-19:5,20-23:3,24-35:5,36-55:2^0-3:1,4-5:0,6-6:1,7-7:0,8-55:2"));
		assertFalse(printed, printed.contains("Exception"));
	}

	@Test
	public void getAgentFullName() {
		assertEquals("Brown, Ann", new beanAgentSchedule().getAgentFullName("1304"));
	}

	@Test
	public void getAgentWorkScheduleDailyAndMonthly() {
		beanAgentSchedule bean = new beanAgentSchedule();
		bean.getAgentWorkSchedule("1303", "", "", "2005/04/04", "2005/04/05", "0700", "2100", "Daily");
		assertEquals(2, bean.m_schedDailyDetails.size());
		// getAgentWorkSchedule keeps a Vector of activities for each day.
		Vector day = (Vector) bean.m_schedDailyDetails.get(0);
		String activities = "";
		for (Object o : day) {
			beanWorkScheduleDetails d = (beanWorkScheduleDetails) o;
			activities += d.startTime + "-" + d.endTime + ":" + d.activity_type + " ";
		}
		// The three 2005-04-04 rows appear in time order as work, break, work.
		assertEquals("07:00-12:00:5 12:00-13:00:3 13:00-16:00:5 ", activities);

		bean = new beanAgentSchedule();
		bean.getAgentWorkSchedule("1304", "", "", "2005/04/11", "2005/05/11", "0700", "2100", "Daily");
		// Seven April days plus May 11 make 8.
		assertEquals(8, bean.m_schedDailyDetails.size()); // April 11 apart from May 11

		bean = new beanAgentSchedule();
		bean.getAgentWorkSchedule("1304", "2005", "04", "", "", "0700", "2100", "Monthly");
		// Only the seven April days match 2005/04.
		assertEquals(7, bean.m_schedDailyDetails.size());
	}

	@Test
	public void getAgentWorkSchedule3ViewEndsAtEndTimeOfAnotherLength() {
		beanAgentSchedule bean = new beanAgentSchedule();
		bean.getAgentWorkSchedule3("1303", "", "", "2005/04/04", "2005/04/04", "830", "1700", 30, "Daily");
		assertEquals(1, bean.m_schedDailyDetails.size());
		// 30-minute slots from 08:30: work until 12:00 is slots 0-6, the break is 7-8, work until
		// 16:00 is 9-14, and 16:00 to 17:00 is 15-16.
		assertEquals("4/4^9^9^0-6:5,7-8:3,9-14:5,15-16:2^", details(bean, 0));

		bean = new beanAgentSchedule();
		bean.getAgentWorkSchedule3("1304", "", "", "2005/04/11", "2005/05/11", "0700", "1300", 60, "Daily");
		// Hourly slots from 07:00: slot 0 is before the 08:00 shift, 1-3 covers the work until
		// 11:00, and 4-5 runs to 13:00.
		assertEquals("4/11^9^9^0-0:2,1-3:5,4-5:2^", details(bean, 0));
		// The May 11 shift ends at 12:00, so work fills slots 1-4.
		assertEquals("5/11^9^9^0-0:2,1-4:5,5-5:2^", details(bean, 7));
	}

	@Test
	public void getAgentWorkSchedule3MonthlyFillsDaysPastTheSlotCount() {
		beanAgentSchedule bean = new beanAgentSchedule();
		bean.getAgentWorkSchedule3("1304", "2005", "04", "", "", "0700", "1200", 60, "Monthly");
		assertEquals(7, bean.m_schedDailyDetails.size());
		// The 07:00 to 12:00 window gives five hourly slots, 0-4.
		assertEquals("4/11^9^9^0-0:2,1-3:5,4-4:2^", details(bean, 0));
		assertEquals("4/17^9^9^0-0:2,1-3:5,4-4:2^", details(bean, 6));
	}

	@Test
	public void getAdherence2SlotsAndPercentage() {
		beanAgentSchedule bean = new beanAgentSchedule();
		bean.getAdherence2("1303", "2005/04/04", "2005/04/05", "0700", "0900", 30);
		assertEquals(2, bean.m_schedDailyAdherence.size());
		// Slots 0 and 1 (07:00 to 08:00) are all yes. Slot 2 is all no, and slot 3 has yes then
		// logged out.
		assertEquals("100,100,101,101", slots(bean, 0)); // a no, then a logout after yes, mark the slot 101
		assertEquals("100,100,0,0", slots(bean, 1)); // a short value ends at its event time
		assertEquals(80.0, bean.adherenceValue, 1e-9);
	}

	@Test
	public void getAdherence3AppendsToTheDaysSchedule() {
		beanAgentSchedule bean = new beanAgentSchedule();
		bean.getAgentWorkSchedule3("1303", "", "", "2005/04/04", "2005/04/05", "0700", "0900", 30, "Daily");
		// getAdherence3 adds its ranges to entries that getAgentWorkSchedule3 made, so the
		// schedule call must come first.
		bean.getAdherence3("1303", "2005/04/04", "2005/04/05", "0700", "0900", 30);
		assertEquals("4/4^9^9^0-3:5^0-1:1,2-3:0", details(bean, 0));
		assertEquals("4/5^9^9^0-1:2,2-3:5^0-1:1,2-3:2", details(bean, 1));
	}

	@Test
	public void getAgentWorkScheduleForWfmManualScheduleCodesByStatus() {
		beanAgentSchedule bean = new beanAgentSchedule();
		bean.getAgentWorkScheduleForWfmManualSchedule("1303", "", "", "2005/04/04", "2005/04/05", "0800", "1400", 60, "Daily");
		// With hourly slots from 08:00, work until 12:00 is 0-3, the break is 4 and work until
		// 14:00 is 5.
		assertEquals("4/4^9^9^0-3:5,4-4:3,5-5:5^", details(bean, 0)); // status 4
		// The status 3 rows give 7 for the work hour and 8 for the break.
		assertEquals("4/5^9^9^0-0:7,1-1:8,2-5:2^", details(bean, 1)); // another status

		bean = new beanAgentSchedule();
		bean.getAgentWorkScheduleForWfmManualSchedule("1304", "", "", "2005/04/11", "2005/05/11", "0700", "1300", 60, "Daily");
		assertEquals("4/11^9^9^0-0:2,1-3:5,4-5:2^", details(bean, 0));
		assertEquals("5/11^9^9^0-0:2,1-4:5,5-5:2^", details(bean, 7));

		bean = new beanAgentSchedule();
		bean.getAgentWorkScheduleForWfmManualSchedule("1304", "2005", "04", "", "", "0700", "1300", 60, "Monthly");
		// The May 11 row is left out.
		assertEquals(7, bean.m_schedDailyDetails.size()); // April only
	}
}
