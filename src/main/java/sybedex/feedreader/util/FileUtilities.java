package sybedex.feedreader.util;

import java.io.File;

public class FileUtilities {

	/**
	 * The entries of a folder; an empty array when it does not exist.
	 */
	public static File[] getFilesInDirectory(String path) {
		File[] files = new File(path).listFiles();
		return files == null ? new File[0] : files;
	}

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static boolean deleteFileOrDir(File file) {
		if (file.isDirectory()) {
			for (File child : getFilesInDirectory(file.getPath())) {
				deleteFileOrDir(child);
			}
		}
		return file.delete();
	}
}
