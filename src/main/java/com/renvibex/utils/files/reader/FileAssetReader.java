/*
 * Reads a text file from the app's assets into one string, line by line.
 */
package com.renvibex.utils.files.reader;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileAssetReader {

	public static String read(AssetManager assetManager, String path) {
		StringBuffer sb = new StringBuffer();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(assetManager.open(path)));
			String line;
			while ((line = in.readLine()) != null) {
				// readLine strips line terminators and none are added back, so the lines come out
				// joined with no separators.
				sb.append(line);
			}
		} catch (IOException e) {
			// If opening or reading fails, the stack trace is printed and whatever was read so far
			// is returned.
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
}
