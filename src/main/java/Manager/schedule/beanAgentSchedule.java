package Manager.schedule;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Used to return the work schedule details/Adherence of the CSR.
 */
public class beanAgentSchedule {
	/**
	 * Shared by every query method except getAgentFullName; each one assigns it from m_ds and
	 * closes it in its finally block, so two calls on the same instance must not run at the same
	 * time.
	 */
	private Connection conn;
	private Connection conn2;

	/**
	 * Looked up once in the constructor; if the lookup fails it stays null, and the first
	 * getConnection call in any query method then throws inside that method's try and is printed.
	 */
	private DataSource m_ds = null; // vaccs db
	private DataSource m_ds_irecord = null;

	// Used to store the schedule
	public Vector m_schedDailyDetails = new Vector();

	// Used to store the adherence figure
	public Vector m_schedDailyAdherence = new Vector();

	/**
	 * Percentage of yes slots, 100 * n_yes / (n_yes + n_no), set by getAdherence2 and
	 * getAdherence3 only when at least one slot was counted, so otherwise it keeps whatever value
	 * it already had.
	 */
	public double adherenceValue = 0.0; // total adherence over the requested period

	/**
	 * Turns on the routine console traces; DEBUG_EXT adds the very long per-minute string dumps.
	 */
	boolean DEBUG = true;
	boolean DEBUG_EXT = false;
	public int num_period = 0;
	public int num_adh_period = 0;

	
	/*
	 * Class Constructor
	 */
	public beanAgentSchedule() {
		// Resolves the DataSource through the container's java:comp/env naming context; any naming
		// failure is printed and leaves m_ds null rather than failing construction.
		try {
			Context ctx1 = (Context) new InitialContext().lookup("java:comp/env");
			// A null context is turned into an exception so the same catch block reports it.
			if (ctx1 == null) {
				throw new Exception("Boom - No Context");
			}
			m_ds = (DataSource) ctx1.lookup("jdbc/aheevaccs");
			if (m_ds != null) {
				if (DEBUG) System.out.println("Got Context");
			}

		} catch (Exception ctx_ex) {
			ctx_ex.printStackTrace();
		}

		try {
			// Loads the MySQL driver class so DriverManager can serve the URL built in
			// openConnection; every failure here is only printed.
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			if (DEBUG) System.out.println("Creating a new instance of beanAgentSchedule");

		} catch (ClassNotFoundException e) {
			// Could not find the database driver
			e.printStackTrace();
		} catch (InstantiationException e) {
			// Could not instantiate the driver
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			// Not allowed to access the driver
			e.printStackTrace();
		} catch (Exception e) {
			// Any other error. Print it out
			e.printStackTrace();
		}

	}// public beanAgentSchedule()

	/**
	 * Command-line run that builds schedule entries and then merges adherence into them for one
	 * login and range, in the order getAdherence3 requires; the 0700 to 2100 window at 15-minute
	 * slots gives (1260 - 420) / 15 = 56 slots per day.
	 */
	public static void main(String[] args) {

		beanAgentSchedule bas = new beanAgentSchedule();
		bas.openConnection();
		bas.getAgentWorkSchedule3("1303", "2005", "04", "2005/04/04", "2005/04/10", "0700", "2100", 15, "Daily");
		bas.getAdherence3("1303", "2005/04/04", "2005/04/10", "0700", "2100", 15);
	}

	/**
	 * <b>function:</b> openConnection <br>
	 * <b>@param :</b> n/a <br>
	 * <b>@return void :</b> <br>
	 * <b>@exception:</b> n/a
	 */
	private void openConnection() {

		// Builds a JDBC URL from the db.host, db.name, db.user and db.password system properties,
		// each with a built-in default, and stores the connection in the shared conn field; a
		// SQLException is printed and leaves conn unchanged.
		try {
			String loc = System.getProperty("db.host", "192.168.10.224");
			String db = System.getProperty("db.name", "sample_prd");
			String user = System.getProperty("db.user", "dbuser");
			String passwd = System.getProperty("db.password", "<db_password>");
			conn = DriverManager.getConnection("jdbc:mysql://" + loc + "/" + db + "?user=" + user + "&password=" + passwd);

			if (DEBUG) System.out.println("Connection to " + db + " DB successfull");
		} catch (SQLException sq) {
			sq.printStackTrace();
		}
	}

	/**
	 * <b>function:</b> getAgentFullName: populates the supervisor variables (old vaccs) <br>
	 * <b>@return String:</b>Agent_full_name <br>
	 * <b>@exception:</b> n/a
	 */
	public String getAgentFullName(String p_login_id) {

		// Returns "LAST_NAME, FIRST_NAME" for the login, or an empty string when no row matches or
		// the query fails; with several matching rows the last one read wins. It opens its own
		// local connection, so it never touches the shared conn field.
		String agent_full_name = "";
		Connection tconn = null;
		ResultSet trs = null;
		PreparedStatement tstmt = null;
		try {
			tconn = m_ds.getConnection();
			String lsQuery = "SELECT FIRST_NAME,LAST_NAME FROM cfg_person WHERE LOGIN_ID=?";
			tstmt = tconn.prepareStatement(lsQuery);
			tstmt.setString(1, p_login_id);

			trs = tstmt.executeQuery();

			while (trs.next()) {
				agent_full_name = trs.getString("LAST_NAME") + ", " + trs.getString("FIRST_NAME");
			}
		} // try
		catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes in the reverse order of opening; errors while closing are ignored.
			try {
				if (trs != null)
					trs.close();
				if (tstmt != null)
					tstmt.close();
				if (tconn != null)
					tconn.close();
			} catch (Exception e2) {
			}
		}
		return agent_full_name;
	}

	/**
	 * <b>function:</b> getAgentWorkSchedule <br>
	 * <b>@param :</b>agent_id --> agent identifier <br>
	 * startDate --> work period from start date, <br>
	 * endDate --> work period to end date
	 * 
	 * @return String: <br>
	 *         <b>@exception:</b> n/a
	 */
	public String getAgentWorkSchedule(String agent_id, String saved_year, String saved_month, String from_date, String to_date,
																		 String startTime, String endTime, String reportSelected) {
		// Groups the agent's wfm_details rows into one Vector of beanWorkScheduleDetails per day,
		// appended to m_schedDailyDetails. The entries added here are Vectors, not beans, unlike
		// those of getAgentWorkSchedule3. result is never reassigned, so the rows reach the caller
		// only through that field.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vectrow = null;
		String result = "";

		int month = 0;

		System.out.println("\n agentID : " + agent_id + " Month: " + saved_month + " year:" + saved_year + " startTime:" + startTime
												+ " endTime:" + endTime + " reportType " + reportSelected);

		try {

			System.out.println("Avant la connection");
			if (m_ds == null) System.out.println("pas de context");
			else if (DEBUG) System.out.println("Have context");

			conn = m_ds.getConnection();
			String lsQuery =
					" SELECT agent_dbid, activity_type, start_time, end_time, " 
					+ " date_format(start_time,'%H:%i') as st,date_format(start_time,'%d') as dayval,";
			lsQuery += " date_format(start_time,'%m') as monthval,";
			// An end time of midnight is shown as 24:00, so a shift ending at midnight reads as
			// the end of the same day instead of 00:00.
			lsQuery += " if(date_format(end_time,'%H:%i')='00:00', '24:00',date_format(end_time,'%H:%i')) as et "
					+ "  from wfm_details,cfg_person ";
			lsQuery += " where agent_dbid = cfg_person.dbid and login_id = ?";
			// "Monthly" filters on a yyyy/mm string and "Daily" on start_time from from_date up to
			// one day after to_date; any other report type leaves only the login filter, so every
			// row of the agent comes back.
			if (reportSelected.equalsIgnoreCase("Monthly")) {
				lsQuery += " and date_format(wfm_details.start_time,'%Y/%m') = ? ";
			}
			if (reportSelected.equalsIgnoreCase("Daily")) {
				lsQuery += " and  wfm_details.start_time  >= ? and  wfm_details.start_time  <= ? + INTERVAL 1 DAY ";
			}
			// Sorting by date and then start time lets the loop below open a new day only when the
			// day number changes.
			lsQuery += " order by date(start_time), date_format(start_time,'%H:%i') ";
			System.out.println("\n" + lsQuery);

			stmt = conn.prepareStatement(lsQuery);
			if (DEBUG) System.out.println("create the statement");
			// Placeholders are bound in the same order their clauses were appended, and param
			// advances once per bound value to keep them aligned.
			int param = 1;
			stmt.setString(param++, agent_id);
			if (reportSelected.equalsIgnoreCase("Monthly")) {
				stmt.setString(param++, saved_year + "/" + saved_month);
			}
			if (reportSelected.equalsIgnoreCase("Daily")) {
				stmt.setString(param++, from_date);
				stmt.setString(param++, to_date);
			}
			rs = stmt.executeQuery();

			int currDay = 0;

			while (rs.next()) {
				String startTime1 = rs.getString("ST");
				String endTime1 = rs.getString("ET");

				int activity_type1 = 0;
				// compareTo is exact and case-sensitive: WORK gives 5, BREAK/MEAL gives 3,
				// anything else keeps 0.
				if ((rs.getString("ACTIVITY_TYPE").compareTo("WORK")) == 0) activity_type1 = 5;
				else if ((rs.getString("ACTIVITY_TYPE").compareTo("BREAK/MEAL")) == 0) activity_type1 = 3;

				month = rs.getInt("monthval");

				// Only the day of month is compared with the previous row; because rows arrive
				// sorted by date, each change opens a new day Vector. currDay starts at 0, and day
				// values run from 1, so the first row always opens one and vectrow is never null
				// below.
				if (rs.getInt("dayval") != currDay) {
					currDay = rs.getInt("dayval");
					vectrow = new Vector();
					this.m_schedDailyDetails.add(vectrow);
				}
				beanWorkScheduleDetails schedDetails = new beanWorkScheduleDetails();
				schedDetails.agent_id = agent_id;
				schedDetails.startTime = startTime1;
				schedDetails.endTime = endTime1;
				schedDetails.activity_type = activity_type1;
				schedDetails.dayInMonth = currDay;
				schedDetails.month = month;
				vectrow.add(schedDetails);
				if (DEBUG) System.out.println("\n Start time.." + startTime1 + "..end time.." + endTime1 + "..Activity type.."
												+ activity_type1 + "..Day.." + currDay);

			}// while (rs.next() == true)

		} // try
		catch (Exception e) {
			System.out.println(" Function getAgentWorkSchedule()----Catch Exception...inside catch");
			e.printStackTrace();
		} finally {
			// Closes the result set, the statement and the shared connection; a failure while
			// closing is printed and the method still returns.
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				System.out.println(" Function getAgentWorkSchedule()----ERROR...inside finally, closing connection");
			}
		}// finally
		return result;
	}

	/**
	 * <b>function:</b> formatScheduleDataForView <br>
	 * <b>@param :</b>schedValue <br>
	 * startTime <br>
	 * endTime
	 * 
	 * @return String: <br>
	 *         <b>@exception:</b> n/a
	 */
	private String formatScheduleDataForView(String schedValue, String startTime, String endTime, int interval) {
		// Compresses a day's minute string into runs of interval-long slots inside the view
		// window, written as "first-last:code" pairs joined by commas, with slots numbered from 0
		// at the window start. Example: a 0700 to 0800 window at 15 minutes gives 4 slots, and
		// slots coded 5, 5, 3, 5 yield "0-1:5,2-2:3,3-3:5".
		int currTime = 0;
		char previousChar = '0';
		char currChar = '9';
		int m = 0;
		// before running isolate start and end time
		int shs = new Integer(startTime.substring(0, startTime.length() - 2)).intValue();
		int smn = new Integer(startTime.substring(startTime.length() - 2)).intValue();
		int ehs = new Integer(endTime.substring(0, endTime.length() - 2)).intValue();
		int emn = new Integer(endTime.substring(endTime.length() - 2)).intValue();
		int lviewStart = shs * 60 + smn;
		int lviewEnd = ehs * 60 + emn;
		// The slot count is truncated: a 0700 to 0800 window at interval 25 gives 2 slots, and the
		// 10 minutes left over never form a slot.
		int size = (lviewEnd - lviewStart) / interval;
		String fschedToManager = "";
		int maxLength = 0;
		// The +1 shift matches how the schedule builders paint minutes: an activity from s to e
		// marks indexes s+1 through e, so the window's first minute sits at lviewStart+1.
		String tmpSchedTbl = schedValue.substring(lviewStart + 1, lviewEnd + 1);
		if (DEBUG_EXT) System.out.println("\n tmpSchedTbl.." + tmpSchedTbl + "..lviewStart:" + lviewStart + "... lviewEnd:"
										+ lviewEnd);
		// found counts the characters already read in the current slot.
		int found = 0;
		for (int i = 0; i < tmpSchedTbl.length() && m < size; i++) {
			// Within one slot, a character that differs from the one already held turns the slot
			// into 6 (mixed). The check is skipped at the slot's first character, where found is
			// 0, and while the held value is 0, so a 0 followed by another code takes that code
			// instead.
			if (tmpSchedTbl.charAt(i) != previousChar && found > 0 && previousChar != '0') {
				previousChar = '6'; // mixed
			}// if
			if (previousChar != '6' || found < 1) {// take the current value unless the slot is already mixed
				previousChar = tmpSchedTbl.charAt(i);
			} // if
			// A slot closes every interval characters; its final code is then compared with the
			// running code in currChar to either extend the current run or emit it.
			if (((i + 1) % interval) == 0) {
				// The very first slot seeds currChar, so it starts a run instead of emitting an
				// empty one.
				if (currTime == 0 && m == 0) {
					currChar = previousChar;
				} // if
				if (currChar == previousChar) {
					maxLength++;
				} else {
					// The finished run covers slots currTime through m-1, which ends at the slot
					// just before the one now closing.
					String currentSlotPeriod = Integer.toString(currTime) + "-" + Integer.toString(m - 1) + ":"
												+ currChar;
					fschedToManager = fschedToManager + currentSlotPeriod + ","; // update string to display
					maxLength = 1;
					// Update with new values
					currTime = m;
				} // if currChar
				m++;

				currChar = previousChar;
				// Resetting the held code to 0 and found to 0 starts the next slot with nothing
				// taken.
				previousChar = '0';
				found = 0;

			} else {
				found++;// otherwise
			}
		}
		// If no slot closed because the window is shorter than one interval, m is raised to 1, so
		// the final pair reads "0-0:9" from the initial currChar instead of ending in -1.
		m = m > 0 ? m : ++m;
		// The loop only emits a run when the code changes, so the last run is always added here.
		String currentSlotPeriod = Integer.toString(currTime) + "-" + Integer.toString(m - 1) + ":" + currChar;
		fschedToManager = fschedToManager + currentSlotPeriod + ",";
		// Drops the trailing comma.
		fschedToManager = fschedToManager.length() > 1 ? fschedToManager
										.substring(0, fschedToManager.length() - 1) : "9";
		return fschedToManager;
	}// formatScheduleDataForView

	/**
	 * <b>function:</b> getAgentWorkSchedule3 <br>
	 * <b>@param :</b>agent_id --> agent identifier <br>
	 * startTime: ex. 830 (8:30) or 1300 (13:00) <br>
	 * endTime: ex. 830 (8:30) or 1300 (13:00) <br>
	 * interval: ex. 30 mn <br>
	 * reportSelected: ex. monthly
	 * 
	 * @return String: ouput schedule:activity(length/activity)ex, 1-2:1,3-4:2... or 9: nothing <br>
	 *         <b>@exception:</b> n/a
	 */
	public String getAgentWorkSchedule3(String agent_id, String saved_year, String saved_month, String from_date, String to_date,
																			String startTime, String endTime, int interval, String reportSelected) {
		// Builds one beanWorkScheduleDetails per day in m_schedDailyDetails by painting each
		// activity into a string of minutes. When a day ends, its compressed view is stored in
		// schedAdhDetails as "month/day^9^9^runs^". The string "succes" is returned even when the
		// query fails, so success can only be judged from the entries added.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String result = "succes";
		beanWorkScheduleDetails schedDetails = null;
		int month = 0;
		int currDay = 0;
		String fschedToManager = "";
		// Holds the digit character painted for the current row; every row sets it before
		// painting, and it is cast back to char when written.
		int attribute = '1';

		System.out.println("\n agentID : " + agent_id + " Month: " + saved_month + " year:" + saved_year + " startTime:" + startTime
												+ " endTime:" + endTime + " reportType " + reportSelected);
		try {
			// before running isolate start and end time
			int shs = new Integer(startTime.substring(0, startTime.length() - 2)).intValue();
			int smn = new Integer(startTime.substring(startTime.length() - 2)).intValue();
			int ehs = new Integer(endTime.substring(0, endTime.length() - 2)).intValue();
			int emn = new Integer(endTime.substring(endTime.length() - 2)).intValue();
			int lviewStart = shs * 60 + smn;
			int lviewEnd = ehs * 60 + emn;
			int size = (lviewEnd - lviewStart) / interval;

			System.out.println("Avant la connection");
			if (m_ds == null) System.out.println("pas de context");
			else if (DEBUG) System.out.println("Have context");

			conn = m_ds.getConnection();
			String lsQuery =
					" SELECT agent_dbid, wfm_details.activity_type, start_time, end_time, " + " date_format(start_time,'%H:%i') as st,date_format(start_time,'%d') as dayval,";
			lsQuery += " date_format(start_time,'%m') as monthval,";
			// A shift ending at midnight gets 24:00 and 1440 minutes, so it compares as later than
			// its start and is painted to the end of the day.
			lsQuery += " if(date_format(end_time,'%H:%i')='00:00', '24:00',date_format(end_time,'%H:%i')) as et,  ";
			// sminutes and eminutes are minutes since midnight, for example 08:30 gives 510; they
			// index directly into the day string.
			lsQuery += " (date_format(start_time,'%H')*60 + date_format(start_time,'%i')) as sminutes,";
			lsQuery += " if(date_format(end_time,'%H:%i')='00:00', 24*60,(date_format(end_time,'%H')*60 + date_format(end_time,'%i')))  as eminutes ";
			lsQuery += "  from wfm_details,cfg_person ";
			lsQuery += " where agent_dbid = cfg_person.dbid and login_id = ?";
			// Same filters as getAgentWorkSchedule: the Daily range runs from from_date to one day
			// after to_date, and other report types filter on the login only.
			if (reportSelected.equalsIgnoreCase("Monthly")) {
				lsQuery += " and date_format(wfm_details.start_time,'%Y/%m') = ? ";
			}
			if (reportSelected.equalsIgnoreCase("Daily")) {
				lsQuery += " and  wfm_details.start_time  >= ? and  wfm_details.start_time  <= ? + INTERVAL 1 DAY ";
			}
			lsQuery += " order by date(start_time), date_format(start_time,'%H:%i') ";
			System.out.println("\n" + lsQuery);
			stmt = conn.prepareStatement(lsQuery);
			if (DEBUG) System.out.println("create the statement");
			int param = 1;
			stmt.setString(param++, agent_id);
			if (reportSelected.equalsIgnoreCase("Monthly")) {
				stmt.setString(param++, saved_year + "/" + saved_month);
			}
			if (reportSelected.equalsIgnoreCase("Daily")) {
				stmt.setString(param++, from_date);
				stmt.setString(param++, to_date);
			}
			rs = stmt.executeQuery();

			while (rs.next()) {
				String startTime1 = rs.getString("ST");
				String endTime1 = rs.getString("ET");
				int startTimeInt = rs.getInt("sminutes");
				int endTimeInt = rs.getInt("eminutes");

				int activity_type1 = 0;
				// WORK paints 5 and BREAK/MEAL paints 3; any other activity paints 0, which
				// formatScheduleDataForView replaces with the next differing code in a slot
				// instead of marking the slot mixed.
				if ((rs.getString("ACTIVITY_TYPE").compareTo("WORK")) == 0) {
					activity_type1 = 5;
					attribute = '5'; // 5 -> work
				} else if ((rs.getString("ACTIVITY_TYPE").compareTo("BREAK/MEAL")) == 0) {
					activity_type1 = 3;
					attribute = '3'; // 3 -> break-meal
				} else {
					attribute = '0'; // 0 -> other activity
				}

				month = rs.getInt("monthval");

				// A change of day number first closes the previous day: its minute string is
				// compressed and appended after the header. The size check skips this for the very
				// first row, when no entry exists yet.
				if (rs.getInt("dayval") != currDay) {// new day: close the previous one

					if (m_schedDailyDetails.size() > 0) {
						fschedToManager = formatScheduleDataForView(schedDetails.schedValue, startTime, endTime, interval);
						if (DEBUG) System.out.println("\n Size.." + m_schedDailyDetails.size() + "..fschedToManager.."
														+ fschedToManager + "..schedValue.." + "..Day.." + currDay);
						schedDetails.schedAdhDetails += fschedToManager + "^";
					}
					currDay = rs.getInt("dayval");
					schedDetails = new beanWorkScheduleDetails();
					// The entry is added to the list before it is filled, so later rows of the
					// same day update it in place; the header is followed by two 9 fields before
					// the schedule runs.
					m_schedDailyDetails.add(schedDetails);
					// store month & day as string
					schedDetails.schedAdhDetails = "" + month + "/" + currDay + "^9^" + "9^"; //default value
					// initialize schedule in a 1440 length string
					for (int i = 0; i < 1440; i++) {
						// Every minute starts as 2, so minutes that no row covers appear as 2 in
						// the runs.
						schedDetails.schedValue += "2";
					}
				}
				// mark the activity minutes within the schedule value
				char[] tmpFschedToManager = schedDetails.schedValue.toCharArray();
				// Minutes s+1 through e are painted, so 08:00 to 08:30 (480 to 510) fills indexes
				// 481 to 510. Later rows of the day overwrite earlier ones, which lets a break
				// painted after its shift show through. A row that ends at or before its start,
				// such as one crossing midnight to a time other than 00:00, paints nothing.
				if (startTimeInt < endTimeInt) {
					for (int i = (startTimeInt + 1); i <= endTimeInt; i++) {
						tmpFschedToManager[i] = (char) attribute;
					}
				}
				schedDetails.dayInMonth = currDay;
				schedDetails.agent_id = agent_id;
				schedDetails.schedValue = String.valueOf(tmpFschedToManager);
				schedDetails.month = month;
				if (DEBUG_EXT) System.out.println("\n Start time.." + startTime1 + "..end time.." + endTime1 + "..val.."
												+ schedDetails.schedValue + "..Day.." + currDay);
			}// while (rs.next() == true)
			// store schedule for the last day
			if (m_schedDailyDetails.size() > 0) {
				fschedToManager = formatScheduleDataForView(schedDetails.schedValue, startTime, endTime, interval);
				schedDetails.schedAdhDetails += fschedToManager + "^";
			}
			if (DEBUG) System.out.println("\n Size.." + m_schedDailyDetails.size() + "..fschedToManager.." + fschedToManager
											+ "..schedValue.." + "..Day.." + currDay);
		} // try
		catch (Exception e) {
			System.out.println(" Function getAgentWorkSchedule3()----Catch Exception...inside catch");
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				System.out.println(" Function getAgentWorkSchedule3()----ERROR...inside finally, closing connection");
			}
		}// finally
		return result;
	}

	/**
	 * <b>function:</b> getAdherence2 <br>
	 * <b>@param :</b>agent_id --> agent identifier <br>
	 * startTime: ex. 830 (8:30) or 1300 (13:00) <br>
	 * endTime: ex. 830 (8:30) or 1300 (13:00) <br>
	 * interval: ex. 30 mn <br>
	 * reportSelected: ex. monthly <br>
	 * extract the data from from adherence details, display it per each day
	 * 
	 * @return String: ouput schedule:activity(length/activity)ex, 1-2:1,3-4:2... or 9: nothing <br>
	 *         <b>@exception:</b> n/a
	 */
	public String getAdherence2(String agent_id, String from_date, String to_date, String startTime, String endTime,
															int interval) {
		// Reads adherence minute strings for the login from from_date through to_date and joins
		// the rows of each date into one day string. It then cuts the view window into interval
		// slots and appends, per day, a Vector of one beanWorkScheduleDetails per slot to
		// m_schedDailyAdherence. A slot gets 100 when it held a yes and no no, and 101 when it
		// held a no or logged-out minute; the returned string stays empty.
		PreparedStatement stmt2 = null;
		ResultSet rs2 = null;
		String prev_date = "";
		String quoted_str = "";
		// Room for 100 days; a longer range throws ArrayIndexOutOfBoundsException, which the
		// generic catch prints, and the days already read are then not turned into slots.
		String adherenceTab[] = new String[100];
		String dateTab[] = new String[100];
		int n = 0;
		int i = 0;
		int n_yes = 0;
		int n_no = 0;
		int elapsed_period = 0;
		// before running isolate start and end time
		int shs = new Integer(startTime.substring(0, startTime.length() - 2)).intValue();
		int smn = new Integer(startTime.substring(startTime.length() - 2)).intValue();
		int ehs = new Integer(endTime.substring(0, endTime.length() - 2)).intValue();
		int emn = new Integer(endTime.substring(endTime.length() - 2)).intValue();
		int lviewStart = shs * 60 + smn;
		int lviewEnd = ehs * 60 + emn;
		int size = (lviewEnd - lviewStart) / interval;

		System.out.println("\n Function getAdherence2() ..lviewStart=" + lviewStart + "..lviewEnd=" + lviewEnd);

		try {
			conn = m_ds.getConnection();

			String query = " select event_time,date_format(event_time,'%Y/%m/%d') as evdate,";

			// elapsed_min is the event's minute of the day, for example 08:15 gives 495.
			query += "  date_format(event_time,'%H:%i') as stime, 60*date_format(event_time,'%H')+date_format(event_time,'%i') as elapsed_min,";
			query += "  login_id, grp_dbid, value, n_yes, n_no, n_period ";
			query += "  from datamart_adherence_details ";
			// Unlike the schedule queries, the upper bound here is strict: events must fall before
			// midnight at the end of to_date.
			query += "  where  login_id = ?  and event_time >= ? and event_time < ? + INTERVAL 1 DAY ";
			query += "  order by event_time ";

			stmt2 = conn.prepareStatement(query);
			stmt2.setString(1, agent_id);
			stmt2.setString(2, from_date);
			stmt2.setString(3, to_date);
			rs2 = stmt2.executeQuery();

			System.out.println("\n" + query);
			// getting adherence values day by day
			while (rs2.next()) {

				// Rows with a null or empty value are skipped entirely, including their yes and no
				// counts.
				if (rs2.getString("value") != null && rs2.getString("value").length() > 0) {

					String adhTmp = "";
					// begining of new day
					if ((rs2.getString("evdate")).compareTo(prev_date) != 0 && ((rs2.getString("value")).charAt(0)) == '9') {
						elapsed_period = 0;

						adherenceTab[n] = "";
						prev_date = rs2.getString("evdate");
						dateTab[n] = prev_date;
						n++;
						adhTmp = rs2.getString("value");
						// verify if the string start with 9
						adhTmp = adhTmp.charAt(0) == '9' ? adhTmp.substring(1) : adhTmp;
						elapsed_period = rs2.getInt("elapsed_min");

						// A first row shorter than its minute of day is left-padded with 2, so its
						// last character lands at index elapsed_min - 1; for example, a
						// 60-character value at 08:00 (480) gets 420 leading 2s.
						if (elapsed_period > adhTmp.length()) {
							int len = adhTmp.length();
							for (i = 0; i < (elapsed_period - len); i++) {
								adhTmp = "2" + adhTmp;
							}
						}
					} else {
						// Later rows of the same day are appended as they are, with no marker
						// stripping or padding.
						adhTmp = rs2.getString("value"); // string 1440
					}
					// Counts are summed across every day in the range, so adherenceValue is one
					// figure for the whole period.
					n_yes += rs2.getInt("n_yes"); // nbre of yes slot for a day
					n_no += rs2.getInt("n_no"); // nbre of no slot for a day

					// appending new values
					if ((n - 1) >= 0) adherenceTab[n - 1] += adhTmp;

					if (DEBUG && (n - 1) >= 0) System.out.println("\n " + n + "..adherenceTab[n-1] = " + adherenceTab[n - 1]
													+ "  elapsed_period = " + elapsed_period + "  len= " + adherenceTab[n - 1].length() + "..i = " + i);
				}
			}// end while
			// getting adherence from n-m day

			for (i = 0; i < n; i++) {

				String adh = adherenceTab[i];
				String dateval = dateTab[i];
				if (DEBUG) System.out.println("\n  adherence  : [" + adh + "]  dateval [" + dateval + "]");

				// store day & month as int
				int day = new Integer(dateval.substring(8)).intValue();
				int month = new Integer(dateval.substring(5, 7)).intValue();

				// Day strings longer than 15 characters but short of 1440 are right-padded with 2
				// to the full day of minutes.
				if (adh.length() > 15 && adh.length() < 1440) {
					int len1 = adh.length();
					for (int j = 0; j < (1440 - len1); j++) {
						adh = adh + "2";// pad the string to the lenght 1440
					}
				}
				// Day strings of 15 characters or fewer produce no Vector at all, so that day is
				// missing from m_schedDailyAdherence.
				if (adh.length() > 15) {
					Vector vectrow = new Vector();
					this.m_schedDailyAdherence.add(vectrow);

					// define the view dimension
					String tmpSchedTbl = adh.substring(lviewStart, lviewEnd);
					if (DEBUG) System.out.println("\n  Adherence table : [" + tmpSchedTbl + "]");
					// 2 means that nothing decisive has been seen yet in the slot.
					int previousChar = '2';

					for (int m = 0; m < tmpSchedTbl.length() && vectrow.size() < size; m++) {
						// Characters other than 1, 0 and 4 leave the held value alone, so a slot
						// made only of 2s keeps 2.
						if (previousChar != '0') {// once a no is found the slot stays no
							if (tmpSchedTbl.charAt(m) == '1') { // 1->yes
								previousChar = '1';
							} else if (tmpSchedTbl.charAt(m) == '0') { // 0->no
								previousChar = '0';
							} else if (tmpSchedTbl.charAt(m) == '4') { // 4->logged out
								previousChar = '0';
							} // else if
						}// if
						// At each slot end a bean is built with the slot's clock times; with
						// lviewStart 420 and interval 15, slot 2 spans minutes 450 to 465, shown
						// as 07:30 to 07:45.
						if (((m + 1) % interval) == 0) {
							int slotLv = vectrow.size();
							int start = lviewStart + slotLv * interval;
							int end = lviewStart + ((slotLv + 1) * interval);
							String startMin = (start % 60) < 10 ? "0" + start % 60 : (start % 60) + "";
							String startHr = (start / 60) < 10 ? "0" + start / 60 : (start / 60) + "";
							String endHr = (end / 60) < 10 ? "0" + end / 60 : (end / 60) + "";
							String endMin = (end % 60) < 10 ? "0" + end % 60 : (end % 60) + "";
							// The startTime and endTime parameters are reused as scratch here;
							// their values were already parsed into minutes above.
							startTime = startHr + ":" + startMin;
							endTime = endHr + ":" + endMin;
							beanWorkScheduleDetails schedDetails = new beanWorkScheduleDetails();
							schedDetails.agent_id = agent_id;
							schedDetails.startTime = startTime;
							schedDetails.endTime = endTime;
							// store day & month as int
							schedDetails.dayInMonth = day;
							schedDetails.month = month;
							// A slot still at 2 sets neither field, so the bean keeps its own
							// defaults for them.
							if (previousChar == '1') {// yes within the slot
								schedDetails.adherence_value = 100;
								schedDetails.activity_type = 100;
							} // if
							else if (previousChar == '0') {// no or logged out within the slot
								schedDetails.adherence_value = 101;
								schedDetails.activity_type = 101;
							} // else
							vectrow.add(schedDetails);
							previousChar = '2';
							if (DEBUG) System.out.println("\n agent_id [" + agent_id + "] day[" + schedDetails.dayInMonth
															+ "] startTime[" + schedDetails.startTime + "] endTime[" + schedDetails.endTime + "]  adherence["
															+ schedDetails.activity_type + "]");
						}
					}
				}
			}// end for

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			System.out.println(" Function getAdherence2()----ERROR...inside catch block 1");
		} catch (Exception e2) {
			e2.printStackTrace();
			System.out.println(" Function getAdherence2()----ERROR...inside catch block 2");
		} finally {
			// Computed in finally, so it reflects the rows read before any failure; for example,
			// 30 yes and 10 no slots give 75.0.
			if ((n_yes + n_no) > 0) adherenceValue = (100 * ((double) n_yes / (n_yes + n_no)));

			try {

				if (rs2 != null) {
					rs2.close();
					rs2 = null;
				}
				if (stmt2 != null) {
					stmt2.close();
					stmt2 = null;
				}
				if (conn != null) {
					conn.close();
				}
			} // try
			catch (Exception e) {
				e.printStackTrace();
				System.out.println(" Function getAdherence2()----ERROR...inside finally, closing connection");
			}

		} // end finally

		adherenceTab = null;
		dateTab = null;
		return quoted_str;

	} // end getAdh2

	/**
	 * <b>function:</b> getAdherence3 <br>
	 * <b>@param :</b>agent_id --> agent identifier <br>
	 * startTime: ex. 830 (8:30) or 1300 (13:00) <br>
	 * endTime: ex. 830 (8:30) or 1300 (13:00) <br>
	 * interval: ex. 30 mn <br>
	 * reportSelected: ex. monthly <br>
	 * extract the data from from adherence details, display it per each day
	 * 
	 * @return String: ouput schedule:activity(length/activity)ex, 1-2:1,3-4:2... or 9: nothing <br>
	 *         <b>@exception:</b> n/a
	 */
	public String getAdherence3(String agent_id, String from_date, String to_date, String startTime, String endTime, int interval) {
		// Reads and joins adherence day strings as getAdherence2 does, but compresses each day's
		// window into run pairs like formatScheduleDataForView and appends them to the
		// m_schedDailyDetails entry for the same day and month. It expects that list to hold
		// beanWorkScheduleDetails, as the schedule builders leave it; Vector entries from
		// getAgentWorkSchedule make the cast throw, and the generic catch prints that. The
		// returned string stays empty.
		PreparedStatement stmt2 = null;
		ResultSet rs2 = null;
		String prev_date = "";
		String quoted_str = "";
		String adherenceTab[] = new String[100];
		String dateTab[] = new String[100];
		int n = 0;
		int i = 0;
		int n_yes = 0;
		int n_no = 0;
		int elapsed_period = 0;
		beanWorkScheduleDetails period = null;
		// before running isolate start and end time
		int shs = new Integer(startTime.substring(0, startTime.length() - 2)).intValue();
		int smn = new Integer(startTime.substring(startTime.length() - 2)).intValue();
		int ehs = new Integer(endTime.substring(0, endTime.length() - 2)).intValue();
		int emn = new Integer(endTime.substring(endTime.length() - 2)).intValue();
		int lviewStart = shs * 60 + smn;
		int lviewEnd = ehs * 60 + emn;
		int size = (lviewEnd - lviewStart) / interval;

		System.out.println("\n Function getAdherence3() ..lviewStart=" + lviewStart + "..lviewEnd=" + lviewEnd);

		try {
			conn = m_ds.getConnection();

			String query = " select event_time,date_format(event_time,'%Y/%m/%d') as evdate,";

			query += "  date_format(event_time,'%H:%i') as stime, 60*date_format(event_time,'%H')+date_format(event_time,'%i') as elapsed_min,";
			query += "  login_id, grp_dbid, value, n_yes, n_no, n_period ";
			query += "  from datamart_adherence_details ";
			query += "  where  login_id = ?  and event_time >= ? and event_time < ? + INTERVAL 1 DAY ";
			query += "  order by event_time ";

			stmt2 = conn.prepareStatement(query);
			stmt2.setString(1, agent_id);
			stmt2.setString(2, from_date);
			stmt2.setString(3, to_date);
			rs2 = stmt2.executeQuery();

			System.out.println("\n" + query);
			// getting adherence values day by day
			while (rs2.next()) {

				if (rs2.getString("value") != null && rs2.getString("value").length() > 0) {

					String adhTmp = "";
					// begining of new day
					if ((rs2.getString("evdate")).compareTo(prev_date) != 0) {
						elapsed_period = 0;

						adherenceTab[n] = "";
						prev_date = rs2.getString("evdate");
						dateTab[n] = prev_date;
						n++;
						adhTmp = rs2.getString("value");
						// verify if the string start with 9
						adhTmp = adhTmp.charAt(0) == '9' ? adhTmp.substring(1) : adhTmp;
						elapsed_period = rs2.getInt("elapsed_min");

						if (elapsed_period > adhTmp.length()) {
							int len = adhTmp.length();
							for (i = 0; i < (elapsed_period - len); i++) {
								adhTmp = "2" + adhTmp;
							}
						}
					} else {
						adhTmp = rs2.getString("value"); // string 1440
					}
					n_yes += rs2.getInt("n_yes"); // nbre of yes slot for a day
					n_no += rs2.getInt("n_no"); // nbre of no slot for a day

					// appending new values
					if ((n - 1) >= 0) adherenceTab[n - 1] += adhTmp;

					if (DEBUG_EXT && (n - 1) >= 0) System.out.println("\n " + n + "..adherenceTab[n-1] = "
													+ adherenceTab[n - 1] + "  elapsed_period = " + elapsed_period + "  len= "
													+ adherenceTab[n - 1].length() + "..i = " + i);
				}
			}// end while
			// getting adherence from n-m day

			for (i = 0; i < n; i++) {

				String adh = adherenceTab[i];
				String dateval = dateTab[i];
				if (DEBUG_EXT) System.out.println("\n  adherence  : [" + adh + "]  dateval [" + dateval + "]");

				int day = new Integer(dateval.substring(8)).intValue();
				int month = new Integer(dateval.substring(5, 7)).intValue();

				if (adh.length() > 15 && adh.length() < 1440) {
					int len1 = adh.length();
					for (int j = 0; j < (1440 - len1); j++) {
						adh = adh + "2";// pad the string to the lenght 1440
					}
				}
				if (adh.length() > 15) {
					Vector vectrow = new Vector();
					this.m_schedDailyAdherence.add(vectrow);

					String tmpSchedTbl = adh.substring(lviewStart, lviewEnd);
					if (DEBUG_EXT) System.out.println("\n  Adherence table : [" + tmpSchedTbl + "]");
					int previousChar = '2';
					int currTime = 0;
					int m = 0;
					int currentChar = '2';
					int found = 0;
					String fschedToManager = "";
					// Each slot's code follows the same rules as in getAdherence2: any no or
					// logged-out minute makes it 0, otherwise a yes makes it 1, otherwise it stays
					// 2.
					for (int k = 0; k < tmpSchedTbl.length() && vectrow.size() < size; k++) {
						if (previousChar != '0') {// once a no is found the slot stays no
							if (tmpSchedTbl.charAt(k) == '1') { // 1->yes
								previousChar = '1';
							} else if (tmpSchedTbl.charAt(k) == '0') { // 0->no
								previousChar = '0';
							} else if (tmpSchedTbl.charAt(k) == '4') { // 4->logged out
								previousChar = '0';
							} // else if
						}// if
						// Run building mirrors formatScheduleDataForView: equal slot codes extend
						// the run and a change emits "first-last:code", so slots 1, 1, 0, 2 give
						// "0-1:1,2-2:0,3-3:2".
						if (((k + 1) % interval) == 0) {
							if (currTime == 0 && m == 0) {
								currentChar = previousChar;
							} // if
							if (currentChar == previousChar) {
								found++;
							} else {
								String currentSlotPeriod = Integer.toString(currTime) + "-" + Integer.toString(m - 1) + ":"
																+ (char) currentChar;
								fschedToManager += currentSlotPeriod + ","; // update string to display
								found = 1;
								// Update with new values
								currTime = m;
							} // if currChar
							m++;
							currentChar = previousChar;
							previousChar = '2';// init to get next value
						}// if ( ((k + 1) % interval) == 0)	
					}// for
					// Keeps the final pair from reading -1 when the window held no full slot; that
					// pair then carries 2 from the initial code.
					m = m > 0 ? m : ++m;
					String currentSlotPeriod = Integer.toString(currTime) + "-" + Integer.toString(m - 1) + ":"
													+ (char) currentChar;
					fschedToManager += currentSlotPeriod + ",";
					fschedToManager = fschedToManager.length() > 1 ? fschedToManager.substring(0, fschedToManager.length() - 1) : "9";
					System.out.println("\n Day: " + day + " Month:" + month + " fadhToManager : " + fschedToManager);
					// Linear search for the schedule entry with the same day and month; without a
					// match, period is left at the last entry checked.
					for (int d = 0; d < this.m_schedDailyDetails.size(); d++) {
						period = (beanWorkScheduleDetails) this.m_schedDailyDetails.elementAt(d);
						if ((period.dayInMonth == day) && (period.month == month)) {
							break;
						}
					}
					// Appends only when the found entry's day number matches, so days without such
					// an entry get nothing. The runs follow the schedule's trailing ^, giving for
					// example "4/5^9^9^0-1:5,2-2:3^0-1:1,2-3:0".
					if (this.m_schedDailyDetails.size() > 0 && period != null && period.dayInMonth == day) {
						period.schedAdhDetails += fschedToManager;
						System.out.println("\n Period ----> Day: " + day + " Month:" + month + " period.schedAdhDetails : "
														+ period.schedAdhDetails);
					} // if
				}
			}// end for

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			System.out.println(" Function getAdherence3()----SQLException...inside catch block 1");
		} catch (Exception e2) {
			e2.printStackTrace();
			System.out.println(" Function getAdherence3()----ERROR...inside catch block 2");
		} finally {
			// Same whole-range percentage as in getAdherence2, computed from whatever rows were
			// read.
			if ((n_yes + n_no) > 0) adherenceValue = (100 * ((double) n_yes / (n_yes + n_no)));

			try {

				if (rs2 != null) {
					rs2.close();
					rs2 = null;
				}
				if (stmt2 != null) {
					stmt2.close();
					stmt2 = null;
				}
				if (conn != null) {
					conn.close();
				}
			} // try
			catch (Exception e) {
				e.printStackTrace();
				System.out.println(" Function getAdherence3()----ERROR...inside finally, closing connection");
			}

		} // end finally

		adherenceTab = null;
		dateTab = null;
		return quoted_str;

	} // end getAdh3

	/**
	 * <b>function:</b> getAgentWorkScheduleForWfmManualSchedule <br>
	 * <b>@param :</b>agent_id --> agent identifier <br>
	 * startTime: ex. 830 (8:30) or 1300 (13:00) <br>
	 * endTime: ex. 830 (8:30) or 1300 (13:00) <br>
	 * interval: ex. 30 mn <br>
	 * reportSelected: ex. monthly , Daily <br>
	 * get agent schedule data order by start time
	 * 
	 * @return String: ouput schedule:activity(length/activity)ex, 1-2:1,3-4:2... or 9: nothing <br>
	 *         <b>@exception:</b> n/a
	 */
	public String getAgentWorkScheduleForWfmManualSchedule(String agent_id, String saved_year, String saved_month, String from_date, String to_date,
																												 String startTime, String endTime, int interval, String reportSelected) {
		// Same day-by-day painting as getAgentWorkSchedule3, but the row's status also picks the
		// code: status 4 keeps 5 for work and 3 for break or meal, and any other status paints 7
		// and 8, so the runs can tell them apart.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String result = "succes";
		beanWorkScheduleDetails schedDetails = null;
		int month = 0;
		int currDay = 0;
		String fschedToManager = "";
		int attribute = '1';

		System.out.println("\n Function getAgentWorkScheduleForWfmManualSchedule(), agentID : " + agent_id + " Month: " + saved_month + " year:"
												+ saved_year + " startTime:" + startTime + " endTime:" + endTime + " reportType " + reportSelected);
		try {
			// before running isolate start and end time
			int shs = new Integer(startTime.substring(0, startTime.length() - 2)).intValue();
			int smn = new Integer(startTime.substring(startTime.length() - 2)).intValue();
			int ehs = new Integer(endTime.substring(0, endTime.length() - 2)).intValue();
			int emn = new Integer(endTime.substring(endTime.length() - 2)).intValue();
			int lviewStart = shs * 60 + smn;
			int lviewEnd = ehs * 60 + emn;
			int size = (lviewEnd - lviewStart) / interval;

			System.out.println("Avant la connection");
			if (m_ds == null) System.out.println("pas de context");
			else if (DEBUG) System.out.println("Have context");

			conn = m_ds.getConnection();
			String lsQuery =
					" SELECT agent_dbid, W.activity_type as activity_type, start_time, end_time, " + " date_format(start_time,'%H:%i') as st,date_format(start_time,'%d') as dayval,";
			lsQuery += " date_format(start_time,'%m') as monthval, status, ";
			lsQuery += " if(date_format(end_time,'%H:%i')='00:00', '24:00',date_format(end_time,'%H:%i')) as et,  ";
			lsQuery += " (date_format(start_time,'%H')*60 + date_format(start_time,'%i')) as sminutes,";
			lsQuery += " if(date_format(end_time,'%H:%i')='00:00', 24*60,(date_format(end_time,'%H')*60 + date_format(end_time,'%i')))  as eminutes ";
			lsQuery += "  from wfm_details W, cfg_person ";
			lsQuery += " where agent_dbid = cfg_person.dbid and login_id = ?";
			if (reportSelected.equalsIgnoreCase("Monthly")) {
				lsQuery += " and date_format(W.start_time,'%Y/%m') = ? ";
			}
			if (reportSelected.equalsIgnoreCase("Daily")) {
				lsQuery += " and  W.start_time  >= ? and  W.start_time  <= ? + INTERVAL 1 DAY ";
			}
			lsQuery += " order by date(start_time), date_format(start_time,'%H:%i') ";
			System.out.println("\n" + lsQuery);
			stmt = conn.prepareStatement(lsQuery);
			if (DEBUG) System.out.println("create the statement");
			int param = 1;
			stmt.setString(param++, agent_id);
			if (reportSelected.equalsIgnoreCase("Monthly")) {
				stmt.setString(param++, saved_year + "/" + saved_month);
			}
			if (reportSelected.equalsIgnoreCase("Daily")) {
				stmt.setString(param++, from_date);
				stmt.setString(param++, to_date);
			}
			rs = stmt.executeQuery();

			while (rs.next()) {
				String startTime1 = rs.getString("ST");
				String endTime1 = rs.getString("ET");
				int startTimeInt = rs.getInt("sminutes");
				int endTimeInt = rs.getInt("eminutes");
				// getInt returns 0 for a SQL NULL, so a missing status takes the 7 and 8 codes.
				int status = rs.getInt("STATUS");

				int activity_type1 = 0;
				if ((rs.getString("ACTIVITY_TYPE").compareTo("WORK")) == 0) {
					if (status == 4) {
						activity_type1 = 5;
						attribute = '5'; // 5 -> work
					} else {
						activity_type1 = 7;
						attribute = '7'; // 7 -> work, other status
					}
				} else if ((rs.getString("ACTIVITY_TYPE").compareTo("BREAK/MEAL")) == 0) {
					if (status == 4) {
						activity_type1 = 3;
						attribute = '3'; // 3 -> break-meal
					} else {
						activity_type1 = 8;
						attribute = '8'; // 8 -> break-meal, other status
					}
				} else {
					attribute = '0'; // 0 -> other activity
				}
				month = rs.getInt("monthval");

				// Closing the previous day, the header and the initial string of 2s work as in
				// getAgentWorkSchedule3.
				if (rs.getInt("dayval") != currDay) {// new day: close the previous one

					if (m_schedDailyDetails.size() > 0) {
						fschedToManager = formatScheduleDataForView(schedDetails.schedValue, startTime, endTime, interval);
						if (DEBUG) System.out.println("\n Size.." + m_schedDailyDetails.size() + "..fschedToManager.."
														+ fschedToManager + "..schedValue.." + "..Day.." + currDay);
						schedDetails.schedAdhDetails += fschedToManager + "^";
					}
					currDay = rs.getInt("dayval");
					schedDetails = new beanWorkScheduleDetails();
					m_schedDailyDetails.add(schedDetails);
					// store month & day as string
					schedDetails.schedAdhDetails = "" + month + "/" + currDay + "^9^" + "9^"; //default value
					// initialize schedule in a 1440 length string
					for (int i = 0; i < 1440; i++) {
						schedDetails.schedValue += "2";
					}
				}
				// mark the activity minutes within the schedule value
				char[] tmpFschedToManager = schedDetails.schedValue.toCharArray();
				// Same s+1 through e painting; later rows of the day overwrite earlier ones, and
				// rows ending at or before their start paint nothing.
				if (startTimeInt < endTimeInt) {
					for (int i = (startTimeInt + 1); i <= endTimeInt; i++) {
						tmpFschedToManager[i] = (char) attribute;
					}
				}
				schedDetails.dayInMonth = currDay;
				schedDetails.agent_id = agent_id;
				schedDetails.schedValue = String.valueOf(tmpFschedToManager);
				schedDetails.month = month;
				if (DEBUG_EXT) System.out.println("\n Start time.." + startTime1 + "..end time.." + endTime1 + "..val.."
												+ schedDetails.schedValue + "..Day.." + currDay);
			}// while (rs.next() == true)
			// store schedule for the last day
			if (m_schedDailyDetails.size() > 0) {
				fschedToManager = formatScheduleDataForView(schedDetails.schedValue, startTime, endTime, interval);
				schedDetails.schedAdhDetails += fschedToManager + "^";
			}
			if (DEBUG) System.out.println("\n Size.." + m_schedDailyDetails.size() + "..fschedToManager.." + fschedToManager
											+ "..schedValue.." + "..Day.." + currDay);
		} // try
		catch (Exception e) {
			System.out.println(" Function getAgentWorkScheduleForWfmManualSchedule()----Catch Exception...inside catch");
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				System.out.println(" Function getAgentWorkScheduleForWfmManualSchedule()----ERROR...inside finally, closing connection");
			}
		}// finally
		// "succes" is returned whatever happened above.
		return result;
	}

}// class
