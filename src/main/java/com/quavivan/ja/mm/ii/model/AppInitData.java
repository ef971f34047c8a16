/*
 * Holds one flat set of strings, flags and numbers as a mutable object with one getter and one
 * setter per field, and no field is computed from another. Every string field starts as an empty
 * string except recomendContry, which starts null until set. The numeric defaults are 1 for
 * parsingType and appVersion and 30 for timeout. Each setter assigns its argument as given, with
 * no null or range check, so whatever a caller stores, including null, comes back unchanged from
 * the matching getter.
 */
package com.quavivan.ja.mm.ii.model;

/**
 * Data model for the app's init data.
 */
public class AppInitData {
	
	/**
	 * The endpoint and URL fields start as empty strings, so on a fresh instance their getters
	 * return a non-null value that callers can test with isEmpty() without a null check.
	 */
	private String endPoint1 = "";
	private String endPoint2 = "";
	private String downEndPoint1 = "";
	private String searchUrl1 = "";
	private String searchUrl2 = "";
	private String searchMoreUrl = "";
	/**
	 * Starts empty like the other strings; a caller that sends it as a header must decide what to
	 * do when it was never set.
	 */
	private String userAgent1 = "";
	
	/**
	 * A plain int with no allowed range enforced here; setParsingType(0) or a negative value is
	 * stored and returned as is.
	 */
	private int parsingType = 1;
	/**
	 * Together with the eight parsingSearchOne fields that follow, this starts the first of two
	 * parallel groups; the second group, from isSearchText2 on, has the same shape of one flag and
	 * eight strings.
	 */
	private boolean isSearchText = true;
	/**
	 * The eight slots are independent fields rather than an array, so adding a slot means adding a
	 * field, a getter and a setter by hand.
	 */
	private String parsingSearchOne1 = "";
	private String parsingSearchOne2 = "";
	private String parsingSearchOne3 = "";
	private String parsingSearchOne4 = "";
	private String parsingSearchOne5 = "";
	private String parsingSearchOne6 = "";
	private String parsingSearchOne7 = "";
	private String parsingSearchOne8 = "";
	
	/**
	 * Defaults to true, matching isSearchText, so both groups start out in the same flag state.
	 */
	private boolean isSearchText2 = true;
	private String parsingSearchTwo1 = "";
	private String parsingSearchTwo2 = "";
	private String parsingSearchTwo3 = "";
	private String parsingSearchTwo4 = "";
	private String parsingSearchTwo5 = "";
	private String parsingSearchTwo6 = "";
	private String parsingSearchTwo7 = "";
	private String parsingSearchTwo8 = "";
	
	/**
	 * The music group has a One pair, an endpoint and a Two pair, while the movie group below has
	 * only a One pair.
	 */
	private String parsingDownMusicOne1 = "";
	private String parsingDownMusicOne2 = "";
	private String parsingDownMusicEndPoint = "";
	private String parsingDownMusicTwo1 = "";
	private String parsingDownMusicTwo2 = "";
	private String parsingDownMovieOne1 = "";
	private String parsingDownMovieOne2 = "";
	
	private String tubeImgUrl = "";
	private String playerUrl = "";
	
	/**
	 * Three audio endpoints and two video endpoints, each with its own getter and setter.
	 */
	private String audioDownEndPoint = "";
	private String videoDownEndPoint = "";
	private String audioDownEndPointTwo = "";
	private String videoDownEndPointTwo = "";
	private String audioDownEndPointThree = "";
	/**
	 * The only download-related flag, and it starts true, unlike the ending flags further down,
	 * which all start false.
	 */
	private boolean isDownUrlCallOne = true;
	
	private String initAd = "";
	private String banAd = "";
	/**
	 * Starts at 1; setAppVersion stores any int, so comparing it with another version number is
	 * left to the caller.
	 */
	private int appVersion = 1;
	/**
	 * Starts false, so newPakageVersionMent and newpakageUrl stay at their empty defaults unless a
	 * caller sets them along with this flag.
	 */
	private boolean isNewPakageVersion =  false;
	private String newPakageVersionMent = "";
	private String newpakageUrl = "";
	private String recomendUrl = "";
	private String recomendMent = "";
	/**
	 * The only String field with no initializer, so getRecomendContry returns null, not an empty
	 * string, until setRecomendContry is called.
	 */
	private String recomendContry;
	/**
	 * Starts at 30; no unit is attached here, and setTimeout accepts zero or negative values
	 * without change.
	 */
	private int timeout = 30;
	/**
	 * This flag and the four ending flags below all start false.
	 */
	private boolean isRecomend = false;
	private boolean isMusicEnding1 = false;
	private boolean isMusicEnding2 = false;
	private boolean isVedioEnding1 = false;
	private boolean isVedioEnding2 = false;
	/**
	 * Four content-type strings, one per music and video variant, all starting empty.
	 */
	private String downMusicContentType1 = "";
	private String downMusicContentType2 = "";
	private String downVideoContentType1 = "";
	private String downVideoContentType2 = "";
	
	public int getAppVersion() {
		return appVersion;
	}
	
	public String getAudioDownEndPoint() {
		return audioDownEndPoint;
	}
	
	public String getAudioDownEndPointThree() {
		return audioDownEndPointThree;
	}
	
	public String getAudioDownEndPointTwo() {
		return audioDownEndPointTwo;
	}
	
	public String getBanAd() {
		return banAd;
	}
	
	public String getDownEndPoint1() {
		return downEndPoint1;
	}
	
	public String getDownMusicContentType1() {
		return downMusicContentType1;
	}
	
	public String getDownMusicContentType2() {
		return downMusicContentType2;
	}
	
	public String getDownVideoContentType1() {
		return downVideoContentType1;
	}
	
	public String getDownVideoContentType2() {
		return downVideoContentType2;
	}
	
	public String getEndPoint1() {
		return endPoint1;
	}
	
	public String getEndPoint2() {
		return endPoint2;
	}
	
	public String getInitAd() {
		return initAd;
	}
	
	public String getNewPakageVersionMent() {
		return newPakageVersionMent;
	}
	
	public String getNewpakageUrl() {
		return newpakageUrl;
	}
	
	public String getParsingDownMovieOne1() {
		return parsingDownMovieOne1;
	}
	
	public String getParsingDownMovieOne2() {
		return parsingDownMovieOne2;
	}
	
	public String getParsingDownMusicEndPoint() {
		return parsingDownMusicEndPoint;
	}
	
	public String getParsingDownMusicOne1() {
		return parsingDownMusicOne1;
	}
	
	public String getParsingDownMusicOne2() {
		return parsingDownMusicOne2;
	}
	
	public String getParsingDownMusicTwo1() {
		return parsingDownMusicTwo1;
	}
	
	public String getParsingDownMusicTwo2() {
		return parsingDownMusicTwo2;
	}
	
	public String getParsingSearchOne1() {
		return parsingSearchOne1;
	}
	
	public String getParsingSearchOne2() {
		return parsingSearchOne2;
	}
	
	public String getParsingSearchOne3() {
		return parsingSearchOne3;
	}
	
	public String getParsingSearchOne4() {
		return parsingSearchOne4;
	}
	
	public String getParsingSearchOne5() {
		return parsingSearchOne5;
	}
	
	public String getParsingSearchOne6() {
		return parsingSearchOne6;
	}
	
	public String getParsingSearchOne7() {
		return parsingSearchOne7;
	}
	
	public String getParsingSearchOne8() {
		return parsingSearchOne8;
	}
	
	public String getParsingSearchTwo1() {
		return parsingSearchTwo1;
	}
	
	public String getParsingSearchTwo2() {
		return parsingSearchTwo2;
	}
	
	public String getParsingSearchTwo3() {
		return parsingSearchTwo3;
	}
	
	public String getParsingSearchTwo4() {
		return parsingSearchTwo4;
	}
	
	public String getParsingSearchTwo5() {
		return parsingSearchTwo5;
	}
	
	public String getParsingSearchTwo6() {
		return parsingSearchTwo6;
	}
	
	public String getParsingSearchTwo7() {
		return parsingSearchTwo7;
	}
	
	public String getParsingSearchTwo8() {
		return parsingSearchTwo8;
	}
	
	public int getParsingType() {
		return parsingType;
	}
	
	public String getPlayerUrl() {
		return playerUrl;
	}
	
	/**
	 * Unlike every other String getter, this can return null on an instance whose setter was never
	 * called.
	 */
	public String getRecomendContry() {
		return recomendContry;
	}
	
	public String getRecomendMent() {
		return recomendMent;
	}
	
	public String getRecomendUrl() {
		return recomendUrl;
	}
	
	public String getSearchMoreUrl() {
		return searchMoreUrl;
	}
	
	public String getSearchUrl1() {
		return searchUrl1;
	}
	
	public String getSearchUrl2() {
		return searchUrl2;
	}
	
	/**
	 * Returns the stored int unchanged; the default of 30 applies only if setTimeout was never
	 * called.
	 */
	public int getTimeout() {
		return timeout;
	}
	
	public String getTubeImgUrl() {
		return tubeImgUrl;
	}
	
	public String getUserAgent1() {
		return userAgent1;
	}
	
	public String getVideoDownEndPoint() {
		return videoDownEndPoint;
	}
	
	public String getVideoDownEndPointTwo() {
		return videoDownEndPointTwo;
	}
	
	/**
	 * For boolean fields whose names already start with "is", the getter keeps the field name and
	 * the setter drops the prefix, so under JavaBeans rules this property is named downUrlCallOne,
	 * not isDownUrlCallOne.
	 */
	public boolean isDownUrlCallOne() {
		return isDownUrlCallOne;
	}
	
	public boolean isMusicEnding1() {
		return isMusicEnding1;
	}
	
	public boolean isMusicEnding2() {
		return isMusicEnding2;
	}
	
	public boolean isNewPakageVersion() {
		return isNewPakageVersion;
	}
	
	public boolean isRecomend() {
		return isRecomend;
	}
	
	public boolean isSearchText() {
		return isSearchText;
	}
	
	public boolean isSearchText2() {
		return isSearchText2;
	}
	
	public boolean isVedioEnding1() {
		return isVedioEnding1;
	}
	
	public boolean isVedioEnding2() {
		return isVedioEnding2;
	}
	
	/**
	 * Overwrites the default of 1 with any int, including zero or a negative number.
	 */
	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}
	
	public void setAudioDownEndPoint(String audioDownEndPoint) {
		this.audioDownEndPoint = audioDownEndPoint;
	}
	
	public void setAudioDownEndPointThree(String audioDownEndPointThree) {
		this.audioDownEndPointThree = audioDownEndPointThree;
	}
	
	public void setAudioDownEndPointTwo(String audioDownEndPointTwo) {
		this.audioDownEndPointTwo = audioDownEndPointTwo;
	}
	
	public void setBanAd(String banAd) {
		this.banAd = banAd;
	}
	
	public void setDownEndPoint1(String downEndPoint1) {
		this.downEndPoint1 = downEndPoint1;
	}
	
	public void setDownMusicContentType1(String downMusicContentType1) {
		this.downMusicContentType1 = downMusicContentType1;
	}
	
	public void setDownMusicContentType2(String downMusicContentType2) {
		this.downMusicContentType2 = downMusicContentType2;
	}
	
	/**
	 * Names the property without the "is" prefix, matching isDownUrlCallOne under JavaBeans
	 * naming.
	 */
	public void setDownUrlCallOne(boolean isDownUrlCallOne) {
		this.isDownUrlCallOne = isDownUrlCallOne;
	}
	
	public void setDownVideoContentType1(String downVideoContentType1) {
		this.downVideoContentType1 = downVideoContentType1;
	}
	
	public void setDownVideoContentType2(String downVideoContentType2) {
		this.downVideoContentType2 = downVideoContentType2;
	}
	
	public void setEndPoint1(String endPoint1) {
		this.endPoint1 = endPoint1;
	}
	
	public void setEndPoint2(String endPoint2) {
		this.endPoint2 = endPoint2;
	}
	
	public void setInitAd(String initAd) {
		this.initAd = initAd;
	}
	
	public void setMusicEnding1(boolean isMusicEnding1) {
		this.isMusicEnding1 = isMusicEnding1;
	}
	
	public void setMusicEnding2(boolean isMusicEnding2) {
		this.isMusicEnding2 = isMusicEnding2;
	}
	
	public void setNewPakageVersion(boolean isNewPakageVersion) {
		this.isNewPakageVersion = isNewPakageVersion;
	}
	
	public void setNewPakageVersionMent(String newPakageVersionMent) {
		this.newPakageVersionMent = newPakageVersionMent;
	}
	
	public void setNewpakageUrl(String newpakageUrl) {
		this.newpakageUrl = newpakageUrl;
	}
	
	public void setParsingDownMovieOne1(String parsingDownMovieOne1) {
		this.parsingDownMovieOne1 = parsingDownMovieOne1;
	}
	
	public void setParsingDownMovieOne2(String parsingDownMovieOne2) {
		this.parsingDownMovieOne2 = parsingDownMovieOne2;
	}
	
	public void setParsingDownMusicEndPoint(String parsingDownMusicEndPoint) {
		this.parsingDownMusicEndPoint = parsingDownMusicEndPoint;
	}
	
	public void setParsingDownMusicOne1(String parsingDownMusicOne1) {
		this.parsingDownMusicOne1 = parsingDownMusicOne1;
	}
	
	public void setParsingDownMusicOne2(String parsingDownMusicOne2) {
		this.parsingDownMusicOne2 = parsingDownMusicOne2;
	}
	
	public void setParsingDownMusicTwo1(String parsingDownMusicTwo1) {
		this.parsingDownMusicTwo1 = parsingDownMusicTwo1;
	}
	
	public void setParsingDownMusicTwo2(String parsingDownMusicTwo2) {
		this.parsingDownMusicTwo2 = parsingDownMusicTwo2;
	}
	
	public void setParsingSearchOne1(String parsingSearchOne1) {
		this.parsingSearchOne1 = parsingSearchOne1;
	}
	
	public void setParsingSearchOne2(String parsingSearchOne2) {
		this.parsingSearchOne2 = parsingSearchOne2;
	}
	
	public void setParsingSearchOne3(String parsingSearchOne3) {
		this.parsingSearchOne3 = parsingSearchOne3;
	}
	
	public void setParsingSearchOne4(String parsingSearchOne4) {
		this.parsingSearchOne4 = parsingSearchOne4;
	}
	
	public void setParsingSearchOne5(String parsingSearchOne5) {
		this.parsingSearchOne5 = parsingSearchOne5;
	}
	
	public void setParsingSearchOne6(String parsingSearchOne6) {
		this.parsingSearchOne6 = parsingSearchOne6;
	}
	
	public void setParsingSearchOne7(String parsingSearchOne7) {
		this.parsingSearchOne7 = parsingSearchOne7;
	}
	
	public void setParsingSearchOne8(String parsingSearchOne8) {
		this.parsingSearchOne8 = parsingSearchOne8;
	}
	
	public void setParsingSearchTwo1(String parsingSearchTwo1) {
		this.parsingSearchTwo1 = parsingSearchTwo1;
	}
	
	public void setParsingSearchTwo2(String parsingSearchTwo2) {
		this.parsingSearchTwo2 = parsingSearchTwo2;
	}
	
	public void setParsingSearchTwo3(String parsingSearchTwo3) {
		this.parsingSearchTwo3 = parsingSearchTwo3;
	}
	
	public void setParsingSearchTwo4(String parsingSearchTwo4) {
		this.parsingSearchTwo4 = parsingSearchTwo4;
	}
	
	public void setParsingSearchTwo5(String parsingSearchTwo5) {
		this.parsingSearchTwo5 = parsingSearchTwo5;
	}
	
	public void setParsingSearchTwo6(String parsingSearchTwo6) {
		this.parsingSearchTwo6 = parsingSearchTwo6;
	}
	
	public void setParsingSearchTwo7(String parsingSearchTwo7) {
		this.parsingSearchTwo7 = parsingSearchTwo7;
	}
	
	public void setParsingSearchTwo8(String parsingSearchTwo8) {
		this.parsingSearchTwo8 = parsingSearchTwo8;
	}
	
	/**
	 * No check that the value is one the readers of parsingType expect; whatever is stored is
	 * returned by getParsingType.
	 */
	public void setParsingType(int parsingType) {
		this.parsingType = parsingType;
	}
	
	public void setPlayerUrl(String playerUrl) {
		this.playerUrl = playerUrl;
	}
	
	public void setRecomend(boolean isRecomend) {
		this.isRecomend = isRecomend;
	}
	
	/**
	 * Passing null keeps getRecomendContry returning null, which is also its starting value.
	 */
	public void setRecomendContry(String recomendContry) {
		this.recomendContry = recomendContry;
	}
	
	public void setRecomendMent(String recomendMent) {
		this.recomendMent = recomendMent;
	}
	
	public void setRecomendUrl(String recomendUrl) {
		this.recomendUrl = recomendUrl;
	}
	
	public void setSearchMoreUrl(String searchMoreUrl) {
		this.searchMoreUrl = searchMoreUrl;
	}
	
	public void setSearchText(boolean isSearchText) {
		this.isSearchText = isSearchText;
	}
	
	public void setSearchText2(boolean isSearchText2) {
		this.isSearchText2 = isSearchText2;
	}
	
	public void setSearchUrl1(String searchUrl1) {
		this.searchUrl1 = searchUrl1;
	}
	
	public void setSearchUrl2(String searchUrl2) {
		this.searchUrl2 = searchUrl2;
	}
	
	/**
	 * Stored as given; readers of getTimeout see exactly this int.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	
	public void setTubeImgUrl(String tubeImgUrl) {
		this.tubeImgUrl = tubeImgUrl;
	}
	
	public void setUserAgent1(String userAgent1) {
		this.userAgent1 = userAgent1;
	}
	
	public void setVedioEnding1(boolean isVedioEnding1) {
		this.isVedioEnding1 = isVedioEnding1;
	}
	
	public void setVedioEnding2(boolean isVedioEnding2) {
		this.isVedioEnding2 = isVedioEnding2;
	}
	
	public void setVideoDownEndPoint(String videoDownEndPoint) {
		this.videoDownEndPoint = videoDownEndPoint;
	}
	
	/**
	 * Like every setter here, it stores a null argument as it is, which replaces the empty-string
	 * default.
	 */
	public void setVideoDownEndPointTwo(String videoDownEndPointTwo) {
		this.videoDownEndPointTwo = videoDownEndPointTwo;
	}
	
}
