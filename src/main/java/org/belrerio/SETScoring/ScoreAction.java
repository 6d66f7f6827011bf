/*
 * Holds one score entry: up to four float score values, the scorer and referee identifiers, a
 * device identifier, a battery level and three timestamp strings. The no-argument constructor
 * fills placeholder values only. The two full constructors also stamp the entry: generated is the
 * local clock shifted by msDif, expire is ten minutes later, and ms comes from a second clock
 * read. Callers then read and change every field through plain getters and setters.
 */
package org.belrerio.SETScoring;

import java.sql.Timestamp;
import java.util.GregorianCalendar;

/*
 * Klasse, die alle Parameter eines einzelnen Scores enthält
 */

public class ScoreAction {

	/**
	 * Fixed label that getIdentifier returns; it cannot be changed after construction.
	 */
	private final String identifier = "ScoreAction";
	
	private String scoreName;
	private float scoreValue;
	private float scoreValue2;
	private float scoreValue3;
	private float scoreValue4;
	private String scorer;
	private int referee;
	private String imei;
	private float batterylevel;
	
	private String generated;
	private String expire;
	private String mobileIp;
	private String ms;
	
	public float getScoreValue2() {
		return scoreValue2;
	}

	public void setScoreValue2(float scoreValue2) {
		this.scoreValue2 = scoreValue2;
	}

	public String getMobileIp() {
		return mobileIp;
	}
	
	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
	
	public String getGenerated() {
		return generated;
	}

	public void setGenerated(String generated) {
		this.generated = generated;
	}

	public void setMobileIp(String mobileIp) {
		this.mobileIp = mobileIp;
	}
	
	public ScoreAction()
	{
		scoreName = "";
		// -1.0f marks a score value as not given. The fields generated, expire, mobileIp and ms
		// are never set here, so they stay null.
		scoreValue = -1.0f;
		scoreValue2 = -1.0f;
		scoreValue3 = -1.0f;
		scoreValue4 = -1.0f;
		scorer = "";
		referee = 0;
		imei = "";
		batterylevel = 0f;
	}
	
	/**
	 * Konstruktor des Scores mit allen Parametern
	 * @param scoreName		Name des Scores
	 * @param scoreValue	Erster Score-Wert
	 * @param scoreValue2	Zweiter Score-Wert
	 * @param scorer		Identifier des Scorers
	 * @param referee		Identifier des Kampfrichters
	 * @param imei			Geraeteidentifier des Scorers
	 * @param msDif			Differenz zur Server-Zeit in ms
	 */
	public ScoreAction(String scoreName, float scoreValue, float scoreValue2,
			String scorer, int referee, String imei, long msDif) 
	{
		// This constructor never assigns scoreValue3, scoreValue4 or batterylevel, so they keep
		// the Java default 0.0f rather than the -1.0f used by the no-argument constructor.
		// mobileIp stays null.
		this.scoreName = scoreName;
		this.scoreValue = scoreValue;
		this.scoreValue2 = scoreValue2;
		this.scorer = scorer;
		this.referee = referee;
		this.imei = imei;
		
		Timestamp timestamp;
		// msDif is added to the local epoch milliseconds so the stamp follows server time.
		// Example: local time 12:00:00.000 and msDif 1500 give generated 12:00:01.5. The following
		// 600000 ms step then gives expire 12:10:01.5.
		timestamp = new Timestamp(new GregorianCalendar().getTimeInMillis() + msDif);
		setGenerated(timestamp.toString());
		// Der Score laeuft 10 Minuten nach der Erzeugung ab
		timestamp = new Timestamp(timestamp.getTime() + 10*60*1000);
		setExpire(timestamp.toString());
		GregorianCalendar gc = new GregorianCalendar();
		// The millisecond field is read from a fresh local calendar without msDif. It can
		// therefore differ from the fraction shown in generated.
		setMs(String.valueOf(gc.get(GregorianCalendar.MILLISECOND)));
	}
	
	/**
	 * 
	 * @param scoreValue3	Dritter Score-Wert
	 * @param scoreValue4	Vierter Score-Wert
	 */
	public ScoreAction(String scoreName, float scoreValue, float scoreValue2, float scoreValue3, float scoreValue4,
			String scorer, int referee, String imei, long msDif) 
	{
		this.scoreName = scoreName;
		this.scoreValue = scoreValue;
		this.scoreValue2 = scoreValue2;
		// Same stamping as the seven-argument constructor, with the third and fourth score values
		// set explicitly.
		this.scoreValue3 = scoreValue3;
		this.scoreValue4 = scoreValue4;
		this.scorer = scorer;
		this.referee = referee;
		this.imei = imei;
		
		Timestamp timestamp;
		timestamp = new Timestamp(new GregorianCalendar().getTimeInMillis() + msDif);
		setGenerated(timestamp.toString());
		// Der Score laeuft 10 Minuten nach der Erzeugung ab
		timestamp = new Timestamp(timestamp.getTime() + 10*60*1000);
		setExpire(timestamp.toString());
		GregorianCalendar gc = new GregorianCalendar();
		setMs(String.valueOf(gc.get(GregorianCalendar.MILLISECOND)));
	}
	
	public String getExpire() {
		return expire;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public String getMs() {
		return ms;
	}

	public void setMs(String ms) {
		this.ms = ms;
	}

	public String getScoreName() {
		return scoreName;
	}
	public void setScoreName(String scoreName) {
		this.scoreName = scoreName;
	}
	public float getScoreValue() {
		return scoreValue;
	}
	public void setScoreValue(float scoreValue) {
		this.scoreValue = scoreValue;
	}
	public String getScorer() {
		return scorer;
	}
	public void setScorer(String scorer) {
		this.scorer = scorer;
	}
	public int getReferee() {
		return referee;
	}
	public void setReferee(int referee) {
		this.referee = referee;
	}
	public float getBatterylevel() {
		return batterylevel;
	}
	public void setBatteryLevel(float batterylevel) {
		this.batterylevel = batterylevel;
	}
	public float getScoreValue3() {
		return scoreValue3;
	}
	public void setScoreValue3(float scoreValue3) {
		this.scoreValue3 = scoreValue3;
	}
	public float getScoreValue4() {
		return scoreValue4;
	}
	public void setScoreValue4(float scoreValue4) {
		this.scoreValue4 = scoreValue4;
	}
	
	public String getIdentifier() {
		return identifier;
	}
}
