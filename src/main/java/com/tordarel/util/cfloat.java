/*
 * Wraps a float together with a CRC32 checksum of its decimal string so that changes made outside
 * these methods can be detected. Each constructor and mutator recomputes lCrc right after writing
 * fValue. Each mutator and compare first calls check, which recomputes the checksum and crashes on
 * a mismatch. get returns the value without checking it.
 */
package com.tordarel.util;

import java.util.zip.CRC32;

public class cfloat
{
	/**
	 * Package-private, so other code in this package can write fValue without updating lCrc; the
	 * next checked call then finds the mismatch.
	 */
	float fValue;
	long lCrc;

	public cfloat()
	{
		fValue = 0;
		lCrc = getCrc32(""+fValue);
	}
	public cfloat(float pValue)
	{
		fValue = pValue;
		lCrc = getCrc32(""+fValue);
	}
	public cfloat(cfloat pValue)
	{
		// Reads the source's field directly, so the source's own checksum is not verified.
		fValue = pValue.fValue;
		lCrc = getCrc32(""+fValue);
	}
	
	//封装方法
	public void set(float pValue)
	{
		if(!check())return;
		fValue = pValue;
		lCrc = getCrc32(""+fValue);
	}
	public void set(cfloat pValue)
	{
		if(!check())return;
		fValue = pValue.fValue;
		lCrc = getCrc32(""+fValue);
	}
	public float get()
	{
		return fValue;
	}
	public float add(float fAddValue)
	{
		if(!check())return 0;
		fValue +=fAddValue;
		lCrc = getCrc32(""+fValue);
		return fValue;
	}
	public float add(cfloat AddValue)
	{
		if(!check())return 0;
		fValue +=AddValue.fValue;
		lCrc = getCrc32(""+fValue);
		return fValue;
	}
	public float minus(float fMinusValue)
	{
		if(!check())return 0;
		fValue -=fMinusValue;
		lCrc = getCrc32(""+fValue);
		return fValue;
	}
	public float minus(cfloat MinusValue)
	{
		if(!check())return 0;
		fValue -=MinusValue.fValue;
		lCrc = getCrc32(""+fValue);
		return fValue;
	}
	public float mul(float fMulValue)
	{
		if(!check())return 0;
		fValue *=fMulValue;
		lCrc = getCrc32(""+fValue);
		return fValue;
	}
	public float mul(cfloat MulValue)
	{
		if(!check())return 0;
		fValue *=MulValue.fValue;
		lCrc = getCrc32(""+fValue);
		return fValue;
	}
	public float div(float fDivValue)
	{
		if(!check())return 0;
		fValue /=fDivValue;
		lCrc = getCrc32(""+fValue);
		return fValue;
	}
	public float div(cfloat DivValue)
	{
		if(!check())return 0;
		fValue /=DivValue.fValue;
		lCrc = getCrc32(""+fValue);
		return fValue;
	}
	//return 1,left big;return 0,equeal;return -1,right big
	public int compare(float fCompareValue)
	{
		int iRet = 0;
		if(!check())return iRet;
		if(fValue>fCompareValue)iRet = 1;
		else if(fValue<fCompareValue)iRet = -1;
		return iRet;
	}
	public int compare(cfloat CompareValue)
	{
		int iRet = 0;
		if(!check())return iRet;
		if(fValue>CompareValue.fValue)iRet = 1;
		else if(fValue<CompareValue.fValue)iRet = -1;
		return iRet;
	}
	
	/**
	 * Checksums the float's string form in the platform default charset; for example, 2.5f is
	 * hashed as the bytes of "2.5", so equal values always give equal checksums.
	 */
	private long getCrc32(String key) {
        byte[] data = key.getBytes();
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
	
	private boolean check()
	{
		// Recomputes from the current value; any write to fValue that did not also update lCrc
		// makes the two differ.
		if(lCrc!=getCrc32(""+fValue))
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
