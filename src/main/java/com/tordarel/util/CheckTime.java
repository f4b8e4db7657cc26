/*
 * Tracks one reference time in milliseconds and reports whether more than a given interval has
 * passed since it.
 */
package com.tordarel.util;

public class CheckTime {
	long lastchecktime;
    public CheckTime(){ 
    }
    public void UpdateCheckTime(){
    	lastchecktime = System.currentTimeMillis();
    }
    public void UpdateCheckTime(long millis)
    {
    	// It pushes the reference time into the future, so UpdateCheckTime(200) followed by
    	// IsPassTime(50) first returns true about 250 ms later.
    	lastchecktime = System.currentTimeMillis() + millis;
    }
    public void UpdateZero(){
    	lastchecktime = 0;
    }
    /**
     * Returns true only when strictly more than passtime ms have elapsed, then restarts the
     * interval from now; after UpdateZero the next call returns true.
     */
    public boolean IsPassTime(int passtime){

    	long thistime = System.currentTimeMillis();
    	if (System.currentTimeMillis() - lastchecktime > passtime)
    	{
    		lastchecktime = thistime;
    		return true;
    	}
    	return false;
    }
    /**
     * Same test as IsPassTime, but the reference time is left unchanged.
     */
    public boolean IsPassTimeNoUpdate(int passtime){
    	if (System.currentTimeMillis() - lastchecktime > passtime)
    	{
    		
    		return true;
    	}
    	return false;
    }
    public long GetLastCheckTime(){
    	return lastchecktime;
    }
    public static long GetCurTime(){
    	return System.currentTimeMillis();
    }
}
