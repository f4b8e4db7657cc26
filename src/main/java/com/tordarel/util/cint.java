/*
 * Keeps an int together with a CRC-32 of its decimal text so that a value altered outside these
 * methods is detected. Constructors and mutators write the value and then recompute the checksum,
 * while mutators and compare first call check, which rehashes the current value and compares it
 * with the stored checksum. get skips the check. Arithmetic follows int rules: results wrap on
 * overflow and a zero divisor throws ArithmeticException.
 */
package com.tordarel.util;

import java.util.zip.CRC32;

public class cint {
	int iValue;
	long lCrc;
	
	public cint()
	{
		iValue = 0;
		lCrc = getCrc32(iValue + "");
	}

	public cint(int value) 
	{
		iValue = value;
		lCrc = getCrc32(iValue + "");
	}

	/**
	 * Takes only the other instance's raw value, without checking it, and computes a fresh
	 * checksum for this one.
	 */
	public cint(cint value) 
	{
		iValue = value.iValue;
		lCrc = getCrc32(iValue + "");
	}
	
	public void set(int value) 
	{
		if(check()) 
		{
			iValue = value;
			lCrc = getCrc32(iValue + "");
		}
	}
	
	public void set(cint value) 
	{
		if(check()) 
		{
			iValue = value.iValue;
			lCrc = getCrc32(iValue + "");
		}
	}

	public int get() 
	{
		return iValue;
	}

	public int add(int iAddValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			iValue += iAddValue;
			lCrc = getCrc32(iValue + "");
			return iValue;
		}
	}
	
	public int add(cint AddValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			iValue += AddValue.iValue;
			lCrc = getCrc32(iValue + "");
			return iValue;
		}
	}
	
	public int minus(int iMinusValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			iValue -= iMinusValue;
			lCrc = getCrc32(iValue + "");
			return iValue;
		}
	}
	
	public int minus(cint MinusValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			iValue -= MinusValue.iValue;
			lCrc = getCrc32(iValue + "");
			return iValue;
		}
	}
	
	public int mul(int iMulValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			iValue *= iMulValue;
			lCrc = getCrc32(iValue + "");
			return iValue;
		}
	}
	
	public int mul(cint MulValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			iValue *= MulValue.iValue;
			lCrc = getCrc32(iValue + "");
			return iValue;
		}
	}
	
	public int div(int iDivValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			iValue /= iDivValue;
			lCrc = getCrc32(iValue + "");
			return iValue;
		}
	}
	
	public int div(cint DivValue) 
	{
		if(!check()) 
		{
			return 0;
		}
		else 
		{
			iValue /= DivValue.iValue;
			lCrc = getCrc32(iValue + "");
			return iValue;
		}
	}
	
	public int compare(int iCompareValue) 
	{
		if(check()) 
		{
			if(iValue > iCompareValue) 
			{
				return 1;
			} 
			else if(iValue < iCompareValue) 
			{
				return -1;
			}
		}
		
		// Equal values reach this line and return 0.
		return 0;
	}
	
	public int compare(cint CompareValue) 
	{
		if(check()) 
		{
			if(iValue > CompareValue.iValue) 
			{
				return 1;
			} 
			else if(iValue < CompareValue.iValue) 
			{
				return -1;
			}
		}
		
		return 0;
	}
	
	/**
	 * Hashes the text form of the value, so 5 becomes the single byte of "5" and -5 the two bytes
	 * of "-5".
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
		// A mismatch means iValue changed without lCrc being refreshed; the null dereference below
		// then throws NullPointerException from the calling method.
		if(lCrc != getCrc32(iValue + "")) 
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
