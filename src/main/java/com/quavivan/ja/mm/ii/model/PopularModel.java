package com.quavivan.ja.mm.ii.model;

/**
 * One song of a chart, read by Gson from the charts JSON. A chart comes whole in one answer, so
 * there is never a next page.
 */
public class PopularModel implements CursorModel {

	private String songName;
	private String singer;
	private String img;

	public String getSongName() {
		return songName;
	}

	public String getSinger() {
		return singer;
	}

	public String getImg() {
		return img;
	}

	@Override
	public boolean hasMore() {
		return false;
	}
}
