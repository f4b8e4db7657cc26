/*
 * Wraps a long with a CRC-32 of its decimal text to detect a value changed outside these methods.
 * Each constructor and mutator assigns lValue and immediately recomputes lCrc, and each mutator
 * and compare calls check first, which rehashes lValue and compares it with lCrc. get returns the
 * value unchecked. Operations follow long arithmetic, wrapping on overflow, and dividing by zero
 * throws ArithmeticException with the value left unchanged.
 */
package com.tordarel.util;

import java.util.zip.CRC32;

public class clong {
	long lValue;
	long lCrc;
	
	public clong()
	{
		lValue = 0;
		lCrc = getCrc32(lValue + "");
	}

	public clong(long value) 
	{
		lValue = value;
		lCrc = getCrc32(lValue + "");
	}

	/**
	 * Reads the other instance's raw value without checking it and builds a new checksum for this
	 * one.
	 */
	public clong(clong value) 
	{
		lValue = value.lValue;
		lCrc = getCrc32(lValue + "");
	}
	
	public void set(long value) 
	{
		if(check()) 
		{
			lValue = value;
			lCrc = getCrc32(lValue + "");
		}
	}
	
	public void set(clong value) 
	{
		if(check()) 
		{
			lValue = value.lValue;
			lCrc = getCrc32(lValue + "");
		}
	}

	public long get() 
	{
		return lValue;
	}

	public long add(long lAddValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			lValue += lAddValue;
			lCrc = getCrc32(lValue + "");
			return lValue;
		}
	}
	
	public long add(clong AddValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			lValue += AddValue.lValue;
			lCrc = getCrc32(lValue + "");
			return lValue;
		}
	}
	
	public long minus(long lMinusValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			lValue -= lMinusValue;
			lCrc = getCrc32(lValue + "");
			return lValue;
		}
	}
	
	public long minus(clong MinusValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			lValue -= MinusValue.lValue;
			lCrc = getCrc32(lValue + "");
			return lValue;
		}
	}
	
	public long mul(long lMulValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			lValue *= lMulValue;
			lCrc = getCrc32(lValue + "");
			return lValue;
		}
	}
	
	public long mul(clong MulValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			lValue *= MulValue.lValue;
			lCrc = getCrc32(lValue + "");
			return lValue;
		}
	}
	
	public long div(long lDivValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			lValue /= lDivValue;
			lCrc = getCrc32(lValue + "");
			return lValue;
		}
	}
	
	public long div(clong DivValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			lValue /= DivValue.lValue;
			lCrc = getCrc32(lValue + "");
			return lValue;
		}
	}
	
	public int compare(long lCompareValue) 
	{
		if(check()) 
		{
			if(lValue > lCompareValue) 
			{
				return 1;
			} 
			else if(lValue < lCompareValue) 
			{
				return -1;
			}
		}
		
		return 0;
	}
	
	public int compare(clong CompareValue) 
	{
		if(check()) 
		{
			if(lValue > CompareValue.lValue) 
			{
				return 1;
			} 
			else if(lValue < CompareValue.lValue) 
			{
				return -1;
			}
		}
		
		return 0;
	}
	
	/**
	 * The input is decimal text, e.g. -12 is hashed as the three bytes of "-12", so equal values
	 * give equal checksums.
	 */
	private long getCrc32(String str)
	{
		long lRet;
		byte[] data;
		data=str.getBytes();
		
		CRC32 crc32 = new CRC32();
		crc32.update(data);
		lRet = crc32.getValue();
		
		return lRet;
	}
	
	private boolean check() 
	{	
		// Unequal checksums mean lValue was changed without lCrc; the null dereference below then
		// throws NullPointerException out of the calling public method.
		if(lCrc != getCrc32(lValue + "")) 
		{
			// Deliberately crashes when the stored value was tampered with
			String str = null;
			if(str.equals("crash")) 
			{
				
			}
			return false;
		}
		
		return true;
	}
}
