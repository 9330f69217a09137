/*
 * Reads per-agent adherence totals from MySQL tables, merges consecutive rows into
 * beanAdherenceDetails objects and appends them to the shared vector m_schedDailyAdherence, which
 * sortData then reorders in place. The constructor looks up a JNDI DataSource from which
 * getAgentFullName, getAdherence and getAdherenceForGroup take connections; the two adherence
 * methods keep theirs in the conn field and close it before returning. The vector is the only
 * output, since both adherence methods return an empty string, so a caller runs one of them and
 * then sorts or reads the vector. Nothing in this class clears the vector, so repeated queries on
 * one instance add to the same list.
 */
package Manager.schedule;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/***************************************************************************************************************
 *
 *  Class for retrieving agent adherence data from MySQL
 *
 ***************************************************************************************************************
 */

public class beanAdherenceReport 
{
	/**
	 * Shared by getAdherence and getAdherenceForGroup, which each replace and close it within one
	 * call, and by openConnection, which keeps its direct connection open.
	 */
	private Connection conn ; 
	/**
	 * Stays null if the JNDI lookup in the constructor fails; each query method then fails on
	 * getConnection and only prints the error.
	 */
	private DataSource m_ds = null; 
	public String firstLoginTime="", lastLogoutTime="";	
	public long   tloginTime=0;
	/**
	 * Report rows, each a beanAdherenceDetails; both adherence methods append to it in query order
	 * and sortData reorders it.
	 */
	public java.util.Vector m_schedDailyAdherence = new Vector();
	/**
	 * Gates the console traces in the constructor, openConnection and the getAdherence row loop;
	 * the query text and the group row traces print regardless.
	 */
	boolean DEBUG =true;

	/***************************************************************************************************************
	 * Constructor
	 ***************************************************************************************************************
	 */
	public beanAdherenceReport() 
	{	        
		// Failures in either step are printed, not thrown, so an instance can exist without a
		// DataSource or without the driver loaded.
		try 
		{
			// get a database connection pool from JNDI
			Context initCtx = new InitialContext();
			Context envCtx  = (Context) initCtx.lookup("java:comp/env");
			if( null == envCtx ) throw new Exception("Boom - No Context");

			m_ds = (DataSource) envCtx.lookup("jdbc/aheevaccs");
			if( null != m_ds  && this.DEBUG ) System.out.println("Got Context");
		}
		catch( Exception e )
		{	e.printStackTrace();	}

		// Load the MySQL JDBC driver
		try 
		{
	    	// Loading the driver class registers it with DriverManager, which openConnection
	    	// relies on.
	    	Class.forName("com.mysql.jdbc.Driver").newInstance();
			if( this.DEBUG ) System.out.println( "Creating a new instance of beanAdherenceReport" );
		} 
	
		catch (ClassNotFoundException e) 
		{	e.printStackTrace();
		} 
		catch (InstantiationException e) 
		{ e.printStackTrace(); 
		} 
		catch (IllegalAccessException e)
		{ e.printStackTrace(); }	
	} // end of Constructor

	
	/**
	 * Only opens a direct connection, so running it checks that the database named by the system
	 * properties is reachable; no report is built.
	 */
	public static void main(String[] args) 
	{
		beanAdherenceReport bl = new beanAdherenceReport();		
		bl.openConnection();
	}

	/***************************************************************************************************************
	 *
	 * This function will open the connection to the database using JDBC
	 *
	 ***************************************************************************************************************
	 */
	private void openConnection()
	{
		try
		{
			// Host, schema, user and password come from the db.host, db.name, db.user and
			// db.password system properties, falling back to built-in defaults, and are passed as
			// URL query parameters.
			this.conn = DriverManager.getConnection("jdbc:mysql://"+System.getProperty("db.host", "203.0.113.10")+"/"+System.getProperty("db.name", "example_prd")+"?user="+System.getProperty("db.user", "DB_USER_PLACEHOLDER")+"&password="+System.getProperty("db.password", "DB_PASSWORD_PLACEHOLDER"));

			// Reached only when getConnection returns, since a failure jumps to the catch below.
			if( this.DEBUG ) System.out.println("Connection to "+System.getProperty("db.name", "example_prd")+" DB successfull");
		}
		catch (SQLException ex)
		{ ex.printStackTrace(); }
	}

	/***************************************************************************************************************
	 *
	 * function getAgentFullName
	 *
	 ***************************************************************************************************************
	 */
	public String getAgentFullName( String userID )
	{
		// Returns "LAST_NAME, FIRST_NAME" for the given LOGIN_ID, an empty string when no person
		// matches, and the last row read when several match, because each row overwrites name.
		String name="";
		PreparedStatement stmt = null;
		ResultSet rs =null;

		Connection conn = null;

		try 
		{
			// A local connection, not the conn field, so this lookup leaves a report query's
			// connection alone.
			conn = m_ds.getConnection();

			String query = "SELECT FIRST_NAME,LAST_NAME FROM cfg_person " 		
				+ "WHERE" + " LOGIN_ID=?";

			stmt = conn.prepareStatement(query);
			stmt.setString(1, userID);
			rs = stmt.executeQuery();

			while( rs.next() ) 
			{
				name=  rs.getString("LAST_NAME")+", "+rs.getString("FIRST_NAME");		
			}


		}
		catch( Exception e )
		{	
			e.printStackTrace();
			System.out.println(" Function getAgentFullName()----Exception...inside catch");

		}	// end of try,catch,finally
		finally
		{
			try
			{			
				// One try covers the three closes; an exception in any of them, such as rs still
				// being null after a failed getConnection, is printed and the closes after it are
				// not reached.
				rs.close();
				stmt.close();										
				stmt=null;
				conn.close();											
			}
			catch( Exception ex )
			{	
				ex.printStackTrace();	
				System.out.println(" Function getAgentFullName()----ERROR...inside finally, closing connection");				
			}
		}			
		return name;		
	} // end of getAgentFullName


	/***************************************************************************************************************
	 *
	 * function getAdherence
	 *
	 ***************************************************************************************************************
	 */
	public String getAdherence( String agent_id, String startDate, String endDate,String periodType )
	{
		// Builds one agent's adherence rows for the period type Daily, Monthly or Yearly and
		// appends them to m_schedDailyAdherence. The last* variables and adhDet carry the current
		// group across rows, so consecutive rows with the same key are summed into one detail.
		String agentID_TMP=""; 
		PreparedStatement stmt = null;
		ResultSet rs =null;
		beanAdherenceDetails adhDet = null;		
		int 	lastDay=0,lastMonth=0,lastYear=0;
		// Holds the bound values in the order their ? placeholders appear, so the binding loop can
		// set them by position.
		List<String> params = new ArrayList<String>();

		System.out.println("\n Function getAdherence() ..");

		try 
		{
			// Kept in the field rather than a local and closed in the finally block.
			this.conn = m_ds.getConnection();

			//### Create condition based on form parameters ###

			String query=" SELECT  dayofmonth(event_time) as evtday,";
			query=query+" month(event_time) as evtmonth,year(event_time) as evtyear,";	
			query=query+" A.login_id as login, CONCAT(last_name,', ', first_name) as name, ";
			query=query+" sum(n_yes) as n_yes, sum(n_no) as n_no, sum(n_period) as n_period, sum(A.state) as state";
			query=query+" FROM DATAMART_ADHERENCE_DETAILS A,CFG_AGENT_GROUP G, CFG_PERSON P ";
			query=query+" WHERE P.login_id = A.login_id and grp_dbid = G.dbid and A.login_id=? ";
			// The agent login is always the first parameter.
			params.add(agent_id);
					
			//### DAILY ##			
			if( periodType.compareTo("Daily") == 0 )
			{	
				// A single day (start equals end) and a range add the same filter; the split only
				// decides whether dates are bound, and with both dates empty no date filter is
				// added but rows are still grouped per date.
				if( startDate.compareTo("") != 0 && endDate.compareTo(startDate) == 0 ) 
				{
					// Adding one day to the end bound makes a date-only endDate inclusive: every
					// event before the midnight that follows it is kept.
					query=query	+" AND event_time >= ?"+
					" AND event_time < INTERVAL 1 DAY + ?" ;
					params.add(startDate);
					params.add(endDate);

				}
				else
				{ 
					if( endDate.compareTo(startDate) != 0 )
					{
						query=query+" AND event_time >= ?"+
						" AND event_time < INTERVAL 1 DAY + ?" ;
						params.add(startDate);
						params.add(endDate);
					}
				}	
				// One row per calendar date in date order, so the row loop starts a new detail
				// whenever the day or month changes.
				query=query+	" GROUP BY date(event_time),login ";
				query=query+" ORDER BY date(event_time),login ";

			} 
			
			//### MONTHLY ##
			if( periodType.compareTo("Monthly") == 0 )
			{			
				if( startDate.compareTo("") != 0 && endDate.compareTo(startDate) == 0 ) 
				{
					// Expects startDate in the YYYY/MM form that date_format '%Y/%m' produces; one
					// month is broken down per day of the month.
					query=query+ " AND date_format(event_time, '%Y/%m') = ?";
					params.add(startDate);
					query=query+ " GROUP BY dayofmonth(event_time),login ";
					query=query+ "\tORDER BY dayofmonth(event_time),login ";
				} 
				else
				{
					// With both dates empty Monthly gets neither a date filter nor a GROUP BY, so
					// the sums cover all of the agent's rows in one result row.
					if( endDate.compareTo(startDate) != 0 )
					{
						// The YYYY/MM strings are zero-padded, so comparing them as text orders
						// them by month; a range is totalled per year and month.
						query=query+ " AND date_format(event_time, '%Y/%m') >= ?"+
						" AND date_format(event_time, '%Y/%m') <= ?";
						params.add(startDate);
						params.add(endDate);

						query=query+	" GROUP BY year(event_time),month(event_time),login ";
						query=query+ "\tORDER BY year(event_time),month(event_time),login ";				
					}	
				} 
			} 		

			//### YEARLY ##
			if( periodType.compareTo("Yearly") == 0 )
			{			
				if( startDate.compareTo("") != 0 && endDate.compareTo(startDate) == 0 ) 
				{
					// One year given as YYYY is split per month; the range branch below totals per
					// year instead.
					query=query+ " AND date_format(event_time, '%Y') = ?";
					params.add(startDate);
					query=query+ " GROUP BY month(event_time),login ";
					query=query+ "\tORDER BY month(event_time),login ";
				} 
				else
				{
					if( endDate.compareTo(startDate) != 0 )
					{
						query=query+ " AND date_format(event_time, '%Y') >= ?"+
						" AND date_format(event_time, '%Y') <= ?";
						params.add(startDate);
						params.add(endDate);

						query=query+	" GROUP BY year(event_time),login ";
						query=query+ " ORDER BY year(event_time),login ";				
					}	
				} 
			} // end of if yearly							

			System.out.println("\n"+query);

			stmt = conn.prepareStatement(query);
			// JDBC parameters are 1-based, hence p+1; every value, dates included, is bound as a
			// string.
			for( int p=0; p<params.size(); p++ )
				stmt.setString(p+1, params.get(p));

			rs = stmt.executeQuery();

			// Rows arrive sorted by the GROUP BY key, so comparing each row with the last* values
			// detects a new group; the last* values start at 0, which no real day, month or year
			// here equals, so the first row always creates a detail.
			while( rs.next() ) 
			{	
				//### DAILY

				if( periodType.compareTo("Daily") == 0 )
				{		 
					// Starts a new detail per change of day or month; the login test applies only
					// to a single day, and as the query is limited to one login it does not split
					// further.
					if( rs.getInt("evtday") != lastDay || rs.getInt("evtmonth") != lastMonth || (endDate.compareTo(startDate) == 0 && rs.getString("login").compareTo( agentID_TMP) != 0)) 
					{
						agentID_TMP=rs.getString("login");
						lastDay =rs.getInt("evtday");
						lastMonth =rs.getInt("evtmonth");
						adhDet= new beanAdherenceDetails();
						adhDet.agent_id=agentID_TMP;
						adhDet.name=rs.getString("name");
						this.m_schedDailyAdherence.add(adhDet);						
					}	// end of if				
				} 

				//### MONTHLY ###

				else if( periodType.compareTo("Monthly") == 0 )
				{
					// For one month (start equals end) a new detail begins on each new day of the
					// month; for a range, on each new month.
					if( (rs.getInt("evtday") != lastDay && endDate.compareTo(startDate) == 0) ||						 
							(rs.getInt("evtmonth") != lastMonth && endDate.compareTo(startDate) != 0)) 
					{
						agentID_TMP=rs.getString("login");
						lastDay =rs.getInt("evtday");
						lastMonth =rs.getInt("evtmonth");
						adhDet= new beanAdherenceDetails();
						adhDet.agent_id=agentID_TMP;
						adhDet.name=rs.getString("name");
						this.m_schedDailyAdherence.add(adhDet);							
					} 			
				} //end of if monthly


				//### Yearly ###
				else if( periodType.compareTo("Yearly") == 0 )
				{
					// For one year a new detail begins on each new month; for a range, on each new
					// year.
					if( (rs.getInt("evtmonth") != lastMonth && endDate.compareTo(startDate) == 0) ||						 
							(rs.getInt("evtyear") != lastYear && endDate.compareTo(startDate) != 0)) 
					{
						lastMonth=rs.getInt("evtmonth");
						agentID_TMP=rs.getString("login");
						lastDay =rs.getInt("evtday");
						lastYear =rs.getInt("evtyear");
						adhDet= new beanAdherenceDetails();
						adhDet.agent_id=agentID_TMP;
						adhDet.name=rs.getString("name");
						adhDet.year =lastYear;
						this.m_schedDailyAdherence.add(adhDet);							
					} 			
				} //end Yearly				

				// state takes the latest row's value while the counts are summed over all rows
				// merged into this detail; adherence_per_cent is then recomputed as a fraction,
				// not a percentage: 45 yes and 15 no give 45/60 = 0.75, and it stays 0.0 while
				// both counts are 0.
				adhDet.state=rs.getInt("state");
				adhDet.num_period=adhDet.num_period+rs.getInt("n_period");
				adhDet.num_adherence+=rs.getInt("n_yes");						
				adhDet.num_no_adherence+=rs.getInt("n_no");
				// Date parts always reflect the most recently merged row.
				adhDet.dayInMonth=rs.getInt("evtday");
				adhDet.month=rs.getInt("evtmonth");
				adhDet.year =rs.getInt("evtyear");

				// Adherence
				if( (adhDet.num_adherence) +(adhDet.num_no_adherence) > 0 )
					adhDet.adherence_per_cent=(double) (adhDet.num_adherence) /((adhDet.num_adherence) +(adhDet.num_no_adherence));

				if(DEBUG)
				{ System.out.println("\n..month ["+adhDet.month+"].."+
						"day ["+ adhDet.dayInMonth+"].."+
						"agent ["+adhDet.agent_id+"].."+
						"num period ["+adhDet.num_period+"].."+						
						"adh. yes["+adhDet.num_adherence+"] ");
				}	
			}// end of while rs
		}						

		catch( SQLException sqle )
		{	
			System.out.println(" Function getAdherence()----ERROR...inside catch, SQLException connection");
			sqle.printStackTrace();
		}
		catch( Exception e )
		{	
			System.out.println(" Function getAdherence()----ERROR...inside catch, Exception ");
			e.printStackTrace();	
		}	// end of try,catch,finally
		finally
		{
			// Null checks cover failures that happen before the result set or statement existed.
			try
			{			
				// close the Objects
				if (rs != null)
				{ rs.close(); rs = null;}
				if (stmt != null)
				{stmt.close(); stmt = null;}				
				if (this.conn != null)				
				{this.conn.close(); }
			}
			catch( Exception ex )
			{	
				ex.printStackTrace();	
				System.out.println(" Function getAdherence()----ERROR...inside finally, closing connection");
			}				
		}			
		// Results reach the caller only through m_schedDailyAdherence.
		return "";		
	} // end of getAdherence()


	/***************************************************************************************************************
	 *
	 * function sortData
	 * Using comparator
	 *
	 ***************************************************************************************************************
	 */

	public void sortData( String sortCriteria )
	{
		// Comparators for the supported sort criteria
		Comparator byName = new Comparator() 
		{ 
			// sortData reorders m_schedDailyAdherence in place: "name", "loginID" and "desc" pick
			// their comparator and any other value falls back to ascending adherence.
			// Collections.sort is stable, so equal keys keep query order. Here a null name makes
			// compareTo throw and the pair counts as equal.
			public int compare(Object obj1, Object obj2)
			{ 
				beanAdherenceDetails c1 = (beanAdherenceDetails)obj1; 
				beanAdherenceDetails c2 = (beanAdherenceDetails)obj2;
				try { return c1.name.compareTo(c2.name);}
				catch(Exception e){ return 0; }
			} 
		};

		Comparator byLoginID = new Comparator() 
		{ 
			public int compare(Object obj1, Object obj2)
			{ 
				beanAdherenceDetails c1 = (beanAdherenceDetails)obj1; 
				beanAdherenceDetails c2 = (beanAdherenceDetails)obj2;
				try
				{	
					// Compares logins as integers, so "9" sorts before "10", unlike a text
					// compare; a login that is not a number makes the pair equal.
					if( Integer.parseInt(c1.agent_id) < Integer.parseInt(c2.agent_id))
						return -1;
					else if( Integer.parseInt(c1.agent_id) > Integer.parseInt(c2.agent_id))
						return 1;
					else return 0;
				}
				catch(Exception e){ return 0; }
			}
		};

		Comparator byDesc = new Comparator() 
		{ 
			public int compare(Object obj1, Object obj2)
			{ 
				beanAdherenceDetails c1 = (beanAdherenceDetails)obj1; 
				beanAdherenceDetails c2 = (beanAdherenceDetails)obj2;
				try
				{	
					// Highest adherence first.
					if( c1.adherence_per_cent > c2.adherence_per_cent)
						return -1;
					else if( c1.adherence_per_cent < c2.adherence_per_cent)
						return 1;
					else return 0;
				}
				catch(Exception e){ return 0; }
			}
		};

		Comparator byAdherence = new Comparator() 
		{ 
			public int compare(Object obj1, Object obj2)
			{ 
				beanAdherenceDetails c1 = (beanAdherenceDetails)obj1; 
				beanAdherenceDetails c2 = (beanAdherenceDetails)obj2;
				try
				{	
					// Lowest adherence first; also used for any unrecognised sortCriteria.
					if( c1.adherence_per_cent < c2.adherence_per_cent)
						return -1;
					else if( c1.adherence_per_cent > c2.adherence_per_cent)
						return 1;
					else return 0;
				}
				catch(Exception e){ return 0; }
			} 
		};

		// Use collection's sort method to sort the vector 
		if( sortCriteria.compareTo("name") ==0 )
		{	Collections.sort(this.m_schedDailyAdherence, byName);	}	
		else if( sortCriteria.compareTo("loginID") ==0 )
		{	Collections.sort(this.m_schedDailyAdherence, byLoginID); }
		else if( sortCriteria.compareTo("desc") ==0 )
		{	
			Collections.sort(this.m_schedDailyAdherence, byDesc);	
			System.out.println("\n Sort Data -- Using Comparator byDesc ..");
		}
		else
		{ Collections.sort(this.m_schedDailyAdherence, byAdherence); }

	}	// end of sortData

	/***************************************************************************************************************
	 *
	 * function getAdherenceForGroup
	 *
	 ***************************************************************************************************************
	 */
	public String getAdherenceForGroup( String agentGroup, String startDate, String endDate,String periodType )
	{
		// Same report as getAdherence but for every agent in one group or in a list of groups,
		// appending one detail per agent and period to m_schedDailyAdherence and returning an
		// empty string.
		String agentID_TMP=""; 
		PreparedStatement stmt = null;
		ResultSet rs =null;
		beanAdherenceDetails adhDet = null;		
		int 	lastDay=0,lastMonth=0,lastYear=0;
		String groupNames="";
		List<String> params = new ArrayList<String>();

		// A value such as "AllGroups/Sales!Support" carries its group names after the
		// ten-character prefix; the length test keeps substring from failing on shorter strings.
		if(agentGroup.length() > 9 && agentGroup.substring(0,10).compareTo("AllGroups/") == 0)
		{
			// retrieve group names ...
			groupNames=agentGroup.substring(10);
			agentGroup="AllGroups";
		}

		// group names are separated by '!'
		List<String> groupList = new ArrayList<String>();
		// split with limit -1 keeps empty names, so "A!" yields A and an empty name, and a bare
		// "AllGroups" yields a single empty name; any other value is taken as one group name.
		if(agentGroup.compareTo("AllGroups") == 0)
			groupList.addAll(Arrays.asList(groupNames.split("!", -1)));
		else
			groupList.add(agentGroup);

		// One placeholder per group name, for example three groups give "?,?,?", so the names are
		// bound as parameters rather than pasted into the SQL.
		StringBuilder groupPlaceholders = new StringBuilder();
		for( int g=0; g<groupList.size(); g++ )
			groupPlaceholders.append(g == 0 ? "?" : ",?");

		System.out.println("\n Function getAdherenceForGroup() ..");
		try 
		{
			this.conn = m_ds.getConnection();

			//### Create condition based on form parameters ###

			String query=" SELECT event_time, dayofmonth(event_time) as evtday,";
			query=query+" month(event_time) as evtmonth,year(event_time) as evtyear,grp_dbid,";	
			query=query+" A.login_id as login, CONCAT(last_name,', ', first_name) as name, ";
			query=query+" sum(n_yes) as n_yes, sum(n_no) as n_no, sum(n_period) as n_period, sum(A.state) as state";
			query=query+" FROM DATAMART_ADHERENCE_DETAILS A,CFG_AGENT_GROUP G, CFG_PERSON P ";
			query=query+" WHERE P.login_id = A.login_id and grp_dbid = G.dbid AND G.name IN (" + groupPlaceholders + ") ";
			// Group names are bound first, then the dates, matching the placeholder order.
			params.addAll(groupList);
			
			//### DAILY ##			
			if( periodType.compareTo("Daily") == 0 )
			{	
				// Date filters and grouping mirror getAdherence; only the group condition differs.
				if( startDate.compareTo("") != 0 && endDate.compareTo(startDate) == 0 ) 
				{
					query=query	+" AND event_time >= ?"+
					" AND event_time < INTERVAL 1 DAY + ?" ;
					params.add(startDate);
					params.add(endDate);

				}
				else
				{
					if( endDate.compareTo(startDate) != 0 )
					{
						query=query+" AND event_time >= ?"+
						" AND event_time < INTERVAL 1 DAY + ?" ;
						params.add(startDate);
						params.add(endDate);
					}
				}	
				query=query+" GROUP BY date(event_time),login ";
				query=query+"\tORDER BY date(event_time),login ";
			} 
			
			//### MONTHLY ##
			if( periodType.compareTo("Monthly") == 0 )
			{			
				if( startDate.compareTo("") != 0 && endDate.compareTo(startDate) == 0 ) 
				{
					query=query+ " AND date_format(event_time, '%Y/%m') = ?";
					params.add(startDate);
					query=query+ " GROUP BY dayofmonth(event_time),login ";
					query=query+ "\tORDER BY dayofmonth(event_time),login ";
				} 
				else
				{
					if( endDate.compareTo(startDate) != 0 )
					{
						query=query+ " AND date_format(event_time, '%Y/%m') >= ?"+
						" AND date_format(event_time, '%Y/%m') <= ?";
						params.add(startDate);
						params.add(endDate);

						query=query+	" GROUP BY year(event_time),month(event_time),login ";
						query=query+ "\tORDER BY year(event_time),month(event_time),login ";				
					}	
				} 
			} 		

			//### YEARLY ##
			if( periodType.compareTo("Yearly") == 0 )
			{			
				if( startDate.compareTo("") != 0 && endDate.compareTo(startDate) == 0 ) 
				{
					query=query+ " AND date_format(event_time, '%Y') = ?";
					params.add(startDate);
					query=query+ " GROUP BY month(event_time),login ";
					query=query+ "\tORDER BY month(event_time),login ";
				} 
				else
				{
					if( endDate.compareTo(startDate) != 0 )
					{
						query=query+ " AND date_format(event_time, '%Y') >= ?"+
						" AND date_format(event_time, '%Y') <= ?";
						params.add(startDate);
						params.add(endDate);

						query=query+	" GROUP BY year(event_time),login ";
						query=query+ " ORDER BY year(event_time),login ";				
					}	
				} 
			} // end of if yearly							

			System.out.println("\n"+query);

			stmt = conn.prepareStatement(query);
			for( int p=0; p<params.size(); p++ )
				stmt.setString(p+1, params.get(p));

			rs = stmt.executeQuery();

			// Rows come ordered by period then login, so several agents share each period and
			// every branch also starts a new detail when the login changes.
			while( rs.next() ) 
			{	
				//### DAILY

				if( periodType.compareTo("Daily") == 0 )
				{		 
					// Splits on day, month or login, giving one detail per agent per date.
					if( rs.getInt("evtday") != lastDay || rs.getInt("evtmonth") != lastMonth || rs.getString("login").compareTo( agentID_TMP) != 0) 
					{
						agentID_TMP=rs.getString("login");
						lastDay =rs.getInt("evtday");
						lastMonth =rs.getInt("evtmonth");
						adhDet= new beanAdherenceDetails();
						adhDet.agent_id=agentID_TMP;
						adhDet.name=rs.getString("name");
						this.m_schedDailyAdherence.add(adhDet);						
					}	// end of if				
				} 

				//### MONTHLY ###

				else if( periodType.compareTo("Monthly") == 0 )
				{
					if( (rs.getInt("evtday") != lastDay && endDate.compareTo(startDate) == 0) ||						 
							(rs.getInt("evtmonth") != lastMonth && endDate.compareTo(startDate) != 0) || rs.getString("login").compareTo( agentID_TMP) != 0) 
					{
						agentID_TMP=rs.getString("login");
						lastDay =rs.getInt("evtday");
						lastMonth =rs.getInt("evtmonth");
						adhDet= new beanAdherenceDetails();
						adhDet.agent_id=agentID_TMP;
						adhDet.name=rs.getString("name");
						this.m_schedDailyAdherence.add(adhDet);							
					} 			
				} //end of if monthly


				//### Yearly ###
				else if( periodType.compareTo("Yearly") == 0 )
				{
					// Unlike getAdherence the year is not set here, but the accumulation step
					// below sets it from every row.
					if( (rs.getInt("evtmonth") != lastMonth && endDate.compareTo(startDate) == 0) ||						 
							(rs.getInt("evtyear") != lastYear && endDate.compareTo(startDate) != 0) || rs.getString("login").compareTo( agentID_TMP) != 0) 
					{
						lastMonth=rs.getInt("evtmonth");
						agentID_TMP=rs.getString("login");
						lastDay =rs.getInt("evtday");
						lastYear =rs.getInt("evtyear");
						adhDet= new beanAdherenceDetails();
						adhDet.agent_id=agentID_TMP;
						adhDet.name=rs.getString("name");
						this.m_schedDailyAdherence.add(adhDet); 						
					} 			
				} //end Yearly				

				// Same accumulation as getAdherence: counts summed, state and date parts taken
				// from the latest row, and the ratio n_yes/(n_yes+n_no) left at 0.0 while both
				// counts are 0.
				adhDet.state=rs.getInt("state");
				adhDet.num_period=adhDet.num_period+rs.getInt("n_period");
				adhDet.num_no_adherence+=rs.getInt("n_no");
				adhDet.num_adherence+=rs.getInt("n_yes");
				adhDet.dayInMonth=rs.getInt("evtday");
				adhDet.month=rs.getInt("evtmonth");
				adhDet.year =rs.getInt("evtyear");

				// Adherence
				if( (adhDet.num_no_adherence) +(adhDet.num_adherence) > 0 )
					adhDet.adherence_per_cent=(double) (adhDet.num_adherence) /((adhDet.num_no_adherence) +(adhDet.num_adherence));

				// Printed for every row, without the DEBUG check.
				System.out.println("\n.."+adhDet.month+".."+
						adhDet.dayInMonth+".."+
						adhDet.agent_id+".."+
						adhDet.num_period+".."+											
						adhDet.num_adherence);					
			}// end of while rs

			// close the Objects
			if (rs != null)
			{ rs.close(); rs = null;}
			// On success the objects are closed and set to null here so the finally block skips
			// them; after an exception the finally block closes whatever is still open.
			if (stmt != null)
			{stmt.close(); stmt = null;}				
			if (this.conn != null)				
			{this.conn.close(); this.conn=null;}
		}							

		catch( SQLException sqle )
		{	
			sqle.printStackTrace();
		}
		catch( Exception e )
		{	
			e.printStackTrace();	
		}	// end of try,catch,finally
		finally
		{
			try
			{			
				if (rs != null)
				{ rs.close(); }
				if (stmt != null)
				{stmt.close(); }				
				if (this.conn != null)				
				{this.conn.close(); }
			}
			catch( Exception ex )
			{	ex.printStackTrace();	}				
		}			
		return "";		
	} // end of getAdherenceForGroup




} /* END CLASS DEFINITION */
