/*
 * A plain holder of schedule detail values in public fields that the constructor fills with
 * defaults, plus a helper that formats a second count as a zero-padded hours:minutes:seconds
 * string.
 */
package Manager.schedule;

public class beanWorkScheduleDetails {

    public String startTime;
    public String endTime;
    public int activity_type;
    public int adherence_value;
    public int dayInMonth;
    public int month;
    public String agent_id;
    public String startDate;
    public String endDate;
    public String schedValue;
    public String schedAdhDetails;
    public String status;
    
    
    public beanWorkScheduleDetails() {
        this.startTime = "";
        this.endTime = "";
        this.activity_type = 0;
        this.adherence_value = 0;
        this.dayInMonth = 0;
        this.month = 0;
        this.agent_id = "";
        this.startDate = "";
        this.endDate = "";
        // Unlike the other string fields, schedValue starts as "9" rather than empty.
        this.schedValue = "9";
        this.schedAdhDetails = "";
        this.status = "";
        
        
    }

    // Formats a number of seconds as HH:MM:SS
    public String buildReadableTime(long pSeconds) {
        String lOutput = "";
        // Negative input short-circuits to all zeros, so later steps only see non-negative values.
        if (pSeconds < 0) {
            return "00:00:00";
        }
        // Hours are not capped, so 360000 seconds yields "100:00:00". Example: 3725 gives 1 hour
        // and 125 seconds left, then 2 minutes and 5 seconds, so "01:02:05".
        long lnSeconds = pSeconds % 3600;
        long lnHours = pSeconds / 3600;

        // Zero hours is handled separately below, so this pair of branches only pads hours from 1
        // to 9.
        if (lnHours < 10 & lnHours > 0) {
            lOutput = lOutput + "0";
            lOutput = lOutput + Long.toString(lnHours);
        } else if (lnHours >= 10 & lnHours > 0) {
            lOutput = lOutput + Long.toString(lnHours);
        }
        if (lnHours == 0) {
            lOutput = lOutput + "00";
        }
        lOutput = lOutput + ":";
        long lnMinutes = lnSeconds / 60;
        if (lnMinutes < 10 & lnMinutes > 0) {
            lOutput = lOutput + "0";
            lOutput = lOutput + Long.toString(lnMinutes);
        } else if (lnMinutes >= 10 & lnMinutes > 0) {
            lOutput = lOutput + Long.toString(lnMinutes);
        }
        if (lnMinutes == 0) {
            lOutput = lOutput + "00";
        }
        lOutput = lOutput + ":";
        lnSeconds = lnSeconds % 60;

        // Seconds need no zero branch, because this test also pads 0 to "00".
        if (lnSeconds < 10) {
            lOutput = lOutput + "0";
            lOutput = lOutput + Long.toString(lnSeconds);
        } else {
            lOutput = lOutput + Long.toString(lnSeconds);
        }
        return lOutput;
    }
}
