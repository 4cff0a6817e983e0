/*
 * Jackson binds the "version", "sms" and "gsm" keys of a rules document into the three fields, and
 * ignoreUnknown skips any other key instead of failing.
 */
package com.solrevik.button.db;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Holds phone number rules.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneNumberRules {

	/** Rules json declarations */
	@SuppressWarnings("unused")
	@JsonProperty(VERSION)
	String version;
	/**
	 * Elements are untyped, so Jackson yields maps, lists or plain values as the JSON has them.
	 */
	@SuppressWarnings("unused")
	@JsonProperty(SMS)
	List<Object> rulesSms;
	@SuppressWarnings("unused")
	@JsonProperty(CALL)
	List<Object> rulesCalls;

	/** Rules json keys */
	final private static String VERSION = "version";
	final private static String SMS = "sms";
	/**
	 * The call rules are read from the "gsm" key.
	 */
	final private static String CALL = "gsm";
	final private static String MASK = "mask";
	@SuppressWarnings("FieldCanBeLocal")
	final private static String EXCEPT = "except";

}
