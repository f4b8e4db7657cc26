/*
 * Turns strings into hex text and back. Encrypt reads the string's bytes as one big integer, XORs
 * it with the fixed SEED number and prints the result in base 16. Decrypt parses that hex, XORs it
 * with the same SEED and rebuilds a string from the bytes.
 */
package com.tordarel.data;

import java.math.BigInteger;

public class crypt {
	private static final String SEED = "0933910847463821234234234";
	private static final int RADIX = 16;

	public static final String Encrypt(String password){
		
		
		String s = "";

		// Null or empty input gives "", and Decrypt maps "" back to "".
		if ( password == null 	) return s;
		if (password.length() == 0 ) return s;

		BigInteger bi_passwd = new BigInteger(password.getBytes());  
		BigInteger bi_r0 = new BigInteger(SEED);  

		// bi_r1 = x xor r0
		BigInteger bi_r1 = bi_r0.xor(bi_passwd);  

		return (bi_r1.toString(RADIX));  
	}


	public static final String Decrypt(String encrypted){
		String s = "";

		if (encrypted == null)  return s;
		if (encrypted.length() ==0 )  return s;

		BigInteger bi_confuse = new BigInteger(SEED);  

		// Text that does not parse as hex falls through to the final return of "".
		try {  
			BigInteger bi_r1 = new BigInteger(encrypted, RADIX);  
			BigInteger bi_r0 = bi_r1.xor(bi_confuse);  
			return (new String(bi_r0.toByteArray()) );  
		} catch (Exception e) {  

		}  

		return s;  
	}

}
