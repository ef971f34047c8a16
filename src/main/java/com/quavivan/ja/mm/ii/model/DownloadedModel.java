package com.quavivan.ja.mm.ii.model;

import java.io.File;

/**
 * One file of the download folder. The folder is listed in one go, so there is never a next page.
 */
public class DownloadedModel implements CursorModel {

	private File file;
	private String fileName;
	private String filePath;
	private String mimeType;
	private String extenstion;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getExtenstion() {
		return extenstion;
	}

	public void setExtenstion(String extenstion) {
		this.extenstion = extenstion;
	}

	@Override
	public boolean hasMore() {
		return false;
	}
}
