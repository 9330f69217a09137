/*
 * Checks two formatting helpers without a database. formatDecimalDouble pads to the given number
 * of decimals and drops extra digits rather than rounding, and buildReadableTime turns seconds
 * into hh:mm:ss.
 */
package Manager.schedule;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class beanDetailsTest {

	@Test
	public void formatDecimalDoublePadsOrTruncates() {
		beanAdherenceDetails d = new beanAdherenceDetails();
		assertEquals("0.50", d.formatDecimalDouble(0.5, 2));
		assertEquals("0.77", d.formatDecimalDouble(0.7777, 2));
	}

	@Test
	public void buildReadableTime() {
		beanWorkScheduleDetails d = new beanWorkScheduleDetails();
		// 3725 s is 1 h, 2 min and 5 s.
		assertEquals("01:02:05", d.buildReadableTime(3725));
		assertEquals("10:20:30", d.buildReadableTime(37230));
		assertEquals("00:00:45", d.buildReadableTime(45));
		// Negative input shows as zero.
		assertEquals("00:00:00", d.buildReadableTime(-5));
	}
}
