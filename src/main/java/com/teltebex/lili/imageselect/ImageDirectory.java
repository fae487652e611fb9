/*
 * Holds one folder's path, its derived name, its first image path and its image count for the
 * folder list.
 */
package com.teltebex.lili.imageselect;

public class ImageDirectory {
	private String dirPath;
	private String firstImagePath;
	private String dirName;
	private int imageCount;

	public String getDirPath() {
		return dirPath;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
		// Takes the text after the last slash, so /sdcard/DCIM gives DCIM; with no slash, or only
		// one at index 0, the whole path is the name.
		int lastIndexOfSeparatorChar = dirPath.lastIndexOf("/");
		if (lastIndexOfSeparatorChar>0) {
			dirName = dirPath.substring(lastIndexOfSeparatorChar+1);
		} else {
			dirName = dirPath;
		}
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getDirName() {
		return dirName;
	}

	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}
}
