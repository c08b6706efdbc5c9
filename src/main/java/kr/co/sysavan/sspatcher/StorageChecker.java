/*
 * A lazily created single instance, rooted at the app's external files directory once init runs.
 * Before init, root is null, so isAvailable is false and getFreeSpace returns 0. Files live at
 * root/patchAppId/path: the methods that take a patchAppId name the folder themselves, while
 * getLocalPath uses the one from setPatchAppId. Every lookup goes through getFile, which makes the
 * parent folders first.
 */
package kr.co.sysavan.sspatcher;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * The app's files, under its external files folder in a folder per patch app id.
 */
public class StorageChecker {
	private static StorageChecker instance = null;

	private File root = null;
	private String patchAppId = "";

	public static StorageChecker getInstance() {
		if ( instance == null ) instance = new StorageChecker();
		return instance;
	}

	public void init(Context context) {
		// getExternalFilesDir can return null when shared storage is not available, which the
		// checks below treat as unavailable.
		root = context.getExternalFilesDir(null);
	}

	public void setPatchAppId(String patchAppId) {
		this.patchAppId = patchAppId;
	}

	public boolean isAvailable() {
		// Needs both a root and mounted external storage.
		return root != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public boolean isWritable() {
		return isAvailable() && root.canWrite();
	}

	public long getFreeSpace() {
		// Usable bytes in the root's volume.
		return root == null ? 0L : root.getUsableSpace();
	}

	/**
	 * The file at path under the patch app's folder; its folders are made on the way.
	 */
	public File getFile(String patchAppId, String path) {
		// The path may contain folders: "songs/101.mp4" maps to root/<patch app id>/songs/101.mp4,
		// and the songs folder is made.
		File file = new File(new File(root, patchAppId), path);
		// Runs on every lookup, reads and deletes included, and its result is not checked.
		file.getParentFile().mkdirs();
		return file;
	}

	public String getLocalPath(String path) {
		return getFile(patchAppId, path).getAbsolutePath();
	}

	public long getDownloadedBytes(String patchAppId, String path) {
		// A missing file reads as 0 bytes.
		return getFile(patchAppId, path).length();
	}

	/**
	 * MD5 of the file as lower-case hex, or "" when it cannot be read.
	 */
	public String getFileHash(String patchAppId, String path) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			InputStream input = new FileInputStream(getFile(patchAppId, path));
			try {
				byte[] buffer = new byte[8192];
				int readSize;
				// Reads 8 KB at a time, so a large file is never held whole in memory.
				while ( (readSize = input.read(buffer)) != -1 )
					md5.update(buffer, 0, readSize);
			} finally {
				input.close();
			}
			StringBuilder hex = new StringBuilder();
			for ( byte b : md5.digest() )
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			// Any failure, a missing file included, ends in the empty result rather than an
			// exception.
			return "";
		}
	}

	public String readText(String patchAppId, String path) throws IOException {
		return new String(readAll(new FileInputStream(getFile(patchAppId, path))), "UTF-8");
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] readAll(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			int readSize;
			while ( (readSize = input.read(buffer)) != -1 )
				output.write(buffer, 0, readSize);
		} finally {
			// The stream is closed even when a read fails, so callers hand over ownership of it.
			input.close();
		}
		return output.toByteArray();
	}

	public boolean deleteFile(String patchAppId, String path) {
		// Returns false when the file was not there.
		return getFile(patchAppId, path).delete();
	}
}
