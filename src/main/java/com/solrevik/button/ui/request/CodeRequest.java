/*
 * Holds one int code set at construction; no getter exposes it.
 */
package com.solrevik.button.ui.request;

public class CodeRequest {

	private final int code;

	public CodeRequest(int code) {
		this.code = code;
	}

}
