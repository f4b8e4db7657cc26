package com.tordarel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Maps 800x480 design units to screen pixels through Global_var's factors, and back.
 */
public class Util {

	public static int getNewX(int x) {
		return (int) (x * Global_var.wfactor);
	}

	public static int getNewY(int y) {
		return (int) (y * Global_var.hfactor);
	}

	public static int getOldX(int x) {
		return (int) (x / Global_var.wfactor);
	}

	/**
	 * Copies in to file and closes both streams.
	 */
	public static void copyFile(InputStream in, File file) throws IOException {
		try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = input.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		}
	}
}
