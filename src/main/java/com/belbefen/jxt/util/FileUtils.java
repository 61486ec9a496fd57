/*
 * Copies an input stream into a file in 4096-byte chunks and closes only the output stream;
 * failures are printed and the file is still returned.
 */
package com.belbefen.jxt.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	private static int BUFFER_SIZE = 4096;

	public static File copyStreamToFile(File file, InputStream in) {
		OutputStream os = null;
		try {
			os = new FileOutputStream(file);
			byte[] buffer = new byte[BUFFER_SIZE];
			int count;
			while((count = in.read(buffer)) != -1) {
				os.write(buffer, 0, count);
			}
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}
}
