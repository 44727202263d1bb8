/*
 * Static helpers that turn Timestamp, Date and Calendar values into "yyyy-MM-dd" and "yyyy-MM-dd
 * HH:mm:ss" text and back, shift dates by days, months or years, list this week's dates, measure
 * day, year and time spans, and build year, month, day, hour and minute picker arrays. Much of the
 * text comes from slicing Timestamp.toString(), whose first 10 and 19 characters are the date and
 * the date-time. The picker arrays are kept in static fields that joinDate and joinDateTime read,
 * so the matching options methods must run first, and each later call replaces its array.
 */
package com.dranevik.hellomeow.tool.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Covers the deprecated Date and Timestamp field constructors and Date.toLocaleString used below.
 */
@SuppressWarnings({ "deprecation" })
public class DateUtils {
	// Timestamp.toString() renders in the default time zone as date, space, time and a fraction;
	// the first 19 characters drop the fraction.
	public static String toDateTimeString(long milis) {
		Timestamp timestamp = new Timestamp(milis);
		return timestamp.toString().substring(0, 19);
	}

	public static Timestamp now() {
		return new Timestamp(System.currentTimeMillis());
	}

	public static String today() {
		return now().toString().substring(0, 10);
	}
	
	public static String nowDateTime() {
		return now().toString().substring(0, 19);
	}
	
	public static String weekdayName() {
		Calendar cal = Calendar.getInstance();  
		cal.setTime(DateUtils.now());  
	    SimpleDateFormat formater = new SimpleDateFormat("EEEE");   
		return formater.format(cal.getTime());  
	}
		
	public static String toDateString(Timestamp t) {
		return t.toString().substring(0, 10);
	}
	
	public static String toDateTimeString(Timestamp t) {
		return t.toString().substring(0, 19);
	}
	
    // days is parsed and subtracted from today, so "7" gives a week ago and "-1" gives tomorrow;
    // non-numeric text throws.
    public static String dateDaysAgo(String days) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -Integer.parseInt(days));

        return dft.format(date.getTime());
    }
	
    // Strings of 10 or fewer characters, null and unparseable text all return the current time
    // instead; failures print a stack trace.
    public static Date parseDateTime(String date) {
        Date result = new Date();

        try {
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            if (date.length() > 10) {
                result = dft.parse(date);
            }
         
        } catch (Exception e) {
        	e.printStackTrace();
        }

        return result;
    }

    public static String formatDateTime(Date date) {
        String result = null;

        try {
            if (date != null) {
                SimpleDateFormat dft = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                result = dft.format(date);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }

        return result;
    }
    
    // Null, text under 8 characters or unparseable text gives the current time; trailing text
    // after the date, such as a time, is ignored by parse.
    public static Date parseDate(String date) {
        Date result = new Date();

        try {
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");

            if (date.length() >= 8) {
                result = dft.parse(date);
            }
         
        } catch (Exception e) {
        	e.printStackTrace();
        }

        return result;
    }
    
    public static String formatDate(Date date) {
        String result = null;

        try {
            if (date != null) {
                SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
                result = dft.format(date);
            }
         
        } catch (Exception e) {
        	e.printStackTrace();
        }

        return result;
    }
    
	public static String toStartOfDay(String string) {
		try{
			if(string != null && string.length() <= 10){
				string = string.trim();
				string += " 00:00:00";
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
			return string;
	}
	
	// Date-only text gets midnight appended before parsing, and the result is
	// Date.toLocaleString(), laid out by the default locale. On failure the string is returned,
	// padded if it was short.
	public static String normalizeToMinute(String string) {
		try{
			if(string != null && string.length() <= 10){
				string += " 00:00";
			}
			SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = dft.parse(string);
			string = date.toLocaleString();
		}catch (Exception e) {
			e.printStackTrace();
		}
			return string;
		
	}
	
	// Strings over 10 characters go through the "yyyy-MM-dd HH:ss" pattern and back; a parse
	// failure returns null, and null input throws because only ParseException is caught.
	public static String normalizeDateTime(String string) {
		try {
            if (string.length() > 10) {
                SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:ss");
                Date date= dft.parse(string);
                string = dft.format(date);
             }
        } catch (ParseException e) {
        	e.printStackTrace();
        	string = null;
        }
        return string;
		
	}
	
    // The deprecated constructor wants years since 1900 and a 0-based month, hence the offsets:
    // year 2000 becomes 100 and month 03 becomes 2. Strings over 10 characters give null.
    public static Timestamp parseTimestampDate(String date) {
    	Timestamp result=null;
            if (date.length() <= 10) {
                date=date.trim();
                String[] dateItem=date.split("-");
				int year = Integer.parseInt(dateItem[0])-1900;
				int month = Integer.parseInt(dateItem[1])-1;
				int day = Integer.parseInt(dateItem[2]);
								
				result=new Timestamp(year,month,day,0,0,0,0);
            }
        return result;
    }
    
	// Calendar.add rolls months and years over. A step of 0 only rewrites the date as zero-padded
	// "yyyy-MM-dd", which relativeDayLabel relies on.
	public static String shiftDays(String date, int step) {
		if(date == null || date.equals("")) return null;
		Calendar cal = Calendar.getInstance();
	    String[] item=date.trim().split("-");
		int year = Integer.parseInt(item[0])-1900;
		int month = Integer.parseInt(item[1])-1;
		int day = Integer.parseInt(item[2]);
		cal.setTime(new Date(year, month, day));
		cal.add(Calendar.DATE, step);
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
		return format.format(cal.getTime());
	}
	
	// Like shiftDays but without the null check; Calendar moves a 29 February to 28 February when
	// the target year is not a leap year.
	public static String shiftYears(String date, int step) {
		Calendar cal = Calendar.getInstance();
	    String[] item=date.trim().split("-");
		int year = Integer.parseInt(item[0])-1900;
		int month = Integer.parseInt(item[1])-1;
		int day = Integer.parseInt(item[2]);
		cal.setTime(new Date(year, month, day));
		cal.add(Calendar.YEAR, step);
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
		return format.format(cal.getTime());
	}
	
    // Needs every field: text without seconds throws ArrayIndexOutOfBoundsException, and seconds
    // such as "05.0" make parseInt throw. Null or text of 10 characters or fewer gives null.
    public static Timestamp parseTimestamp(String date) {
    	Timestamp result=null;
            if (date!=null&&date.length() > 10) {
                date=date.trim();
                String[] dateItem=date.split(" ");
                String[] x=dateItem[0].split("-");
                String[] y=dateItem[1].split(":");
				int year = Integer.parseInt(x[0])-1900;
				int month = Integer.parseInt(x[1])-1;
				int day = Integer.parseInt(x[2]);
				int hour = Integer.parseInt(y[0]);
				int minute = Integer.parseInt(y[1]);
				int second = Integer.parseInt(y[2]);
								
				result=new Timestamp(year,month,day,hour,minute,second,0);
            }
        return result;
    }
    
    // Ignores any seconds part and, unlike parseTimestamp, throws on null.
    public static Timestamp parseTimestampNoSeconds(String date) {
    	Timestamp result=null;
            if (date.length() > 10) {
                date=date.trim();
                String[] dateItem=date.split(" ");
                String[] x=dateItem[0].split("-");
                String[] y=dateItem[1].split(":");
				int year = Integer.parseInt(x[0])-1900;
				int month = Integer.parseInt(x[1])-1;
				int day = Integer.parseInt(x[2]);
				int hour = Integer.parseInt(y[0]);
				int minute = Integer.parseInt(y[1]);
								
				result=new Timestamp(year,month,day,hour,minute,0,0);
            }
        return result;
    }
    
	// Days back from today to this week's Monday, from 0 on Monday to -6 on Sunday, so weeks start
	// on Monday whatever the locale's first day is.
	private static int weekStartOffset() {
		Calendar cal = Calendar.getInstance();
		int curWeek = cal.get(Calendar.DAY_OF_WEEK);
		int weekStart = 0;
		switch (curWeek) {
		case Calendar.MONDAY:
			weekStart = 0;
			break;
		case Calendar.TUESDAY:
			weekStart = -1;
			break;
		case Calendar.WEDNESDAY:
			weekStart = -2;
			break;
		case Calendar.THURSDAY:
			weekStart = -3;
			break;
		case Calendar.FRIDAY:
			weekStart = -4;
			break;
		case Calendar.SATURDAY:
			weekStart = -5;
			break;
		case Calendar.SUNDAY:
			weekStart = -6;
			break;
		}
		return weekStart;
	}

	// Monday of the week that is weeks away, keeping the current time of day: 0 is this week and
	// -1 is last week.
	public static Date weekStart(int weeks) {
		Date date = null;
		int weekStart = weekStartOffset();
		GregorianCalendar gc = new GregorianCalendar();
		gc.add(Calendar.DATE, weekStart + weeks * 7);
		date = gc.getTime();
		return date;
	}

	public static Date addDays(Date date, int days) {
		Date date1 = null;
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.DATE, days);
		date1 = gc.getTime(); 
		return date1;
	}
	
	
    // Monday to Sunday of that week as "yyyy-MM-dd" strings, built by stepping one day at a time.
    public static String[] weekDates(int num){         
        String[] week = new String[7];  
        Date date;
        date=weekStart(num);
        Timestamp sqlTime= new Timestamp(date.getTime());  
		week[0]=DateUtils.toDateString(sqlTime);
        for(int i=1; i<=6; i++){
    	   date=addDays(date,1);
           sqlTime= new Timestamp(date.getTime());  
           week[i]=DateUtils.toDateString(sqlTime);
        }
       	return week;
        } 
    
    // Input is in seconds; the 1000L keeps the multiplication in long range.
    public static Date dateFromSeconds(long timestamp) {
		Date date=new Date();
		date.setTime(timestamp*1000L);
		return date;
    }

    // Reusing pos for the second try works because a failed parse leaves its index at 0. Null
    // means neither pattern matched, and trailing text is ignored.
    public static Date parseDateOrDay(String date) {
    	SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	ParsePosition pos = new  ParsePosition( 0 ); 
    	Date dateTime = dft.parse(date, pos);
    	if (dateTime == null) { 
    		dft = new SimpleDateFormat("yyyy-MM-dd");
    		dateTime = dft.parse(date, pos);
    		}
    	return dateTime;
    }
    
    // The HH:mm pattern stops after the minutes, so text with seconds already parses on the first
    // try and loses its seconds; the second pattern runs only if the first fails.
    public static Date parseDateOrMinute(String date) {
    	SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    	ParsePosition pos = new  ParsePosition( 0 ); 
    	Date dateTime = dft.parse(date, pos);
    	if (dateTime == null) { 
    		dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		dateTime = dft.parse(date, pos);
    		}
    	return dateTime;
    }

	// Input of 10 characters or fewer returns today's date, not the input.
	public static String dateOnly(String input) {
		String date = today();
        if (input.length() > 10) {
        	date=input.trim().split(" ")[0];
        }
        return date;
	}

    public static String nowFileStamp() {
		return DateUtils.now().toString().substring(0, 19).replace(":", "").replace(" ", "_");
	}
	
	// Returns one of two fixed labels when the date is today or, after a one-day shift, yesterday,
	// and the date itself otherwise; shifting by 0 first lets unpadded input match today().
	public static String relativeDayLabel(String date) {
		if(date != null && !date.equals("")){
			String nextDate = DateUtils.shiftDays(date, 0);
			if(nextDate.equals(DateUtils.today()))  return "今天";
			nextDate = DateUtils.shiftDays(date, 1);
			if(nextDate.equals(DateUtils.today()))  return "昨天";
		}
		return date;
	}
	
	public static int dayOfWeekNumber() {
		Calendar cal = Calendar.getInstance();  
		cal.setTime(new Date());  
		return cal.get(Calendar.DAY_OF_WEEK);  
	}
	
	
	
	public static void printCurrentMillis(String[] args){
		System.out.println(System.currentTimeMillis());
	}
	    
	// Calendar clamps the day to the target month, so a 31st can land on a 30th.
	public static String monthsAgoDate(int monthsOffset){
		Calendar ca=Calendar.getInstance();
    	ca.setTime(new Date());
    	ca.add(Calendar.MONTH, -monthsOffset);
    	java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
		return format.format(ca.getTime());	
	}
	
	public static String yearsAgoLabel(int yearsOffset) {
	    Calendar ca=Calendar.getInstance();
	    ca.setTime(new Date());
	    ca.add(Calendar.YEAR, -yearsOffset);
	    SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy");
	    String dateStr=format.format(ca.getTime());
	    return dateStr+"年份";
	}
	
	// Unparseable text counts as the current time, and equal dates give false.
	public static boolean isLaterThan(String date1, String date2) {
		Calendar cl1=Calendar.getInstance();
        Calendar cl2=Calendar.getInstance();
        cl1.setTime(parseDate(date1));    
        cl2.setTime(parseDate(date2));
		return cl1.after(cl2);
	}
	

	// Swaps so cal1 is the earlier one, takes the day-of-year difference and, across years, adds
	// each full year length from cal1's year up to but not including year2: day 365 of a non-leap
	// year to day 1 of the next gives 1 - 365 + 365 = 1. Time of day is ignored, and the caller's
	// Calendars are not changed.
	public static int daysBetween(Calendar cal1, Calendar cal2) { 
	    int daysBetween = 0;
	
	    if(cal1.after(cal2))
	    { 
	        Calendar temp = cal1; 
	        cal1 = cal2; 
	        cal2 = temp; 
	    } 
	
	    daysBetween = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
	    int year1 = cal1.get(Calendar.YEAR); 
	    int year2 = cal2.get(Calendar.YEAR); 
	    if(year1 != year2) 
	    { 
	        Calendar c = (Calendar)cal1.clone(); 
	        for(; ;) 
	        {
	            daysBetween += c.getActualMaximum(Calendar.DAY_OF_YEAR); 
	            c.add(Calendar.YEAR, 1); 
	            if(c.get(Calendar.YEAR) == year2) 
	                break; 
	        } 
	    } 
	
	    return daysBetween; 
	} 

	 // Counts a year only once the later date reaches the earlier one's month and day: from a 15th
	 // to the 14th of the same month three years on gives 2, and to the 15th gives 3.
	 public static int yearsBetween(String startDate, String endDate) {
	
	        Calendar cl1=Calendar.getInstance();
	        Calendar cl2=Calendar.getInstance();
	        cl1.setTime(parseDate(startDate));
	        cl2.setTime(parseDate(endDate));
	
	        if(cl1.after(cl2))
	        { 
	            Calendar temp = cl1; 
	            cl1 = cl2; 
	            cl2 = temp; 
	        } 
	        int y = cl2.get(Calendar.YEAR)-cl1.get(Calendar.YEAR);
	        int m = cl2.get(Calendar.MONTH)-cl1.get(Calendar.MONTH);
	        int rValue=0;
	
	        if(m<0)
	        	rValue=y-1;
	        if(m>0)
	        	rValue=y;
	        if(m==0)
	        {
	        	if(cl2.get(Calendar.DAY_OF_MONTH) < cl1.get(Calendar.DAY_OF_MONTH))
	        		rValue=y-1;
	        	else
	        		rValue=y;			
	        }
	      return rValue;
	    }
	public static int yearsUntilToday(String startDate) {
		return yearsBetween(startDate, today());
	}
	
	
	// Holds the latest yearOptions result, read by joinDate and joinDateTime; months, days, hours
	// and minutes below work the same way.
	private static String[] years;
	// The num years ending with this year, ascending; the sum stays an int until + "", so num 3 in
	// year Y gives Y-2, Y-1, Y.
	public static String[] yearOptions(int num) {
		years = new String[num];
		Calendar ca = Calendar.getInstance();
		int baseYear=ca.get(Calendar.YEAR);
		for (int i = 0; i < num; i++) {
			years[i] = baseYear - num + i +1+"";
		}
		return years;		
	}
	
	private static String[] months;
	public static String[] monthOptions() {
		int num = 12;
		months = new String[num];
		Calendar ca = Calendar.getInstance();
		for (int i = 0; i < num; i++) {
			months[i] = i + 1 + "";
		}
		return months;
	}
	
	private static int daysInMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int num = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		return num;
	}
	
	private static String[] days;
	// One entry per day of date's month, e.g. 29 entries for a leap-year February.
	public static String[] dayOptions(Date date) {
		days = new String[daysInMonth(date)];
		for (int i = 0; i < daysInMonth(date); i++) {
			days[i] = i + 1 + "";
		}
		return days;
	}

	// Pads one-character values only: 7 gives "07", while -5 stays "-5".
	private static String twoDigitNumber(int num) {
		int len = (num + "").length();
		String rst = num + "";
		if (len < 2) {
			rst = "0" + rst;
		}

		return rst;
	}
	
	private static String[] hours;
	// Each entry keeps its colon so joinDateTime can put the minutes right after it.
	public static String[] hourOptions() {
		hours = new String[24];
		for(int i=0;i<24;i++){
			hours[i] = twoDigitNumber(i) + ":";
		}
		return hours;
	}
	
	private static String[] minutes;
	public static String[] minuteOptions() {
		minutes = new String[60];
		for(int i=0;i<60;i++){
			minutes[i] = twoDigitNumber(i) +"";
		}
		return minutes;
	}
	
	// Throws NullPointerException if the options methods have not run, and an out-of-range index
	// throws too.
	public static String joinDate(int i,int j, int k) {
		return (years[i]+"-"+months[j]+"-"+days[k]);
	}
	
	public static String joinDateTime(int i,int j, int k) {
		return (years[i]+hours[j]+minutes[k]);
	}
	
	// Null when the text does not parse; any seconds are ignored.
	public static Long parseMinuteMillis(String date){
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
		Long millis = null;
		try {
			millis = dft.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}
	
    // Each unit is its own total minus the next larger total: 90061 seconds gives 1 day, 1 hour, 1
    // minute and 1 second. A span that runs backward by a full day or more gives a fixed zero-day
    // text, and bad input gives an empty string.
    public static String timeSpanText(String dateTime1,String dateTime2) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Date date = myFormatter.parse(dateTime2);
            java.util.Date mydate = myFormatter.parse(dateTime1);
            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            long hour = (date.getTime() - mydate.getTime()) / (60 * 60 * 1000);
            long hour1 = hour - day * 24;
            long min = (date.getTime() - mydate.getTime()) / (60 * 1000);
            long min1 = min - hour * 60;
            long s = (date.getTime() - mydate.getTime()) / 1000;
            long s1 = s - min * 60;
            if(day<0){
            	return "0天";
            }else{
            return day + "天" + hour1 + "时" + min1 + "分" + s1 + "秒";
            }
        } catch (Exception e) {
        }
        return new String();
    }
    
    // Without the sign check, a reversed pair gives negative parts.
    public static String timeSpanTextUnchecked(String dateTime1,String dateTime2) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Date date = myFormatter.parse(dateTime2);
            java.util.Date mydate = myFormatter.parse(dateTime1);
            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            long hour = (date.getTime() - mydate.getTime()) / (60 * 60 * 1000);
            long hour1 = hour - day * 24;
            long min = (date.getTime() - mydate.getTime()) / (60 * 1000);
            long min1 = min - hour * 60;
            long s = (date.getTime() - mydate.getTime()) / 1000;
            long s1 = s - min * 60;
            return day + "天" + hour1 + "时" + min1 + "分" + s1 + "秒";
        } catch (Exception e) {
        }
        return new String();
    }
    
    // The pattern accepts an unpadded month and day. Any pastTime after now also counts, since its
    // negative difference is below 24. Parse errors propagate.
    public static boolean isWithin24Hours(String pastTime,Date now)throws Exception{ 
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");  
    	Date pastD =sdf.parse(pastTime);
    	double diffM = (now.getTime()-pastD.getTime())*1.0/(1000*60*60);
    	if(diffM<=24){
    		return true;
    	}
    	return false;
    }
}
