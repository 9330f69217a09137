/*
 * One agent's adherence totals and date parts for one report period, built and sorted by
 * beanAdherenceReport, with a helper that prints a double to a fixed number of decimals.
 */
package Manager.schedule;

public class beanAdherenceDetails
{

	public int num_period=0;
	public int num_no_adherence=0;
	public int num_adherence=0;
	public int state=0;
	public double adherence_per_cent=0.0;
	public int hour=0;
	public int dayInMonth=0;
	public int month=0;
	public int year=0;
	public String agent_id="";
	public String startDate="";
	public String endDate="";
	public String startTime="";
	public String endTime="";
	public String name="";

	/**
	 * Pads or cuts the digits after the point without rounding: 0.5 with 2 gives "0.50" and
	 * 0.12345 with 2 gives "0.12"; the sign stays because the string is built before Math.abs.
	 */
	public String formatDecimalDouble(double per_cent, int decimal_length){
		String tmpS="";

		tmpS = Double.toString(per_cent);
		if(per_cent < 0.0 )	per_cent=Math.abs(per_cent);
		if(per_cent >= 0.0 ){
			int z=0;			
			int idx = tmpS.indexOf(".");

			if(idx >=0){
				int len= tmpS.substring(idx+1).length();

				if(len <= decimal_length){
					z=0;
					while(z< (decimal_length-len) )
					{	tmpS = tmpS.concat("0");	 z++; }
				}else tmpS = tmpS.substring(0,idx+decimal_length+1);
			}
			else{
				tmpS.concat(".");	z=0;
				while(z< decimal_length )
				{	tmpS = tmpS.concat("0");	 z++; }
			}
		}//end of per_cent >= 0
		return tmpS;
	}//end of function

} /* END CLASS DEFINITION */
