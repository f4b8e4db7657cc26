/*
 * Wraps a double together with a CRC32 checksum of its decimal string so that changes made outside
 * these methods can be detected. Each constructor and mutator recomputes lCrc right after writing
 * dValue. Each mutator and compare first calls check, which recomputes the checksum and crashes on
 * a mismatch. get returns the value without checking it.
 */
package com.tordarel.util;

import java.util.zip.CRC32;

public class cdouble
{
	/**
	 * Package-private, so other code in this package can write dValue without updating lCrc; the
	 * next checked call then finds the mismatch.
	 */
	double dValue;
	long lCrc;

	public cdouble()
	{
		dValue = 0;
		lCrc = getCrc32(""+dValue);
	}
	public cdouble(double pValue)
	{
		dValue = pValue;
		lCrc = getCrc32(""+dValue);
	}
	public cdouble(cdouble pValue)
	{
		// Reads the source's field directly, so the source's own checksum is not verified.
		dValue = pValue.dValue;
		lCrc = getCrc32(""+dValue);
	}
	
	//封装方法
	public void set(double pValue)
	{
		if(!check())return;
		dValue = pValue;
		lCrc = getCrc32(""+dValue);
	}
	public void set(cdouble pValue)
	{
		if(!check())return;
		dValue = pValue.dValue;
		lCrc = getCrc32(""+dValue);
	}
	public double get()
	{
		return dValue;
	}
	public double add(double dAddValue)
	{
		if(!check())return 0;
		dValue +=dAddValue;
		lCrc = getCrc32(""+dValue);
		return dValue;
	}
	public double add(cdouble AddValue)
	{
		if(!check())return 0;
		dValue +=AddValue.dValue;
		lCrc = getCrc32(""+dValue);
		return dValue;
	}
	public double minus(double dMinusValue)
	{
		if(!check())return 0;
		dValue -=dMinusValue;
		lCrc = getCrc32(""+dValue);
		return dValue;
	}
	public double minus(cdouble MinusValue)
	{
		if(!check())return 0;
		dValue -=MinusValue.dValue;
		lCrc = getCrc32(""+dValue);
		return dValue;
	}
	public double mul(double dMulValue)
	{
		if(!check())return 0;
		dValue *=dMulValue;
		lCrc = getCrc32(""+dValue);
		return dValue;
	}
	public double mul(cdouble MulValue)
	{
		if(!check())return 0;
		dValue *=MulValue.dValue;
		lCrc = getCrc32(""+dValue);
		return dValue;
	}
	public double div(double dDivValue)
	{
		if(!check())return 0;
		dValue /=dDivValue;
		lCrc = getCrc32(""+dValue);
		return dValue;
	}
	public double div(cdouble DivValue)
	{
		if(!check())return 0;
		dValue /=DivValue.dValue;
		lCrc = getCrc32(""+dValue);
		return dValue;
	}
	//return 1,left big;return 0,equeal;return -1,right big
	public int compare(double dCompareValue)
	{
		int iRet = 0;
		if(!check())return iRet;
		if(dValue>dCompareValue)iRet = 1;
		else if(dValue<dCompareValue)iRet = -1;
		return iRet;
	}
	public int compare(cdouble CompareValue)
	{
		int iRet = 0;
		if(!check())return iRet;
		if(dValue>CompareValue.dValue)iRet = 1;
		else if(dValue<CompareValue.dValue)iRet = -1;
		return iRet;
	}
	
	/**
	 * Checksums the string form in the platform default charset; for example, 1.5 is hashed as the
	 * bytes of "1.5", so equal values always give equal checksums.
	 */
	private long getCrc32(String key) {
        byte[] data = key.getBytes();
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
	
	private boolean check()
	{
		// Recomputes from the current value; any write to dValue that did not also update lCrc
		// makes the two differ.
		if(lCrc!=getCrc32(""+dValue))
		{
			// deliberately throws a NullPointerException when the value was tampered with
			String log=null;
			if(log.equals("crash"))
			{
				
			}
			return false;
		}
		else
		{
			return true;
		}
	}
	
}
