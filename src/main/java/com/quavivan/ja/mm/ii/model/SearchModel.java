package com.quavivan.ja.mm.ii.model;

/**
 * One video of a search page. nextToken is the page's next-page token (empty on the last page),
 * and the four URLs are its audio and video download pages.
 */
public class SearchModel {

	private String title = "";
	private String videoId = "";
	private String nextToken = "";
	private String audioUrl = "";
	private String audioUrl2 = "";
	private String vedioUrl = "";
	private String vedioUrl2 = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getNextToken() {
		return nextToken;
	}

	public void setNextToken(String nextToken) {
		this.nextToken = nextToken;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getAudioUrl2() {
		return audioUrl2;
	}

	public void setAudioUrl2(String audioUrl2) {
		this.audioUrl2 = audioUrl2;
	}

	public String getVedioUrl() {
		return vedioUrl;
	}

	public void setVedioUrl(String vedioUrl) {
		this.vedioUrl = vedioUrl;
	}

	public String getVedioUrl2() {
		return vedioUrl2;
	}

	public void setVedioUrl2(String vedioUrl2) {
		this.vedioUrl2 = vedioUrl2;
	}
}
